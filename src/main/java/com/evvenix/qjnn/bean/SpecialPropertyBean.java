/*
 * Holds a property's id and name as strings, plus a display colour as an int.
 */
package com.evvenix.qjnn.bean;

/**
 * A special property. color is filled locally from the colour map.
 */
public class SpecialPropertyBean {
	private String id;
	private String name;
	/**
	 * A primitive int, so it is 0 until set; as an Android colour int, 0 is fully transparent.
	 */
	private int color;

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

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
