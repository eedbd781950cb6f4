/*
 * Joins URL parts. joinUrl adds no separators, so each part must carry its own slashes.
 */
package app.util;

/**
 * Small string helpers of the app.
 */
public final class Util {

    private Util() {
    }

    /** The parts in order, e.g. ("https://", "host", "/userinfo") gives "https://host/userinfo". */
    public static String joinUrl(String scheme, String host, String path) {
        return scheme + host + path;
    }
}
