/*
 * Wraps a ChapterDetailBean list; the field is named datas, but the accessors expose it as data.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class ChapterDetailListBean {
	private List<ChapterDetailBean> datas;

	public void setData(List<ChapterDetailBean> datas) {
		this.datas = datas;
	}

	public List<ChapterDetailBean> getData() {
		return datas;
	}
}
