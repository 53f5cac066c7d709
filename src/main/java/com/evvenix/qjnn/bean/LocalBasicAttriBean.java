/*
 * Display settings for one basic attribute tile. Each tile has a name, a default text colour id
 * and a default background id, used when unselected, plus a selected text colour string and a
 * selected background id.
 */
package com.evvenix.qjnn.bean;

public class LocalBasicAttriBean {

	private String name;//基础属性名称
	/**
	 * The int resource ids default to 0 when never set.
	 */
	private int defaultTextColorId;
	private int defaultBackImagId;
	/**
	 * Held as a colour string here, whereas the default colour is an int resource id.
	 */
	private String textColor;
	private int backImagId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDefaultTextColorId() {
		return defaultTextColorId;
	}

	public void setDefaultTextColorId(int defaultTextColorId) {
		this.defaultTextColorId = defaultTextColorId;
	}

	public int getDefaultBackImagId() {
		return defaultBackImagId;
	}

	public void setDefaultBackImagId(int defaultBackImagId) {
		this.defaultBackImagId = defaultBackImagId;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public int getBackImagId() {
		return backImagId;
	}

	public void setBackImagId(int backImagId) {
		this.backImagId = backImagId;
	}
}
