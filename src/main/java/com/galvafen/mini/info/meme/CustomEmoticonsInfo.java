/*
 * Describes one custom emoticon image: identifiers, an operate code, a height and a width. It is
 * filled either through setters or all at once through the six-argument constructor. The size
 * getters replace a missing or zero dimension with 1 and store it, so a ratio computed from them
 * always has a nonzero divisor.
 */
package com.galvafen.mini.info.meme;

import java.io.Serializable;

public class CustomEmoticonsInfo implements Serializable {

	private static final long serialVersionUID = -7459204653015252278L;
	
	private Long i;
	/**
	 * This 0 applies only with the empty constructor; the six-argument one overwrites it, with
	 * null if null is passed.
	 */
	private Integer operate = 0;
	private Long id;
	private String objectId;
	private Integer high;
	private Integer width;
	
	
	public CustomEmoticonsInfo(Long i, Integer operate, Long id,
			String objectId, Integer high, Integer width) {
		super();
		this.i = i;
		this.operate = operate;
		this.id = id;
		this.objectId = objectId;
		this.high = high;
		this.width = width;
	}

	public CustomEmoticonsInfo() {
		super();
	}

	public Long getI() {
		return i;
	}
	public void setI(Long i) {
		this.i = i;
	}
	public Integer getOperate() {
		return operate;
	}
	public void setOperate(Integer operate) {
		this.operate = operate;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public Integer getHigh() {
		// Example: a stored height of null or 0 makes this return 1 and leaves the field at 1, so
		// a read changes state; negative values pass through unchanged.
		if(this.high==null||this.high==0) this.high = 1; 
		return high;
	}
	public void setHigh(Integer high) {
		this.high = high;
	}
	public Integer getWidth() {
		// Same rule as getHigh: a width of null or 0 becomes 1 in the field itself.
		if(this.width==null||this.width==0) this.width = 1;
		return width;
	}
	public void setWidth(Integer width) {
		this.width = width;
	}
}
