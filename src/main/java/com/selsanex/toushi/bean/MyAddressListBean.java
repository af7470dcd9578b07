/*
 * Holds a list of address records shaped like MyAddressBean's but declared separately, so the two
 * nested AddressBean types are not interchangeable.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class MyAddressListBean implements Serializable {

    public List<AddressBean> address;

    public static class AddressBean  implements  Serializable{

        public String province;
        public int id;
        public int is_default;// 0：非默认 1：默认
        public String area;
        public String city;
        public String address;
        public String name;
        public String phone;
    }
}
