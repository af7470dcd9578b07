/*
 * Returns the Build fields directly; getDeviceBrand gives the same value as getBrand.
 */
package com.selsanex.toushi.utils;

import android.os.Build;

/**
 * The phone's brand, maker, model and system version.
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceBrand() {
        return getBrand();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
