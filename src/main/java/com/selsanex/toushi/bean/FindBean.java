/*
 * Holds an int type and a list of strings in private fields with a getter and setter each. getList
 * returns the stored list itself, and it is null until setList runs.
 */
package com.selsanex.toushi.bean;

import java.io.Serializable;
import java.util.List;

public class FindBean implements Serializable
{

    /**
     * type : 1
     * list : ["选择小波最佳分解级数研究","面向海量数据的并行布尔约简","莱温改进的博弈区间颜色理论","修正核主成分分析法的入侵检测数据集约简","基于片上通信模型的图任务映射模型的非线性"]
     */

    private int type;
    private List<String> list;

    public List<String> getList()
    {
        return list;
    }

    public int getType()
    {
        return type;
    }

    public void setList(List<String> list)
    {
        this.list = list;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
