/*
 * A single callback that carries the switch's new checked state.
 */
package com.selsanex.toushi.dialog;

/**
 * Told when the switch in FontSizeDialog is toggled.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(boolean isChecked);
}
