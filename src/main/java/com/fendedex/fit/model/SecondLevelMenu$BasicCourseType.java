package com.fendedex.fit.model;

/**
 * One course type. typeId 0 with name "不限" is the entry onSuccess adds at position 0.
 */
public class SecondLevelMenu$BasicCourseType
{
	
	public int typeId;
	public String dictDataName;
	public String pic;
	final SecondLevelMenu menu;

	public SecondLevelMenu$BasicCourseType(SecondLevelMenu menu)
	{
		this.menu = menu;
	}
}
