/*
 * Holds one list entry as five strings: image, link, tags, display time and title, each stored and
 * returned as given with no validation, and the class supports Java serialization.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class NewInformationItem implements Serializable {

	/**
	 * Shares its number with MemberItem, which has no effect: serialization matches the id only
	 * within the same class name.
	 */
	private static final long serialVersionUID = -6760229089298230091L;

	private String image;

	private String link;

	private String show_tags;

	private String show_time;

	private String title;

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getShow_tags() {
		return show_tags;
	}

	public String getShow_time() {
		return show_time;
	}

	public String getTitle() {
		return title;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setShow_tags(String show_tags) {
		this.show_tags = show_tags;
	}

	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	

}
