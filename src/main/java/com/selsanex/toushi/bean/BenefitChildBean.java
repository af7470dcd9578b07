/*
 * Pairs a phone string with an itemType that getItemType returns to the adapter library's
 * multi-item lists. The no-argument constructor leaves itemType 0 and phone null.
 */
package com.selsanex.toushi.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class BenefitChildBean implements Serializable, MultiItemEntity
{
    public int itemType;
    public String phone;

    public BenefitChildBean(int itemType, String phone)
    {
        this.itemType = itemType;
        this.phone = phone;
    }

    @Override
    public int getItemType()
    {
        return itemType;
    }

    public BenefitChildBean()
    {
    }
}
