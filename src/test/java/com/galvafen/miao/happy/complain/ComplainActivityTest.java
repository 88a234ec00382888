package com.galvafen.miao.happy.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Report a bottle: a reason from the backend's list and a note reach the backend's reports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ComplainActivityTest {

    @Test
    public void aBottleIsReported() throws Exception {
        OldImSession me = OldLogin.as("13900001526", "Reporter");
        OldImSession other = OldLogin.other("13900001527", "Shouter");
        JsonObject bottle = new JsonObject();
        bottle.addProperty("title", "buy my pills");
        long bottleId = OldImSession.server().call(other.token, "POST", "/platform/bottleWorks", bottle).get("content").getAsLong();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)
                .putExtra(ComplainActivity.KEY_COMPLAIN_WORK_ID, bottleId);
        ComplainActivity screen = Robolectric.buildActivity(ComplainActivity.class, intent).setup().get();
        RecyclerView types = screen.findViewById(R.id.rv_types);
        OldImSession.waitFor(() -> types.findViewHolderForAdapterPosition(0) != null);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("advertising");
        ((ITitleView) screen.getSupportActionBar().getCustomView()).getRightView().performClick();
        OldImSession.waitFor(() -> !OldImSession.server().reports().stream()
                .filter(r -> r.get("userId").getAsLong() == me.userId).findFirst().isEmpty());

        JsonObject report = OldImSession.server().reports().stream()
                .filter(r -> r.get("userId").getAsLong() == me.userId).findFirst().get();
        assertEquals("bottle", report.get("kind").getAsString());
        assertTrue(report.get("body").toString(), report.get("body").toString().contains(String.valueOf(bottleId)));
        assertTrue(report.get("body").toString().contains("advertising"));
    }
}
