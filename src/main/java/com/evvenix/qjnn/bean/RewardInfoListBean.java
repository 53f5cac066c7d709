/*
 * Holds a list of RewardInfoBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class RewardInfoListBean {
	private List<RewardInfoBean> data;

	public List<RewardInfoBean> getData() {
		return data;
	}

	public void setData(List<RewardInfoBean> data) {
		this.data = data;
	}

}
