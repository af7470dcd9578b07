/*
 * Reports an item click as two positions, small_position and big_position, in one call.
 */
package com.selsanex.toushi.pop.categorypop;

public interface ItemClickListener { void onItemClick(int small_position,int big_position);}
