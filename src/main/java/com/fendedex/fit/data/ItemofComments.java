/*
 * Plain holder of a title, value and URL in public fields, all null until assigned.
 */
package com.fendedex.fit.data;

public class ItemofComments {
	
	public String mTitle;
	public String mValue;
	public String mUrl;

}
