/*
 * Holds a single public URL field, which is null until assigned.
 */
package com.fendedex.fit.data;

public class ItemofCoupon {
	
	public String mUrl;

}
