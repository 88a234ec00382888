/*
 * Sends one chat message to a user, a group or a list of users; which request fields matter
 * depends on messageType. The response wraps an Ids object. Ids holds the identifiers, creation
 * time and status for the sent message. It exposes them only through getters, with no setters or
 * constructor, so code outside Ids can set them only by reflection.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class MessageSend {

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = -4013415443626022978L;

        /**
         * 出现原因
         * <p>
         * 1文本,2图片,3语音,4动态cover,5动态文本,6群聊,7好友,8 下载,9 通知,10 拍摄面具,
         * 11相册面具,12 表情包,13相册,14个人表情,15通知type=5用户随机广播
         */
        public Integer messageType;

        // 对方用户id
        public Long toUserId;

        // 群id
        public Long groupId;

        // 消息内容，如果是图片语音就用的这个
        public String content;

        // 封面id
        public Long storyId;

        // 分享的用户id
        public Long shareUserId;

        // 客户端id
        public String clientId;

        // 动态cover_content字段
        public String objectId;

        // 宽
        public Integer width;

        // 高
        public Integer high;

        // 图片和表情包的id
        public Long id;

        // 作品的id
        public Long workId;

        // 语音时长
        public Integer duration;

        // 预签消息编码
        public Long msgId;

        // 表情包或面具id
        public Long memeId;

        // 对方用户id列表
        public List<Long> userIdList;
    }

    /**
     * The payload is Ids rather than the response class itself.
     */
    public static class Response extends BaseResponse<Ids> {
        private static final long serialVersionUID = 1743351929299417963L;
    }

    /**
     * All six fields are boxed types, so any of them may be null when absent.
     */
    public static class Ids implements Serializable {
        private static final long serialVersionUID = -1166433778234871600L;

        /**
         * This mirrors the clientId field of Request, and the two are the only String ids on
         * either side.
         */
        private String clientId;
        private Long messageId;
        private Long sessionId;
        private Long groupId;
        private Long createTime;
        private Integer status;

        public Long getGroupId() {
            return groupId;
        }

        public Long getSessionId() {
            return sessionId;
        }

        public Long getMessageId() {
            return messageId;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getClientId() {
            return clientId;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
