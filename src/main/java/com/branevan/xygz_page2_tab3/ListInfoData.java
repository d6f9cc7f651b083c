package com.branevan.xygz_page2_tab3;

import java.util.List;

/**
 * Description:分类信息数据
 */
public class ListInfoData {
    //分类名称
    public String classifyName = "";
    //图片地址
    public String imgUrl = "";
    //介绍
    public String introduce = "";
    //信息数据列表
    public List<InfoData> list = null;
}
