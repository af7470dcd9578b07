/*
 * Keeps a static enabled flag that trace checks; trace has no other effect.
 */
package app.util;

public class Tracer {

    private static boolean enabled;

    public static void trace(String name) {
        if (enabled) {
            return;
        }
    }
}
