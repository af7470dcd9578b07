// Stand-in for the smarttop JD-style address selector (not served): the area dictionary. The real
// library ships a database of all of China; here a few areas with their official codes are built
// in (province XX0000, city XXYY00, county XXYYZZ, street = county code + 3 digits).
package com.smarttop.library.db.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AddressDictManager {

    private static final String[][] AREAS = {
            {"110000", "北京市"}, {"110100", "北京市"}, {"110101", "东城区"}, {"110102", "西城区"}, {"110105", "朝阳区"},
            {"110105001", "建外街道"}, {"110105002", "朝外街道"},
            {"410000", "河南省"}, {"410100", "郑州市"}, {"410102", "中原区"}, {"410105", "金水区"},
            {"410300", "洛阳市"}, {"410303", "西工区"},
            {"440000", "广东省"}, {"440100", "广州市"}, {"440104", "越秀区"}, {"440106", "天河区"},
            {"440300", "深圳市"}, {"440304", "福田区"}, {"440305", "南山区"}};

    /**
     * The context is not used; the areas come only from the fixed table above.
     */
    public AddressDictManager(Context context) {
    }

    /** The name of the province with the given code, "" when there is none. */
    public String getProvince(String code) {
        return name(code);
    }

    public String getCity(String code) {
        return name(code);
    }

    public String getCounty(String code) {
        return name(code);
    }

    public String getStreet(String code) {
        return name(code);
    }

    private static String name(String code) {
        for (String[] area : AREAS) {
            if (area[0].equals(code)) {
                return area[1];
            }
        }
        return "";
    }

    /** The {code, name} pairs one level below parentCode; the provinces when parentCode is null. */
    public List<String[]> children(String parentCode) {
        List<String[]> children = new ArrayList<>();
        for (String[] area : AREAS) {
            String code = area[0];
            boolean child;
            if (parentCode == null) {
                child = code.endsWith("0000");
            } else if (parentCode.endsWith("0000")) {
                child = code.length() == 6 && code.endsWith("00") && code.startsWith(parentCode.substring(0, 2)) && !code.equals(parentCode);
            } else if (parentCode.endsWith("00")) {
                child = code.length() == 6 && code.startsWith(parentCode.substring(0, 4)) && !code.equals(parentCode);
            } else {
                child = code.length() == 9 && parentCode.length() == 6 && code.startsWith(parentCode);
            }
            if (child) {
                children.add(area);
            }
        }
        return children;
    }
}
