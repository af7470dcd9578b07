/*
 * Holds a single public list of strings and nothing else.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class LinkWordsSearchListBean implements Serializable {

    public List<String> list;
}
