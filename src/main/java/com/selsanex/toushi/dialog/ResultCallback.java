/*
 * A callback that passes a single true or false outcome back to the caller.
 */
package com.selsanex.toushi.dialog;

public interface ResultCallback {
    public void onResult(boolean result);
}
