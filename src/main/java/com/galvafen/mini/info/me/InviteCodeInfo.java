/*
 * Carries an invite code and two Integer counts, times and seconds, read through getters only; no
 * constructor or setter in this class assigns them.
 */
package com.galvafen.mini.info.me;

import java.io.Serializable;

public class InviteCodeInfo implements Serializable {

	private static final long serialVersionUID = -9118635946509881825L;
	private String code;
	private Integer times;
	private Integer seconds;
	public String getCode() {
		return code;
	}
	public Integer getTimes() {
		return times;
	}
	public Integer getSeconds() {
		return seconds;
	}
}
