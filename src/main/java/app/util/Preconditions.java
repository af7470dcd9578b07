/*
 * Throws an IllegalArgumentException whose message is the template formatted with args.
 */
package app.util;

public class Preconditions {
    public static void illegalArgument(String template, Object... args) {
        throw new IllegalArgumentException(String.format(template, args));
    }
}
