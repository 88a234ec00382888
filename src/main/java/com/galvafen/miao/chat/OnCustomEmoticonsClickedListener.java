/*
 * Callback that hands a tapped custom emoticon, annotated non-null, to its listener.
 */
package com.galvafen.miao.chat;

import androidx.annotation.NonNull;

import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

/**
 *自定义表情监听器
 */
public interface OnCustomEmoticonsClickedListener {
    void onCustomEmoticonsClicked(@NonNull CustomEmoticonsInfo emo);
}
