/*
 * Annotation type holding the int constants for an off (0) and an on (1) state.
 */
package com.selsanex.toushi.pref;

/**
 * 所有的标志量
 */
public @interface UserFlags {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
}
