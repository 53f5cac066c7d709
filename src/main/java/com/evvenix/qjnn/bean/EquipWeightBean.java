/*
 * The score is kept as text. Turning it into a number, e.g. Integer.parseInt("12") giving 12, is
 * left to callers and throws on null or non-digit input.
 */
package com.evvenix.qjnn.bean;

/**
 * A grade of an item's attribute: its name (A, B, C, S or SS) and its score, an integer string.
 */
public class EquipWeightBean {
	private String id;
	private String name;
	private String sorce;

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

	public String getSorce() {
		return sorce;
	}

	public void setSorce(String sorce) {
		this.sorce = sorce;
	}
}
