/*
 * Wraps a list of Msg records; getDetailList returns null until setDetailList is called.
 */
package com.fendedex.fit.data;

import java.util.List;

public class MsgList {
	List<Msg> detailList;

	public List<Msg> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<Msg> detailList) {
		this.detailList = detailList;
	}
}
