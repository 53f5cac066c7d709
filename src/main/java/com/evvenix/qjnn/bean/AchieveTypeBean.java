/*
 * Plain mutable holder with no logic; both fields stay null until their setters run.
 */
package com.evvenix.qjnn.bean;

/**
 * An achievement type: its id and the address of its icon.
 */
public class AchieveTypeBean {
	private String id;
	private String icon_ossdata;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon_ossdata() {
		return icon_ossdata;
	}

	public void setIcon_ossdata(String icon_ossdata) {
		this.icon_ossdata = icon_ossdata;
	}
}
