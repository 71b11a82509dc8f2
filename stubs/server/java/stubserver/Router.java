// Stand-in for the web service's URL routing: maps request paths to the handlers of each part.
package stubserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Router {

    public interface Handler {
        /** Returns a {@link Reply} or any object, which is sent as JSON with status 200. */
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    /**
     * path is the whole request path without the trailing slash, e.g. "/train-api/oauth/consumer".
     * A path ending in "/*" also takes every longer path; the segments after it go to req.rest.
     */
    public void add(String path, Handler handler) {
        routes.put(path, handler);
    }

    Handler find(Req req) {
        if (routes.containsKey(req.path))
            return routes.get(req.path);
        String[] segments = req.path.split("/");
        for (int i = segments.length - 1; i > 0; i--) {
            Handler handler = routes.get(String.join("/", Arrays.copyOf(segments, i)) + "/*");
            if (handler != null) {
                req.rest = Arrays.asList(Arrays.copyOfRange(segments, i, segments.length));
                return handler;
            }
        }
        return null;
    }
}
