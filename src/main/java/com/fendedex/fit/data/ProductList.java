package com.fendedex.fit.data;

import java.util.List;

/**
 * A page of listProducts: {"productList":[Product...]}.
 */
public class ProductList {
	private List<Product> productList;

	public List<Product> getProductList() {
		return productList;
	}
}
