package com.fendedex.fit.data;

/**
 * One evaluation of a coach, an element of CommentList's evaluations.
 */
public class Comment {
	private String name;
	private String headPhoto;
	private String content;
	private String time;

	public String getName() {
		return name;
	}

	public String getheadPhoto() {
		return headPhoto;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}
}
