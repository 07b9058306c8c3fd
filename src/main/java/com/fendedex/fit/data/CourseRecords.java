package com.fendedex.fit.data;

import java.util.List;

public class CourseRecords {
	 /**
	  * Starts null, so getOrders returns null until setOrders is called.
	  */
	 List<CourseRecord> orders = null;

	public List<CourseRecord> getOrders() {
		return orders;
	}

	public void setOrders(List<CourseRecord> orders) {
		this.orders = orders;
	}

}
