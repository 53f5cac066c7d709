/*
 * Mutable holder with no logic. backImagId and textColor are ints left at 0 until set, while
 * weight and score are floats starting at 0.0. Because score is a running total, an instance
 * reused for another set of items has to be reset with setScore(0) first.
 */
package com.evvenix.qjnn.bean;

/**
 * One attribute a stage scores, built locally: its name, chip background, text colour, the stage's
 * weight and the running score of the worn items.
 */
public class LocalGatesBasicBean {
	private String name;
	private int backImagId;
	private int textColor;
	private float weight;
	private float score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBackImagId() {
		return backImagId;
	}

	public void setBackImagId(int backImagId) {
		this.backImagId = backImagId;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
