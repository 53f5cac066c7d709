/*
 * Holds a list of AchieveTypeBean entries as one data property, null until setData runs.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class AchieveTypeListBean {
	private List<AchieveTypeBean> data;

	public List<AchieveTypeBean> getData() {
		return data;
	}

	public void setData(List<AchieveTypeBean> data) {
		this.data = data;
	}

}
