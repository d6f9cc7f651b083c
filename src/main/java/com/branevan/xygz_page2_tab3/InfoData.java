package com.branevan.xygz_page2_tab3;

/**
 * Description:文章数据类
 */
public class InfoData {

    //名称
    public String name="";
    //内容
    public String content="";
    //图片地址
    public String imgUrl="";
    //介绍
    public String introduce="";
}
