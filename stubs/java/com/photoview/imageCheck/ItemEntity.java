// Stand-in for the private "com.photoview.imageCheck" image-viewer library's ItemEntity: one image
// (its URL) handed to ImagePagerActivity inside an Intent, so it is Serializable.
package com.photoview.imageCheck;

import java.io.Serializable;

public class ItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	String avatar;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
