package com.galvafen.miao.systemwork;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.mini.configs.GlobalConfig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.OldContentApi;

/** Apply with a system work: title and text go to the backend as my application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PublishSystemWorkActivityTest {

    @Test
    public void anApplicationIsSent() throws Exception {
        OldImSession me = OldImSession.me("13900001522", "Applicant");
        // the rules were confirmed on an earlier visit
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyIfFirstIn", false);
        PublishSystemWorkActivity screen = Robolectric.buildActivity(PublishSystemWorkActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.et_system_work_title)).setText("Night walk");
        ((EditText) screen.findViewById(R.id.et_input)).setText("the city after midnight");
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(() -> !mine(me).isEmpty());

        JsonObject work = mine(me).get(0);
        assertEquals("Night walk", work.get("title").getAsString());
        assertEquals("the city after midnight", work.get("content").getAsString());
    }

    private static List<JsonObject> mine(OldImSession me) {
        return OldContentApi.records(OldImSession.server(), "systemWorks").stream()
                .filter(w -> w.get("userId").getAsLong() == me.userId).collect(Collectors.toList());
    }
}
