package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 改变投资消息界面
 */

public class MessageToSpecialListModel implements Serializable {
}
