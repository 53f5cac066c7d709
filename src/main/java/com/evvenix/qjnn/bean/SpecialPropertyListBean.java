/*
 * Holds a list of SpecialPropertyBean entries as one data property, null until setData runs.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class SpecialPropertyListBean {
	private List<SpecialPropertyBean> data;

	public List<SpecialPropertyBean> getData() {
		return data;
	}

	public void setData(List<SpecialPropertyBean> data) {
		this.data = data;
	}

}
