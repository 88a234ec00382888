/*
 * Static helpers for the bottle screens. One builds a WorkInfo from a BottleInfo so the work views
 * can show it; the other maps a bottle's source code to a label and an icon.
 */
package com.galvafen.miao.happy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

public class HappyHelper {

    public static WorkInfo convertWorkInfo(@NonNull BottleInfo bottleInfo) {
        WorkInfo workInfo = new WorkInfo();
        // The id is always set to -1L, not the bottle's id. Like count becomes liked count,
        // visitor count becomes view count, and the work-object list is passed on exactly as its
        // getter returns it.
        workInfo.setId(-1L);
        workInfo.setWorkObject(bottleInfo.getWorkObject());
        workInfo.setCreateTime(bottleInfo.getCreateTime());
        workInfo.setEndTime(bottleInfo.getEndTime());
        workInfo.setLikedCount(bottleInfo.getLikeCount());
        workInfo.setStartTime(bottleInfo.getStartTime());
        workInfo.setTalkUserCount(bottleInfo.getTalkUserCount());
        workInfo.setTitle(bottleInfo.getTitle());
        workInfo.setUserId(bottleInfo.getUserId());
        workInfo.setViewCount(bottleInfo.getVisitorCount());
        return workInfo;
    }

    public static @Nullable BottleSource getSource(@Nullable BottleInfo bottleInfo) {
        BottleSource bottleSource = null;
        // The null check comes before the switch, which unboxes the source. Source 2 gives the
        // circle label and icon, and source 1 gives the note label and icon. A null bottle, a null
        // source or any other code returns null, so callers must handle null.
        if (bottleInfo != null && bottleInfo.getSource() != null) {
            switch (bottleInfo.getSource()) {
                case 2:
                    bottleSource = new BottleSource(RWrapper.getString(R.string.circle_name),
                            R.drawable.icon_happy_circle);
                    break;

                case 1:
                    bottleSource = new BottleSource(RWrapper.getString(R.string.find_note),
                            R.drawable.icon_happy_note);
                    break;

                default:
                    break;
            }
        }
        return bottleSource;
    }

    /**
     * The label text is looked up once, when the object is created. drawableId holds a drawable
     * resource id.
     */
    public static class BottleSource {
        public String name;
        public int drawableId;

        public BottleSource(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }
    }
}
