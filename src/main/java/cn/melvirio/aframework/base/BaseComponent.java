package cn.melvirio.aframework.base;

/**
 * 模块基类
 */
public abstract class BaseComponent {
}
