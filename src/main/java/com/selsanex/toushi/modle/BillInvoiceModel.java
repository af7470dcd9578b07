package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 停止翻转开票时间
 */

public class BillInvoiceModel implements Serializable {
}
