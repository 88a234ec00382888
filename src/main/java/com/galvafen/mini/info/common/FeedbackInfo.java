/*
 * Plain mutable record of one feedback entry and its reply, with a getter and setter per field and
 * no other logic. Every field is a boxed or String type, so any of them may be null; only operate
 * starts with a value, 0, which the no-arg constructor keeps.
 */
package com.galvafen.mini.info.common;

public class FeedbackInfo {

    private Integer operate = 0;
    private Long i;
    private Long userId;
    private String comment;
    private String contactInformation;
    /**
     * closed, status and reverted are Integer values this class stores without any range check.
     */
    private Integer closed;
    private String attrUrl;
    private Integer type;
    private Long createTime;
    private Integer status;
    private Integer reverted;
    /**
     * Integer, unlike the Long userId, so values past Integer.MAX_VALUE cannot be held here.
     */
    private Integer revertUserId;
    private String revertComment;
    private Long revertTime;

    /**
     * Leaves every field except operate null, to be filled through the setters.
     */
    public FeedbackInfo() {
    }

    /**
     * Takes i before operate, the reverse of field order, and a null operate replaces the default
     * 0; keep the arguments in this order when adding fields.
     */
    public FeedbackInfo(Long i, Integer operate, Long userId, String comment, String contactInformation, Integer closed, String attrUrl, Integer type, Long createTime, Integer status, Integer reverted, Integer revertUserId, String revertComment, Long revertTime) {
        this.i = i;
        this.operate = operate;
        this.userId = userId;
        this.comment = comment;
        this.contactInformation = contactInformation;
        this.closed = closed;
        this.attrUrl = attrUrl;
        this.type = type;
        this.createTime = createTime;
        this.status = status;
        this.reverted = reverted;
        this.revertUserId = revertUserId;
        this.revertComment = revertComment;
        this.revertTime = revertTime;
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

    /**
     * Accepts null, which removes the default 0.
     */
    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public Integer getClosed() {
        return closed;
    }

    public void setClosed(Integer closed) {
        this.closed = closed;
    }

    public String getAttrUrl() {
        return attrUrl;
    }

    public void setAttrUrl(String attrUrl) {
        this.attrUrl = attrUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getReverted() {
        return reverted;
    }

    public void setReverted(Integer reverted) {
        this.reverted = reverted;
    }

    public Integer getRevertUserId() {
        return revertUserId;
    }

    public void setRevertUserId(Integer revertUserId) {
        this.revertUserId = revertUserId;
    }

    public String getRevertComment() {
        return revertComment;
    }

    public void setRevertComment(String revertComment) {
        this.revertComment = revertComment;
    }

    public Long getRevertTime() {
        return revertTime;
    }

    public void setRevertTime(Long revertTime) {
        this.revertTime = revertTime;
    }
}
