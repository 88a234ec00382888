/*
 * Holds five preload settings: two Integer values, two lists and a String, all null until set. The
 * list getters return the stored ArrayList objects themselves, so editing a returned list changes
 * this object's state. closed has a getter but no setter, so nothing in this class assigns it.
 */
package com.galvafen.mini.info.me;

import java.io.Serializable;
import java.util.ArrayList;

public class AppPreloadConfig implements Serializable {

	private Integer freeComments;

	private Integer hintsInterval;

	private ArrayList<String> hints;

	private ArrayList<Long> officialIds;

	private String closed;

	public Integer getFreeComments() {
		return freeComments;
	}

	public void setFreeComments(Integer freeComments) {
		this.freeComments = freeComments;
	}

	public Integer getHintsInterval() {
		return hintsInterval;
	}

	public void setHintsInterval(Integer hintsInterval) {
		this.hintsInterval = hintsInterval;
	}

	public ArrayList<String> getHints() {
		return hints;
	}

	public void setHints(ArrayList<String> hints) {
		this.hints = hints;
	}

	public ArrayList<Long> getOfficialIds() {
		return officialIds;
	}

	public void setOfficialIds(ArrayList<Long> officialIds) {
		this.officialIds = officialIds;
	}

	public String getClosed() {
		return closed;
	}
}
