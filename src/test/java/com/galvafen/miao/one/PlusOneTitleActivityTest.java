package com.galvafen.miao.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** "Plus one": naming a new plan and saving it stores the plan on the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PlusOneTitleActivityTest {

    @Test
    public void savingANameCreatesThePlan() throws Exception {
        OldImSession me = OldImSession.me("13900000501", "Planner");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlusOneTitleActivity.class)
                .putExtra(PlusOneTitleActivity.PARAM_TYPE, PlusOneTitleActivity.TYPE_CREATE);
        ActivityController<PlusOneTitleActivity> screen = Robolectric.buildActivity(PlusOneTitleActivity.class, intent).setup();
        PlusOneTitleActivity activity = screen.get();

        ((EditText) activity.findViewById(R.id.xet_input)).setText("Read daily");
        activity.getWindow().getDecorView().findViewById(R.id.tv_right).performClick();
        OldImSession.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(OldImSession.server().call(me.token, "GET", "/platform/plusOne/list", null).toString().contains("Read daily"));
    }

    @Test
    public void aWordOfAFullNameIsTypedOver() {
        OldImSession.me("13900000502", "Planner");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlusOneTitleActivity.class)
                .putExtra(PlusOneTitleActivity.PARAM_TYPE, PlusOneTitleActivity.TYPE_CREATE);
        PlusOneTitleActivity activity = Robolectric.buildActivity(PlusOneTitleActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.xet_input);

        // twelve characters, the most a name takes; "weekly" is selected and "daily" typed over it
        input.setText("Read weekly!");
        input.getText().replace(5, 11, "daily");
        assertEquals("Read daily!", input.getText().toString());
    }
}
