package com.galvafen.miao.happy.solve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The worry shop shows how many users are online now, as the backend counts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SolveActivityTest {

    @Test
    public void theOnlineCountShows() throws Exception {
        OldImSession me = OldLogin.as("13900001528", "Visitor");
        OldImSession other = OldLogin.other("13900001529", "Night owl");
        OldImSession.server().call(other.token, "GET", "/bottle/count", null);

        SolveActivity screen = Robolectric.buildActivity(SolveActivity.class).setup().get();
        TextView sum = screen.findViewById(R.id.tv_sum);
        OldImSession.waitFor(() -> sum.getText().toString().endsWith("online"));

        long online = OldImSession.server().call(me.token, "GET", "/bottle/count", null)
                .getAsJsonObject("content").get("count").getAsLong();
        assertEquals(online + " online", sum.getText().toString());
        assertTrue(screen.findViewById(R.id.solve_frame).getHeight() > 0);
    }
}
