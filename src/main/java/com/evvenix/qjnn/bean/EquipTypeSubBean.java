/*
 * Mutable holder of three strings. equip_paraid names a main type by its id, which is also a
 * String in EquipTypeMainBean, so the two are matched with equals.
 */
package com.evvenix.qjnn.bean;

/**
 * An item's place among the sub-types: the item id, its main type id and the sub-type name, which is
 * also the slot an item is worn in.
 */
public class EquipTypeSubBean {
	private String equip_id;
	private String equip_paraid;
	private String name;

	public String getEquip_id() {
		return equip_id;
	}

	public void setEquip_id(String equip_id) {
		this.equip_id = equip_id;
	}

	public String getEquip_paraid() {
		return equip_paraid;
	}

	public void setEquip_paraid(String equip_paraid) {
		this.equip_paraid = equip_paraid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
