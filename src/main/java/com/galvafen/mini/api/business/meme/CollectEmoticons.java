/*
 * Request and response types for adding a custom emoticon to favourites; the request holds the
 * emoticon's ID and the response passes its own type to BaseResponse.
 */
package com.galvafen.mini.api.business.meme;

import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.api.business.BaseResponse;

/**
 * 自定义表情包收藏
 */
public class CollectEmoticons {
    public static class Response extends BaseResponse<CollectEmoticons.Response> {
        private static final long serialVersionUID = -3641221948001676417L;
    }

    public static class Request extends BaseRequest {
        /**
         * 表情包ID
         */
        public Long id;

        private static final long serialVersionUID = 5714589550322159146L;
    }
}
