// Stand-in for Emojicon (io.github.rockerhieu:emojicon; the served 1.4.1 is built on the old
// support library): where recently used emoji are recorded.
package io.github.rockerhieu.emojicon;

import android.content.Context;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public interface EmojiconRecents {
    void addRecentEmoji(Context context, Emojicon emojicon);
}
