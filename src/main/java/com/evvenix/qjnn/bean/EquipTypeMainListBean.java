/*
 * Holds a list of EquipTypeMainBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class EquipTypeMainListBean {
	private List<EquipTypeMainBean> data;

	public List<EquipTypeMainBean> getData() {
		return data;
	}

	public void setData(List<EquipTypeMainBean> data) {
		this.data = data;
	}

}
