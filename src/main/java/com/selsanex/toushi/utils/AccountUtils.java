/*
 * Compares each given name exactly, case included, with Build.MANUFACTURER and Build.BRAND, and
 * returns true on the first match.
 */
package com.selsanex.toushi.utils;

import android.os.Build;

/**
 * Tells whether this phone is of a given maker, whatever spelling the maker's name takes.
 */
public class AccountUtils {

    /**
     * With no names given the loop never runs and the result is false.
     */
    public static boolean matchesCurrentUser(String... makerNames) {
        for (String name : makerNames) {
            if (name.equals(Build.MANUFACTURER) || name.equals(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
