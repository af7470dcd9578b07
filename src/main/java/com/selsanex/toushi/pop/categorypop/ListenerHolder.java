/*
 * Keeps one SelectionCallback: attach stores it, detach sets it to null, and each subclass
 * supplies its own onUnbind.
 */
package com.selsanex.toushi.pop.categorypop;

public abstract class ListenerHolder {

    protected SelectionCallback callback;

    void attach(SelectionCallback callback) {
        this.callback = callback;
    }

    void detach() {
        this.callback = null;
    }

    protected abstract void onUnbind();
}
