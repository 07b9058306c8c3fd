/*
 * Holds Comment records; because the field starts as an empty array, getComment yields empty, not
 * null, when unassigned.
 */
package com.fendedex.fit.data;

public class CommentList {
	private Comment[] evaluations = new Comment[] {};

	public Comment[] getComment() {
		return evaluations;
	}
}
