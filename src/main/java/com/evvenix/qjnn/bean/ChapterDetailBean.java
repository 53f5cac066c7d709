/*
 * Plain mutable record for one chapter detail entry. It carries an id, a chapter_id, a name, ten
 * style values from gorgeous to cool, two spec types, a rich-data string and a ban value. Every
 * value is a String with no defaults or checks, so each getter returns null until its setter runs.
 */
package com.evvenix.qjnn.bean;

public class ChapterDetailBean {
	private String id;
	/**
	 * The accessors keep the underscore, so the JavaBeans property name is chapter_id rather than
	 * chapterId. Renaming the field or its getter and setter changes the name that any name-based
	 * mapper binds to.
	 */
	private String chapter_id;
	private String chapter_detailname;
	/**
	 * The ten style fields, gorgeous through cool, are held as strings. Any caller that compares
	 * or adds them must parse each one and handle null first.
	 */
	private String gorgeous;
	private String contracted;
	private String elegant;
	private String lively;
	private String mature;
	private String lovely;
	private String sexy;
	private String pure;
	private String warm;
	private String cool;
	/**
	 * spec_type1 and spec_type2 are two separate single slots, not a list, so a third type has
	 * nowhere to go.
	 */
	private String spec_type1;
	private String spec_type2;
	/**
	 * Kept as one opaque string; the bean does not parse or split it.
	 */
	private String gares_richdata;
	private String ban;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_detailname(String chapter_detailname) {
		this.chapter_detailname = chapter_detailname;
	}

	public String getChapter_detailname() {
		return chapter_detailname;
	}

	public void setGorgeous(String gorgeous) {
		this.gorgeous = gorgeous;
	}

	public String getGorgeous() {
		return gorgeous;
	}

	public void setContracted(String contracted) {
		this.contracted = contracted;
	}

	public String getContracted() {
		return contracted;
	}

	public void setElegant(String elegant) {
		this.elegant = elegant;
	}

	public String getElegant() {
		return elegant;
	}

	public void setLively(String lively) {
		this.lively = lively;
	}

	public String getLively() {
		return lively;
	}

	public void setMature(String mature) {
		this.mature = mature;
	}

	public String getMature() {
		return mature;
	}

	public void setLovely(String lovely) {
		this.lovely = lovely;
	}

	public String getLovely() {
		return lovely;
	}

	public void setSexy(String sexy) {
		this.sexy = sexy;
	}

	public String getSexy() {
		return sexy;
	}

	public void setPure(String pure) {
		this.pure = pure;
	}

	public String getPure() {
		return pure;
	}

	public void setWarm(String warm) {
		this.warm = warm;
	}

	public String getWarm() {
		return warm;
	}

	public void setCool(String cool) {
		this.cool = cool;
	}

	public String getCool() {
		return cool;
	}

	public void setSpec_type1(String spec_type1) {
		this.spec_type1 = spec_type1;
	}

	public String getSpec_type1() {
		return spec_type1;
	}

	public void setSpec_type2(String spec_type2) {
		this.spec_type2 = spec_type2;
	}

	public String getSpec_type2() {
		return spec_type2;
	}

	public void setGares_richdata(String gares_richdata) {
		this.gares_richdata = gares_richdata;
	}

	public String getGares_richdata() {
		return gares_richdata;
	}

	public void setBan(String ban) {
		this.ban = ban;
	}

	public String getBan() {
		return ban;
	}

}
