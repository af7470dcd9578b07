/*
 * Search results for tools, each with a string id, title and type; the sample shows a numeric id,
 * which is held here as a String.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class ToolsSearchResultBean implements Serializable {

    public List<ToolsResult> list;


    public static class ToolsResult implements Serializable {
        /**
         * "id": 76312,
         * "title": "《云南省贯彻执行〈中华人民共和国资源税法》若干事项政策解读》",
         * "type": "special"
         */

        public String id;
        public String title;
        public String type;
    }
}
