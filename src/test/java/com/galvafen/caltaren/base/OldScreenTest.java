package com.galvafen.caltaren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.location.map.TencentMapActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.R;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapperActivity;
import com.galvafen.miao.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** An older screen: its title bar, the loading dialog and a two-button dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OldScreenTest {

    @Test
    public void showsTitleBarLoadingAndDialog() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TencentMapActivity.jump(host, 30.25, 120.15);
        TencentMapActivity screen = Robolectric.buildActivity(TencentMapActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View titleBar = screen.getSupportActionBar().getCustomView();
        assertTrue(titleBar instanceof ITitleView);
        ((ITitleView) titleBar).setCenterTitle("Map");
        assertEquals("Map", ((TextView) titleBar.findViewById(R.id.tv_center)).getText().toString());

        Dialog loading = LoadingWrapper.getInstance().show(screen, "Loading", true);
        assertTrue(loading.isShowing());
        assertEquals("Loading", ((TextView) loading.findViewById(R.id.tv_loading)).getText().toString());
        LoadingWrapper.getInstance().dismiss();
        assertFalse(loading.isShowing());

        // ClickWrapper lets one click through per half second
        Thread.sleep(600);
        List<View> sure = new ArrayList<>();
        DialogWrapper.Builder.with(screen).title("Delete?").content("The note goes away").sureAction(sure::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(1, sure.size());
        assertFalse(dialog.isShowing());

        Thread.sleep(600);
        titleBar.findViewById(R.id.tv_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLoadingClosesOnlyWithItsOwnScreen() {
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        LoadingWrapper.getInstance().show(first.get(), "Loading", true);
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        Dialog saving = LoadingWrapper.getInstance().show(second.get(), "Saving", true);

        first.pause().stop().destroy();
        assertTrue(saving.isShowing());
        second.pause().stop().destroy();
        assertFalse(saving.isShowing());
    }

    @Test
    public void aDialogRecreatedAfterItsProcessDiedCloses() {
        // a new process starts with no builders, so this uuid finds none
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogWrapperActivity.class)
                .putExtra(DialogWrapperActivity.KEY_UUID, "shownBeforeTheProcessDied");
        Activity dialog = Robolectric.buildActivity(DialogWrapperActivity.class, intent).create(new Bundle()).get();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aBottomDialogWithItsOwnViewSurvivesARotation() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View list = new View(host);
        DialogWrapper.getInstance().showOld(DialogWrapper.Builder.with(host).type(DialogWrapper.DialogType.TYPE_BOTTOM).customView(list));
        ActivityController<DialogWrapperActivity> dialog = Robolectric.buildActivity(DialogWrapperActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        dialog.recreate();
        assertEquals(dialog.get().findViewById(R.id.view_bottom_dialog), list.getParent());
    }
}
