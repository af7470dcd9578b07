/*
 * ListenerHolder whose onUnbind does nothing, for holders with nothing extra to release.
 */
package com.selsanex.toushi.pop.categorypop;

public class EmptyListenerHolder extends ListenerHolder {
    @Override
    protected void onUnbind() {}
}
