/*
 * Holds a list of EquipWeightBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class EquipWeightListBean {
	private List<EquipWeightBean> data;

	public List<EquipWeightBean> getData() {
		return data;
	}

	public void setData(List<EquipWeightBean> data) {
		this.data = data;
	}

}
