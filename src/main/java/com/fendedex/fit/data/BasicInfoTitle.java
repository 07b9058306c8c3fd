/*
 * Describes one row on the basic info page: type, image and layout ids, title, shown text and
 * child resource ids.
 */
package com.fendedex.fit.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息页面的标题项
 */
public class BasicInfoTitle {
    public int mType;
    public int res_id;//图片的资源id
    public int mLayout_Id;//布局文件
    public String mTitle;//标题
    public String mInfo = null;//该项显示的内容
    public List<Integer> mSub_ids = new ArrayList<Integer>();//子项的资源id
}
