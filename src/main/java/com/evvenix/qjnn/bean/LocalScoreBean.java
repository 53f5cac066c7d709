/*
 * Mutable holder. The main type id is an int here, while EquipTypeMainBean and EquipTypeSubBean
 * keep ids as strings, so matching needs a conversion, e.g. Integer.parseInt("3") giving 3.
 */
package com.evvenix.qjnn.bean;

/**
 * A worn item on the score screen: its number, name, main type id and main type name.
 */
public class LocalScoreBean {
	private String number;
	private String name;
	private int paretId;
	private String parentName;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getParetId() {
		return paretId;
	}

	public void setParetId(int paretId) {
		this.paretId = paretId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
}
