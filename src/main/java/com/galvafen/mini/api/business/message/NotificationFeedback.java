/*
 * Submits feedback as text or images. The content type codes are defined as constants, and
 * attachments are passed as WorkObj items.
 */
package com.galvafen.mini.api.business.message;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public class NotificationFeedback {

    /**
     * 1:图片，3:文本
     */
    public final static int CONTENT_TYPE_IMG = 1;
    /**
     * The codes skip 2, matching the contentType comment. contentType is a boxed Integer, and
     * nothing here ties it to these constants.
     */
    public final static int CONTENT_TYPE_TXT = 3;

    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 6371832885710659165L;

        /**
         * 内容类型，1:图片，3:文本
         */
        public Integer contentType;

        /**
         * 文本内容
         */
        public String content;

        /**
         * work_type
         * 1: 图片，6：人物图片
         * 4：gif
         * 5：文本
         * 7: 语音
         * 2：视频，9：拍摄视频，11： 第三方视频
         * 3：菜谱
         */
        public List<WorkObj> workObject;

        /**
         * This is a boxed Integer with no constants of its own here, so null is possible.
         */
        public Integer feedBackType;
    }

    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -1236071994002352981L;
    }
}
