/*
 * Holds a list of ChapterTypeBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class ChapterTypeListBean {
	private List<ChapterTypeBean> data;

	public List<ChapterTypeBean> getData() {
		return data;
	}

	public void setData(List<ChapterTypeBean> data) {
		this.data = data;
	}
}
