/*
 * Flat sort entry holding id, name, type, a list position and a view type.
 */
package com.selsanex.toushi.bean;

public class SortItem {

    public String id;
    public String name;
    public String type;
    /**
     * Starts at -1, so -1 marks a position that was never assigned.
     */
    public int position = -1;
    public int viewType;
}
