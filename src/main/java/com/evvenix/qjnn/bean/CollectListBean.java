/*
 * Reply wrapper whose data list stays null until set, so callers null-check before iterating.
 * CollectBean is static and needs no enclosing instance, and each entry carries only an equip id
 * string.
 */
package com.evvenix.qjnn.bean;

import com.evvenix.bean.BaseBean;

import java.util.List;

/**
 * Server reply listing a user's favourite equips.
 */
public class CollectListBean extends BaseBean {
	private List<CollectBean> data;

	public List<CollectBean> getData() {
		return data;
	}

	public void setData(List<CollectBean> data) {
		this.data = data;
	}

	/**
	 * One favourite: the equip's id.
	 */
	public static class CollectBean {
		private String equipid;

		public String getEquipid() {
			return equipid;
		}

		public void setEquipid(String equipid) {
			this.equipid = equipid;
		}
	}
}
