package com.galvafen.miao.systemwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.OldContentApi;

/** Apply with a system work: title, text and picture go to the backend as my application, which "mine" then lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PublishSystemWorkActivityTest {

    @Test
    public void anApplicationIsSent() throws Exception {
        OldImSession me = OldLogin.as("13900001522", "Applicant");
        // the rules were confirmed on an earlier visit
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyIfFirstIn", false);
        SystemWorkActivity works = Robolectric.buildActivity(SystemWorkActivity.class).setup().get();
        PublishSystemWorkActivity screen = Robolectric.buildActivity(PublishSystemWorkActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_system_work_title)).setText("Night walk");
        ((EditText) screen.findViewById(R.id.et_input)).setText("the city after midnight, quiet and blue");
        screen.findViewById(R.id.tv_add_image).performClick();
        // the album hands back the picked picture
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "night.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        picked.setPictureType("image/png");
        picked.setWidth(90);
        picked.setHeight(160);
        PhotoWrapper.getInstance().onNotify(3, Collections.singletonList(picked));
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(() -> !mine(me).isEmpty());

        JsonObject work = mine(me).get(0);
        assertEquals("Night walk", work.get("title").getAsString());
        assertEquals("the city after midnight, quiet and blue", work.get("content").getAsString());
        assertEquals(1, work.getAsJsonArray("workObject").size());
        // back on the system works, "mine" lists it with its member count
        ((ViewPager) works.findViewById(R.id.view_pager)).setCurrentItem(2);
        List<String>[] shown = new List[1];
        OldImSession.waitFor(() -> (shown[0] = Screens.INSTANCE.texts(works.findViewById(R.id.view_pager))).contains("0 joined"));
        assertTrue(shown[0].toString(), shown[0].containsAll(List.of("Task: Night walk", "0 joined")));
    }

    @Test
    public void theRulesShowOnceWhenTheScreenComesBack() throws Exception {
        OldLogin.as("13900001524", "Newcomer");
        // the rules were never confirmed
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyIfFirstIn", true);
        ActivityController<PublishSystemWorkActivity> screen = Robolectric.buildActivity(PublishSystemWorkActivity.class).setup();
        // the app goes to the background and comes back while the rules are open
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    private static List<JsonObject> mine(OldImSession me) {
        return OldContentApi.records(OldImSession.server(), "systemWorks").stream()
                .filter(w -> w.get("userId").getAsLong() == me.userId).collect(Collectors.toList());
    }
}
