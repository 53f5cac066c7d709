/*
 * Holds a list of RewardTypeBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class RewardTypeListBean {

	private List<RewardTypeBean> data;

	public List<RewardTypeBean> getData() {
		return data;
	}

	public void setData(List<RewardTypeBean> data) {
		this.data = data;
	}

}
