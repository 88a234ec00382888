/*
 * Carries one chat or system message together with the fields of the session it belongs to, so a
 * single object serves both the session and the message. Values arrive through the 23-argument
 * constructor or the setters, while workObject can only be set through its setter. Equality and
 * hashing combine sessionId, fromUserId and workId, so objects are told apart by who sent them in
 * which session about which work, not by their key, time or content.
 */
package com.galvafen.mini.info.message;

import com.galvafen.mini.info.tribe.WorkObj;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class TalkMessageInfo implements Serializable {

    /**
     * Kept fixed so instances serialized earlier still deserialize; changing it breaks reading
     * that data.
     */
    private static final long serialVersionUID = -606549898626388339L;

    /* 主键 */
    private Long i;
    /* 本地字段：0=新增；1=更新；2=删除 */
    private Integer operate = 0;
    /* 会话Id */
    private Long sessionId;
    /* 发送人id */
    private Long fromUserId;
    /* 内容 判断是以什么类型 传输 {} 图片：{"img":urlqin} 视频：{"video":url,"covery":url} */
    private String content;

    /**
     * Stored as given with no unit conversion; nothing in this class compares it with endTime.
     */
    private Long sendTime;
    /* 该用户对应的未读消息*/
    private Integer unReadCount;
    /* 作品id*/
    private Long workId;
    /*--- 会话表----*/

    private Integer deleted;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without going through getEndTime or setEndTime.
     */
    Long endTime;

    /* 会话类型: (0-一对一会话 ,1-群聊 2-系统作品消息 3-系统点赞消息 4-系统评论消息 5-系统关注消息 6-系统成功结局 7-系统低成功结局) */
    private Integer type;
    /* 会话名称 id 昵称  ; 群名字 */
    private String title;

    /**
     * Integer flag stored exactly as passed; the class attaches no range check to it.
     */
    private Integer black;
    /* 是否好友 （ 0 ，1 ） ，会话类型 0 的时候才有用 */
    private Integer friend;

    /* --- 消息 ---*/
    private Integer high;

    /**
     * Paired with high; both are plain Integers and neither is derived from content.
     */
    private Integer width;

    /**
     * Held as a String, unlike the Long ids above, so it is kept as text rather than a number.
     */
    private String objectId;
    // 1文字，2图片，3分享，4转发
    private Integer messageType;

    // 0=普通消息，1=点赞，2=评论，3=取消点赞，4=退出群聊，5=创建群聊加入群聊，6=加入群聊
    private Integer pushType;

    /**
     * Stored on each message object; equals ignores it, so two messages differing only in sender
     * display fields are equal.
     */
    private String fromUserNickName;

    private String fromUserPhoto;

    private String remark;
    // 昵称后面的标识需求
    private String fromUserConditionUrl;

    /**
     * Not a constructor parameter, so objects built with either constructor start with it null
     * until setWorkObject is called.
     */
    private List<WorkObj> workObject;


    public TalkMessageInfo() {
    }


    /**
     * Arguments follow field declaration order, with key filling i; workObject is left out, and a
     * null operate overrides the default 0.
     */
    public TalkMessageInfo(Long key, Integer operate, Long sessionId, Long fromUserId, String content, Long sendTime, Integer unReadCount, Long workId, Integer deleted, Long endTime, Integer type, String title, Integer black, Integer friend, Integer high, Integer width, String objectId, Integer messageType, Integer pushType, String fromUserNickName, String fromUserPhoto, String remark, String fromUserConditionUrl) {
        this.i = key;
        this.operate = operate;
        this.sessionId = sessionId;
        this.fromUserId = fromUserId;
        this.content = content;
        this.sendTime = sendTime;
        this.unReadCount = unReadCount;
        this.workId = workId;
        this.deleted = deleted;
        this.endTime = endTime;
        this.type = type;
        this.title = title;
        this.black = black;
        this.friend = friend;
        this.high = high;
        this.width = width;
        this.objectId = objectId;
        this.messageType = messageType;
        this.pushType = pushType;
        this.fromUserNickName = fromUserNickName;
        this.fromUserPhoto = fromUserPhoto;
        this.remark = remark;
        this.fromUserConditionUrl = fromUserConditionUrl;
    }

    public List<WorkObj> getWorkObject() {
        return workObject;
    }

    public void setWorkObject(List<WorkObj> workObject) {
        this.workObject = workObject;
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

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public Long getWorkId() {
        return workId;
    }

    public void setWorkId(Long workId) {
        this.workId = workId;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getBlack() {
        return black;
    }

    public void setBlack(Integer black) {
        this.black = black;
    }

    public Integer getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public Integer getHigh() {
        return high;
    }

    public void setHigh(Integer high) {
        this.high = high;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Integer getPushType() {
        return pushType;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFromUserPhoto() {
        return fromUserPhoto;
    }

    public void setFromUserPhoto(String fromUserPhoto) {
        this.fromUserPhoto = fromUserPhoto;
    }

    public String getFromUserConditionUrl() {
        return fromUserConditionUrl;
    }

    public void setFromUserConditionUrl(String fromUserConditionUrl) {
        this.fromUserConditionUrl = fromUserConditionUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TalkMessageInfo)) return false;
        TalkMessageInfo that = (TalkMessageInfo) o;
        // Only these three ids take part: two messages in the same session from the same sender on
        // the same work are equal even with different content or sendTime, so a HashSet keeps just
        // one of them; a null id matches only another null.
        return Objects.equals(getSessionId(), that.getSessionId()) &&
                Objects.equals(getFromUserId(), that.getFromUserId()) &&
                Objects.equals(getWorkId(), that.getWorkId());
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal messages always share a hash code.
        return Objects.hash(getSessionId(), getFromUserId(), getWorkId());
    }
}
