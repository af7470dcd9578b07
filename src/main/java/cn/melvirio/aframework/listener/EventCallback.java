/*
 * Generic event callback carrying an integer type and a variable list of arguments.
 */
package cn.melvirio.aframework.listener;

public interface EventCallback {

    void dispatch(int type, Object... args);

}
