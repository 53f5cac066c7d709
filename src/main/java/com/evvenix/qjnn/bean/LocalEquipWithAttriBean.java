/*
 * Mutable holder. score stays a string as in EquipWeightBean, and picId is an int left at 0 until
 * set.
 */
package com.evvenix.qjnn.bean;

/**
 * One attribute of an item, built locally: the attribute's name, its colour ("#RRGGBB"), the
 * grade icon and the grade's score.
 */
public class LocalEquipWithAttriBean {
	private String name;
	/**
	 * Kept as text in the "#RRGGBB" form, and nothing here checks it.
	 */
	private String color;
	private int picId;
	private String score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
