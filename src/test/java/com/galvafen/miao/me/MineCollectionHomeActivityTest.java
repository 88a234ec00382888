package com.galvafen.miao.me;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Collected pictures: the pictures I collected are shown in the grid, under a date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MineCollectionHomeActivityTest {

    @Test
    public void collectedPicturesShow() throws Exception {
        OldImSession me = OldLogin.as("13900001536", "Collector");
        for (String id : new String[] {"pic/cat.jpg", "pic/dog.jpg"}) {
            JsonObject pic = new JsonObject();
            pic.addProperty("objectId", id);
            OldImSession.server().call(me.token, "POST", "/platform/personal/pic/collect", pic);
        }

        MineCollectionHomeActivity screen = Robolectric.buildActivity(MineCollectionHomeActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rv);
        OldImSession.waitFor(() -> pictures(grid) == 2);
        assertEquals(2, pictures(grid));
    }

    /** Cells of type 2 are pictures (type 1 are date headers). */
    private static int pictures(RecyclerView grid) {
        int n = 0;
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            if (grid.getAdapter().getItemViewType(i) == 2) n++;
        }
        return n;
    }
}
