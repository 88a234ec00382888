/*
 * Wraps one custom-emoticon object; no field records whether it is being added or removed, only
 * which item.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

/**
 * 在群聊界面中，添加和减少自定义表情
 */
public class EventGroupChatEmoticons {

    private CustomEmoticonsInfo emoticonsInfo;

    public EventGroupChatEmoticons(CustomEmoticonsInfo emoticonsInfo) {
        this.emoticonsInfo = emoticonsInfo;
    }

    public CustomEmoticonsInfo getEmoticonsInfo() {
        return emoticonsInfo;
    }
}
