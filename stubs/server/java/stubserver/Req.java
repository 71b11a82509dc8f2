// Stand-in for the web service's request object: path, Host, token, form/query fields, raw body.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public class Req {

    public final String method;
    /** The Host header, i.e. the app's host name the request was sent to. */
    public final String host;
    /** Without query and trailing slash, e.g. "/train-api/thirdparty/new_rvc". */
    public final String path;
    /** Header Oauth-Token; null when absent or empty. */
    public final String token;
    /** Query fields and form-urlencoded body fields (meyrand included; nobody reads it). */
    public final Map<String, String> params;
    /** The body when it is not form-urlencoded (raw JSON). */
    public final String body;
    /** Segments after the "/*" of a prefix route. */
    public List<String> rest;

    Req(String method, String host, String path, String token, Map<String, String> params, String body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.token = token;
        this.params = params;
        this.body = body;
    }

    public String param(String name) {
        return params.get(name);
    }

    public JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** An absolute URL on this server, on the host the request came to. */
    public String url(String path) {
        return "https://" + host + path;
    }

    /**
     * A copy of data in which every string starting with "/stub/" (images, pages, files of the
     * data files) becomes an absolute URL on the requested host.
     */
    public JsonElement abs(JsonElement data) {
        if (data.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet())
                copy.add(e.getKey(), abs(e.getValue()));
            return copy;
        }
        if (data.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : data.getAsJsonArray())
                copy.add(abs(e));
            return copy;
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() && data.getAsString().startsWith("/stub/"))
            return new JsonPrimitive(url(data.getAsString()));
        return data;
    }
}
