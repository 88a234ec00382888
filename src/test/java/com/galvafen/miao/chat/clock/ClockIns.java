package com.galvafen.miao.chat.clock;

import android.graphics.Bitmap;

import com.galvafen.miao.chat.OldImSession;
import com.galvafen.photo.media.LocalMedia;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Clock-in cards and check-ins made on the backend by other members, and pictures the album hands back. */
public final class ClockIns {
    private ClockIns() {
    }

    /** A card the group's master creates; its id. */
    public static long card(OldImSession master, long groupId, String title) {
        JsonObject card = new JsonObject();
        card.addProperty("groupId", groupId);
        card.addProperty("title", title);
        return OldImSession.server().call(master.token, "POST", "/platform/groupTalk/addGroupCard", card)
                .getAsJsonObject("content").get("id").getAsLong();
    }

    /** A member's check-in on a card; its id. */
    public static long checkIn(OldImSession member, long groupId, long cardId, String title) {
        JsonObject work = new JsonObject();
        work.addProperty("groupId", groupId);
        work.addProperty("cardId", cardId);
        work.addProperty("title", title);
        work.addProperty("clientId", "an_" + title);
        work.add("workObjects", new JsonArray());
        return OldImSession.server().call(member.token, "POST", "/platform/groupTalk/uploadGroupCardWorks", work)
                .get("content").getAsLong();
    }

    public static LocalMedia picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        picked.setPictureType("image/png");
        picked.setWidth(width);
        picked.setHeight(height);
        return picked;
    }
}
