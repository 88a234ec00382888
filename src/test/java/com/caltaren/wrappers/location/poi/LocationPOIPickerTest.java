package com.caltaren.wrappers.location.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.ShadowTencentLocationManager;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.publish.PublishHomeBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, shadows = ShadowTencentLocationManager.class)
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

    @Test
    public void listsTheNearbyPlacesAndFindsOneByName() throws Exception {
        OldLogin.as("13900001640", "Walker");
        TencentLocationWrapper.getInstance().setSelectPOI(null);
        // the phone stands by the lake, and the app may use its location
        ShadowTencentLocationManager.fix = ShadowTencentLocationManager.at(30.2440, 120.1500, "Zhejiang", "Hangzhou");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.LOCATION_PERMISSIONS);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BindPhoneManager.checkBindPhone(host);
        OldImSession.waitFor(() -> BindPhoneManager.isBindPhone);
        QuickPublishHelper.publishCircle(host);
        PublishHomeBoardActivity board = Robolectric.buildActivity(PublishHomeBoardActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the board takes the fix's city as its place; its location entry asks once, then opens the picker
        OldImSession.waitFor(() -> TencentLocationWrapper.getInstance().getSelectPOI() != null);
        board.findViewById(R.id.tv_location).performClick();
        Thread.sleep(600); // ClickWrapper lets one click through per half second
        Screens.INSTANCE.dialog().findViewById(R.id.btn_sure).performClick();
        LocationPOIActivity picker = Robolectric.buildActivity(LocationPOIActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();

        // the city rows on top, then the places nearest first
        OldImSession.waitFor(() -> titles(picker).contains("The Bund"));
        assertEquals(List.of("Do not show the location", "Hangzhou", "Hangzhou", "West Lake", "Leifeng Pagoda", "Broken Bridge"),
                titles(picker).subList(0, 6));

        Thread.sleep(600);
        picker.getSupportActionBar().getCustomView().findViewById(R.id.tv_right).performClick();
        LocationPOISearchActivity search = Robolectric.buildActivity(LocationPOISearchActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        XEditText query = search.findViewById(R.id.xet_query);
        // a word that names no place leaves only the row that makes a place of it
        query.setText("harbour");
        OldImSession.waitFor(() -> titles(search).equals(List.of("Use this place")));
        query.setText("pagoda");
        OldImSession.waitFor(() -> titles(search).contains("Leifeng Pagoda"));
        assertEquals(List.of("Leifeng Pagoda", "Use this place"), titles(search));
        search.finish();

        Thread.sleep(600);
        // the nearest place is picked, and the board shows it
        Screens.INSTANCE.idleUntil(30000, 100, () -> Screens.INSTANCE.click(picker.getWindow().getDecorView(), "West Lake"));
        assertEquals("West Lake", ((TextView) board.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(picker.isFinishing());
    }

    /** The titles of the places the screen's list holds. */
    private static List<String> titles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv);
        return ((POIAdapter) list.getAdapter()).getData().stream().map(poi -> poi.title).collect(Collectors.toList());
    }
}
