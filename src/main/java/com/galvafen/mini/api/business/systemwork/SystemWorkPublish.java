/*
 * Request and response pair for publishing a system work, with a response typed on a Long.
 */
package com.galvafen.mini.api.business.systemwork;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

/**
 * 公开作品
 */

public class SystemWorkPublish {
    public static class Request extends BaseRequest {
        private static final long serialVersionUID = 716455793125295542L;

        public String title;// 标题
        /**
         * Uses the same codes as WorkPublish.TYPE_IMAGE, TYPE_VIDEO and TYPE_TEXT, so those
         * constants can be compared against it.
         */
        public Integer type;// 类型，1:图片；2:视频；3:文字。
        public String content;// 文字内容。文字作品必传

        /**
         * The name is singular here but plural, workObjects, in WorkPublish.Request, so code that
         * copies between the two requests must map the name by hand.
         */
        public List<WorkObj> workObject;// 文件文件,orderIndex字段从1开始
    }

    public static class Response extends BaseResponse<Long> {
        private static final long serialVersionUID = -6833613638968733046L;

    }

}
