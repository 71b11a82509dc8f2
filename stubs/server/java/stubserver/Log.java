// Stand-in for the web service's log: one line per request (and per SMS code) on stdout.
package stubserver;

public class Log {

    public static void i(String message) {
        System.out.println("[stub] " + message);
    }
}
