/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.selsanex.toushi.adapter;

public class AdapterPlaceholder {
}
