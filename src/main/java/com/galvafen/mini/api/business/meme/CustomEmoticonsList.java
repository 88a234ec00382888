/*
 * Paged custom-emoticon list types: the request adds nothing to BasePage.Request and the response
 * is a BasePage.Response of CustomEmoticonsInfo items.
 */
package com.galvafen.mini.api.business.meme;

import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

/**
 * 自定义表情包列表
 */
public class CustomEmoticonsList {
    public static class Request extends BasePage.Request {
        private static final long serialVersionUID = -3646680740856564703L;
    }

    public static class Response extends BasePage.Response<CustomEmoticonsInfo> {
        private static final long serialVersionUID = 6493332991947427774L;
    }
}
