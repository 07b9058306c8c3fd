/*
 * Wraps a Collection array behind a getter; the array is null until assigned.
 */
package com.fendedex.fit.data;

public class CollectionList {
	private Collection[] collections;

	public Collection[] getCollections() {
		return collections;
	}

}
