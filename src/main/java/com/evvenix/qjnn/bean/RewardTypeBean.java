/*
 * Two-string holder in which the field reward_type carries the display name, not an id.
 */
package com.evvenix.qjnn.bean;

/**
 * A reward type: its id and display name.
 */
public class RewardTypeBean {
	private String id;
	private String reward_type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReward_type() {
		return reward_type;
	}

	public void setReward_type(String reward_type) {
		this.reward_type = reward_type;
	}
}
