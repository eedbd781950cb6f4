package app.common.text.util;

public final class Strings {

    private Strings() {
    }

    /** The text followed by the value, e.g. for an error message. */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
