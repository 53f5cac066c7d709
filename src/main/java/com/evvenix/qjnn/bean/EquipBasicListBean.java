/*
 * Holds a list of EquipBasicBean entries as one data property, null until set.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class EquipBasicListBean {
	private List<EquipBasicBean> data;

	public List<EquipBasicBean> getData() {
		return data;
	}

	public void setData(List<EquipBasicBean> data) {
		this.data = data;
	}

}
