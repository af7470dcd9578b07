/*
 * Stores six string properties in private fields, each read and written only through its own
 * getter and setter. Every setter stores the given reference with no check, so null or empty
 * values pass through unchanged. Every field starts as null until its setter runs. Because the
 * class is Serializable and all six fields are Strings, a serialized instance carries all six
 * values.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;

public class AdInfoBean implements Serializable
{
    private String act_type;
    private String object_id;
    private String url;
    private String type;
    private String profession_name;
    private String profession_show_status;

    public String getAct_type()
    {
        return act_type;
    }

    public String getObject_id()
    {
        return object_id;
    }

    public String getProfession_name()
    {
        return profession_name;
    }

    public String getProfession_show_status()
    {
        return profession_show_status;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public void setAct_type(String act_type)
    {
        this.act_type = act_type;
    }

    public void setObject_id(String object_id)
    {
        this.object_id = object_id;
    }

    public void setProfession_name(String profession_name)
    {
        this.profession_name = profession_name;
    }

    public void setProfession_show_status(String profession_show_status)
    {
        this.profession_show_status = profession_show_status;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
