/*
 * Mutable record for one equipment item. It holds string values for id, number, name, heart, icon
 * and rich data, plus ten style values and two spec types. Two extra values sit beside them: a
 * list of LocalEquipWithAttriBean weights and an int gate score. Strings stay null and gateScore
 * stays 0 until set, and nothing here is validated or derived.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class EquipBasicBean {
	/**
	 * Starts as null, not as an empty list, so callers that iterate it must check for null first.
	 * The setter stores the list reference it is given, so later changes the caller makes to that
	 * list show through here.
	 */
	private List<LocalEquipWithAttriBean> weightList;
	/**
	 * As a primitive int, an unset score reads as 0 and cannot be told apart from a real score of
	 * zero.
	 */
	private int gateScore;
	// API字段
	private String id;
	private String equipno;
	/**
	 * equip_name and equip_richdata keep the underscore in their accessors, so the bean property
	 * names carry it too.
	 */
	private String equip_name;
	private String heart;
	private String icon;
	private String equip_richdata;
	/**
	 * The style values from gorgeous to cool are strings, so they must be parsed before any
	 * arithmetic and may be null.
	 */
	private String gorgeous;
	private String contracted;
	private String elegant;
	private String lively;
	private String mature;
	private String lovely;
	private String pure;
	private String sexy;
	private String warm;
	private String cool;
	private String spec_type1;
	private String spec_type2;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEquipno() {
		return equipno;
	}

	public void setEquipno(String equipno) {
		this.equipno = equipno;
	}

	public String getEquip_name() {
		return equip_name;
	}

	public void setEquip_name(String equip_name) {
		this.equip_name = equip_name;
	}

	public String getHeart() {
		return heart;
	}

	public void setHeart(String heart) {
		this.heart = heart;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getEquip_richdata() {
		return equip_richdata;
	}

	public void setEquip_richdata(String equip_richdata) {
		this.equip_richdata = equip_richdata;
	}

	public String getGorgeous() {
		return gorgeous;
	}

	public void setGorgeous(String gorgeous) {
		this.gorgeous = gorgeous;
	}

	public String getContracted() {
		return contracted;
	}

	public void setContracted(String contracted) {
		this.contracted = contracted;
	}

	public String getElegant() {
		return elegant;
	}

	public void setElegant(String elegant) {
		this.elegant = elegant;
	}

	public String getLively() {
		return lively;
	}

	public void setLively(String lively) {
		this.lively = lively;
	}

	public String getMature() {
		return mature;
	}

	public void setMature(String mature) {
		this.mature = mature;
	}

	public String getLovely() {
		return lovely;
	}

	public void setLovely(String lovely) {
		this.lovely = lovely;
	}

	public String getSexy() {
		return sexy;
	}

	public void setSexy(String sexy) {
		this.sexy = sexy;
	}

	public String getPure() {
		return pure;
	}

	public void setPure(String pure) {
		this.pure = pure;
	}

	public String getWarm() {
		return warm;
	}

	public void setWarm(String warm) {
		this.warm = warm;
	}

	public String getCool() {
		return cool;
	}

	public void setCool(String cool) {
		this.cool = cool;
	}

	public String getSpec_type1() {
		return spec_type1;
	}

	public void setSpec_type1(String spec_type1) {
		this.spec_type1 = spec_type1;
	}

	public String getSpec_type2() {
		return spec_type2;
	}

	public void setSpec_type2(String spec_type2) {
		this.spec_type2 = spec_type2;
	}

	/** 本地字段方法 */
	public List<LocalEquipWithAttriBean> getWeightList() {
		return weightList;
	}

	public void setWeightList(List<LocalEquipWithAttriBean> weightList) {
		this.weightList = weightList;
	}

	public int getGateScore() {
		return gateScore;
	}

	public void setGateScore(int gateScore) {
		this.gateScore = gateScore;
	}

}
