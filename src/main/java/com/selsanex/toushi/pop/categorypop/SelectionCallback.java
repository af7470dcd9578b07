/*
 * Hands a selected item of type V to the receiver together with its group position.
 */
package com.selsanex.toushi.pop.categorypop;

public interface SelectionCallback<V> {

    void onItemSelected(int groupPos, V item);
}
