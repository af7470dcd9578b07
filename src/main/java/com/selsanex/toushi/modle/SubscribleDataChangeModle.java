package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 是否改变了投资订阅界面的数据
 */

public class SubscribleDataChangeModle implements Serializable {
}
