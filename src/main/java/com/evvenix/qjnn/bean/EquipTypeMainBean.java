/*
 * Mutable holder. Until the local fields are set, count is 0 and hasSub is false, so an
 * unprocessed type looks empty and has no sub-types.
 */
package com.evvenix.qjnn.bean;

/**
 * A main equipment type. count and hasSub are filled locally: how many items it lists, and whether it
 * has sub-types of another name.
 */
public class EquipTypeMainBean {
	private String id;
	private String name;
	private int count;
	private boolean hasSub;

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * The boolean getter takes the is prefix, which gives the name isHasSub.
	 */
	public boolean isHasSub() {
		return hasSub;
	}

	public void setHasSub(boolean hasSub) {
		this.hasSub = hasSub;
	}
}
