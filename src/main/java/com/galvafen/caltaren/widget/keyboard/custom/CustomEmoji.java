/*
 * Holds the fixed emoji set that CustomEmojiFragment.newInstance() and
 * newInstance(EmojiconRecents) hand to the grid, with each entry built from a character string by
 * Emojicon.fromChars.
 */
package com.galvafen.caltaren.widget.keyboard.custom;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class CustomEmoji {
    /**
     * The array order is the grid order, because the adapter binds entries by position. The
     * trailing numbers give each entry's index. Its 32 entries fill exactly 4 rows of the 8-column
     * grid.
     */
    public static final Emojicon[] DATA = {
            Emojicon.fromChars("😍"),//0
            Emojicon.fromChars("😖"),//1
            Emojicon.fromChars("😃"),//2
            Emojicon.fromChars("😭"),//3
            Emojicon.fromChars("😷"),//4
            Emojicon.fromChars("😴"),//5
            Emojicon.fromChars("😱"),//6
            Emojicon.fromChars("😋"),//7
            Emojicon.fromChars("😆"),//8
            Emojicon.fromChars("😥"),//9
            Emojicon.fromChars("😜"),//10
            Emojicon.fromChars("😇"),//11
            Emojicon.fromChars("😎"),//12
            Emojicon.fromChars("😂"),//13
            Emojicon.fromChars("😬"),//14
            Emojicon.fromChars("😳"),//15
            Emojicon.fromChars("😐"),//16
            Emojicon.fromChars("😏"),//17
            Emojicon.fromChars("😨"),//18
            Emojicon.fromChars("💖"),//19
            Emojicon.fromChars("💔"),//20
            Emojicon.fromChars("🌹"),//21
            Emojicon.fromChars("🌸"),//22
            Emojicon.fromChars("🌙"),//23
            Emojicon.fromChars("🔥"),//24
            Emojicon.fromChars("😈"),//25
            Emojicon.fromChars("🌈"),//26
            Emojicon.fromChars("👍"),//27
            Emojicon.fromChars("🎉"),//28
            Emojicon.fromChars("🎁"),//29
            Emojicon.fromChars("👻"),//30 鬼脸
            Emojicon.fromChars(""),//31
    };
}
