/*
 * Holds one achievement entirely as strings, ids and stage included, so any comparison or
 * arithmetic on these values needs parsing by the caller.
 */
package com.evvenix.qjnn.bean;

/**
 * An achievement. sub_achieve is "0" or a comma list of chained achievement ids; group is filled
 * locally with the chain's first id.
 */
public class RewardInfoBean {
	private String id;
	private String title;
	private String stage;
	private String describes;
	private String reward_type;
	private String reward;
	/**
	 * For example, "0" means no chain, while "4,5,6" lists three linked ids, and the first of
	 * them, 4, would become group.
	 */
	private String sub_achieve;
	/**
	 * Not part of the achievement as received; null until it is set locally.
	 */
	private String group;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getDescribes() {
		return describes;
	}

	public void setDescribes(String describes) {
		this.describes = describes;
	}

	public String getReward_type() {
		return reward_type;
	}

	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getSub_achieve() {
		return sub_achieve;
	}

	public void setSub_achieve(String sub_achieve) {
		this.sub_achieve = sub_achieve;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
