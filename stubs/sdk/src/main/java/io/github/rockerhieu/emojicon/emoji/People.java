// Stand-in for Emojicon (io.github.rockerhieu:emojicon; the served 1.4.1 is built on the old
// support library): the People category, the emoticon faces of Unicode (U+1F600 to U+1F64F).
package io.github.rockerhieu.emojicon.emoji;

public class People {
    public static final Emojicon[] DATA = new Emojicon[0x50];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(0x1F600 + i);
        }
    }
}
