/*
 * Wraps one address record with id, default flag, recipient name, phone and a province, city, area
 * and detail address.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class MyAddressBean implements Serializable {

    public AddressBean address;

    public static class AddressBean  implements Serializable{

        public String province;
        public int id;
        public int is_default;
        public String area;
        public String city;
        public String address;
        public String name;
        public String phone;
    }
}
