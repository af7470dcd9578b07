package com.selsanex.toushi.modle;

import java.io.Serializable;

/**
 * 添加分类的对象
 */

public class SectiionsModel implements Serializable {
   /* category_id	int	分类id
    is_profession	int	专业版
    title	string	名字
    type	string	类型*/

    public int category_id;
    public String title;
    public String type;
    public int is_profession;

    /**
     * title comes first here, unlike AddChannelModel. The no-arg constructor leaves is_profession
     * and category_id 0.
     */
    public SectiionsModel(String title,int category_id,String type,int is_profession){
        this.category_id = category_id;
        this.title = title;
        this.type = type;
        this.is_profession = is_profession;
    }
    public SectiionsModel(){}
}
