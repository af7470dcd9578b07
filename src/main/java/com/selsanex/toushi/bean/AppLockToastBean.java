/*
 * Holds an int status, which starts at 0, and a message string, which starts null.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class AppLockToastBean implements Serializable
{
    public int status;
    public String msg;
}
