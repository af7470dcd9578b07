/*
 * Serializable set of invoice fields, all public strings, filled one by one after the no-arg
 * constructor or all at once by the 13-argument one.
 */
package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 开发票签名
 */
public class InvoiceCommitModel implements Serializable{

    public String address;
    public String bank;
    public String card_no;
    public String city;
    public String name;
    public String phone;
    public String province;
    public String tax_number;
    public String tel;
    public String title;
    public String type;
    public String area;
    public String address_more;

    public InvoiceCommitModel(){

    }
    /**
     * Parameter order differs from field order: type, title and tax_number come first, address
     * ninth, and addressMore, stored in address_more, last. All are Strings, so swapped arguments
     * still compile but land in the wrong fields.
     */
    public InvoiceCommitModel(String type, String title, String tax_number, String name, String phone, String province, String city, String area, String address, String bank, String card_no, String tel, String addressMore) {
        this.address = address;
        this.bank = bank;
        this.card_no = card_no;
        this.city = city;
        this.name = name;
        this.phone = phone;
        this.province = province;
        this.tax_number = tax_number;
        this.tel = tel;
        this.title = title;
        this.type = type;
        this.area = area;
        this.address_more = addressMore;
    }
}
