package com.branevan.xygz_page2_tab1;

import java.util.List;

/**
 * Description:列表形式信息数据
 */
public class ListInfoData {
    //分类名称
    public String classifyName = "";
    //信息数据列表
    public List<InfoData> list=null;
}
