/*
 * Wraps a count and a list of BannerList.BannerBean, so this class and BannerList share one banner
 * element type.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class BannerListBean implements Serializable
{

    public int count;

    public List<BannerList.BannerBean> list;
}
