package cn.melvirio.aframework.constant;

/**
 * Base of the app's preference key holders.
 */
public class PrefKeys {
}
