package com.caltaren.wrappers.location.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.miao.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LocationPOIPickerTest {

    @Test
    public void picksAPlaceNamedByTheUser() throws InterruptedException {
        POI here = new POI();
        here.id = "LOCAL_CUSTOM";
        here.location = new Location();
        here.location.lat = 30.25;
        here.location.lng = 120.15;
        TencentLocationWrapper.getInstance().setSelectPOI(here);
        List<POI> picked = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TencentLocationWrapper.getInstance().choosePOI(host, picked::add);
        assertEquals(LocationPOIActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Intent intent = new Intent(host, LocationPOICustomActivity.class)
                .putExtra(LocationPOICustomActivity.KEY_POI, here)
                .putExtra(LocationPOICustomActivity.KEY_CONTENT, "Lake");
        LocationPOICustomActivity custom = Robolectric.buildActivity(LocationPOICustomActivity.class, intent).setup().get();
        EditText name = custom.findViewById(R.id.et_custom);
        assertEquals("Lake", name.getText().toString());
        name.setText("West Lake");
        Thread.sleep(600); // ClickWrapper lets one click through per half second
        custom.getSupportActionBar().getCustomView().findViewById(R.id.tv_right).performClick();

        assertEquals(1, picked.size());
        assertEquals("West Lake", picked.get(0).title);
        assertEquals(120.15, picked.get(0).location.lng, 0);
        assertTrue(custom.isFinishing());
    }
}
