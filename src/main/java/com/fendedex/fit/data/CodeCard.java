/*
 * Holds a product name, type, time, order id and remaining count for one card, all as strings,
 * with a getter and setter for each. Fields start null and nothing here checks or converts them,
 * so a count such as "3" must be parsed by the caller.
 */
package com.fendedex.fit.data;

public class CodeCard {
	private String productName;
	private String productType;
	private String productTime;
	private String orderId;
	private String leftCount;

	public String getLeftCount() {
		return leftCount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductTime() {
		return productTime;
	}

	public String getProductType() {
		return productType;
	}

	public void setLeftCount(String leftCount) {
		this.leftCount = leftCount;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductTime(String productTime) {
		this.productTime = productTime;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

}
