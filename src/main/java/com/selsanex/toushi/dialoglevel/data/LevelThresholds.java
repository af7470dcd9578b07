/*
 * Three ascending thresholds, 10, 50 and 100, kept as mutable statics.
 */
package com.selsanex.toushi.dialoglevel.data;

public class LevelThresholds {
    public static int SMALL  = 10;
    public static int MEDIUM = 50;
    public static int LARGE  = 100;
}
