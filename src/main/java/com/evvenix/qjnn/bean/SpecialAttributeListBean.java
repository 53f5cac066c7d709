/*
 * Holds a list under the field data; the nested SpecialAttributeBean pairs an id with a name, both
 * strings.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * Wrapper for the special properties as the attribute filter lists them.
 */
public class SpecialAttributeListBean {
	/**
	 * Null when not set, which is distinct from an empty list.
	 */
	private List<SpecialAttributeBean> data;

	public List<SpecialAttributeBean> getData() {
		return data;
	}

	public void setData(List<SpecialAttributeBean> data) {
		this.data = data;
	}

	/**
	 * A special property: id and name.
	 */
	public static class SpecialAttributeBean {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
