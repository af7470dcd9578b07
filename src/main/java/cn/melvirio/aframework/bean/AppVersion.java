package cn.melvirio.aframework.bean;

/**
 * One entry of the version-check list; the update screen reads its own fields from the response.
 */
public class AppVersion {
}
