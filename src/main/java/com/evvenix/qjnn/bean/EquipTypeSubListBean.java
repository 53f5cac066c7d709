/*
 * Holds a list of EquipTypeSubBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class EquipTypeSubListBean {
	private List<EquipTypeSubBean> data;

	public List<EquipTypeSubBean> getData() {
		return data;
	}

	public void setData(List<EquipTypeSubBean> data) {
		this.data = data;
	}

}
