/*
 * Holds only the id string, null until set; nothing checks that it is one of the listed values.
 */
package com.evvenix.qjnn.bean;

/**
 * A stage type: 1 gates, 2 arena, 3 union.
 */
public class ChapterTypeBean {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
