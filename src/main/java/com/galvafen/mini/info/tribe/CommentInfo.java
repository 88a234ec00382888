package com.galvafen.mini.info.tribe;

import java.io.Serializable;
import java.util.List;

public class CommentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long i;
    private Integer operate = 0;
    private Long id;
    private Long workId;
    private Long userId;
    private String nickName;
    private String photo;
    private String conditionUrl;
    private Integer starFlag;
    private String comment;
    private String path;
    private Long parentUserId;
    private String parentNickName;
    private Integer parentStarFlag;
    private Integer childCommentCount;
    private Long realParentId;
    private Long time;
    private List<CommentInfo> childComments;
    private boolean showAllComment;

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

    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getConditionUrl() {
        return conditionUrl;
    }

    public void setConditionUrl(String conditionUrl) {
        this.conditionUrl = conditionUrl;
    }

    public Integer getStarFlag() {
        return starFlag;
    }

    public void setStarFlag(Integer starFlag) {
        this.starFlag = starFlag;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(Long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public Integer getParentStarFlag() {
        return parentStarFlag;
    }

    public void setParentStarFlag(Integer parentStarFlag) {
        this.parentStarFlag = parentStarFlag;
    }

    public Integer getChildCommentCount() {
        return childCommentCount;
    }

    public void setChildCommentCount(Integer childCommentCount) {
        this.childCommentCount = childCommentCount;
    }

    public Long getRealParentId() {
        return realParentId;
    }

    public void setRealParentId(Long realParentId) {
        this.realParentId = realParentId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<CommentInfo> getChildComments() {
        return childComments;
    }

    public void setChildComments(List<CommentInfo> childComments) {
        this.childComments = childComments;
    }

    public boolean getShowAllComment() {
        return showAllComment;
    }

    public void setShowAllComment(boolean showAllComment) {
        this.showAllComment = showAllComment;
    }
}
