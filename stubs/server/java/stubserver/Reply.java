// Stand-in for the web service's responses: a status code, a content type and a body.
package stubserver;

import java.nio.charset.StandardCharsets;

public class Reply {

    final int code;
    final String type;
    final byte[] body;

    public Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /**
     * Non-ASCII characters are written as \\u escapes, so the app reads the text right whatever
     * charset it decodes the bytes with.
     */
    public static Reply json(int code, Object value) {
        StringBuilder text = new StringBuilder();
        for (char c : ApiServer.gson.toJson(value).toCharArray()) {
            if (c < 128)
                text.append(c);
            else
                text.append(String.format("\\u%04x", (int) c));
        }
        return new Reply(code, "application/json; charset=utf-8", text.toString().getBytes(StandardCharsets.US_ASCII));
    }

    public static Reply html(String title, String text) {
        String page = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
