/*
 * Public title, time and path strings plus bConsumed, which starts false.
 */
package com.fendedex.fit.data;

public class ItemofRecord {
	
	public String mTitle;
	public String mTime;
	public String mPath;
	public boolean bConsumed = false;

}
