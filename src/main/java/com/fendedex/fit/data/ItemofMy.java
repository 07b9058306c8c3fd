/*
 * Public-field holder for one item. mDraw_goto starts true and mSub_ids starts as an empty list,
 * so ids can be added without a null check.
 */
package com.fendedex.fit.data;

import java.util.ArrayList;
import java.util.List;

public class ItemofMy {
	
	public String mTitle;
	public int mLayout_Id;
	public int m_drawable_Id;
	public int mType;
	public String mInfo;
	public int mScreenWidth;
	public int mScreenHeight;
	public int mHeight;
	public boolean mDraw_goto = true;
	public List<Integer> mSub_ids = new ArrayList<Integer>();

}
