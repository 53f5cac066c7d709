/*
 * Holds a list of chapter records under data; each nested RelationBean carries id, type_id and
 * name as strings.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * Wrapper for the chapters: each has an id, a stage type id and a name.
 */
public class TotalRelationListBean {
	private List<RelationBean> data;

	public List<RelationBean> getData() {
		return data;
	}

	public void setData(List<RelationBean> data) {
		this.data = data;
	}

	/**
	 * A chapter: type_id is 1 gates, 2 arena, 3 union.
	 */
	public static class RelationBean {
		private String id;
		/**
		 * A string, so the codes 1, 2 and 3 are compared as text, for example "2" rather than 2.
		 */
		private String type_id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType_id() {
			return type_id;
		}

		public void setType_id(String type_id) {
			this.type_id = type_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
