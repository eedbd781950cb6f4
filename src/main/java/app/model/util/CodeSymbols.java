/*
 * Shares one alphabet for generated codes; its 32 symbols give each code character 32 possible
 * values.
 */
package app.model.util;

/**
 * The characters of the codes the app makes up, such as a new group's code: upper-case letters and
 * digits, without those easily taken for one another (0 and O, 1 and I).
 */
public final class CodeSymbols {

    public static final String SYMBOLS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private CodeSymbols() {
    }
}
