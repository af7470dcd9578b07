/*
 * Empty class, not Serializable; an instance carries nothing beyond its class.
 */
package com.selsanex.toushi.modle;

public class TouziMoveModel {
 }
