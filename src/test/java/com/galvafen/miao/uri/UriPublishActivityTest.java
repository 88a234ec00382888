package com.galvafen.miao.uri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.publish.UriPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Share a picture in from another app while the app runs: it is posted as a work with the typed words. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UriPublishActivityTest {

    @Test
    public void aSharedPictureIsPosted() throws Exception {
        OldImSession me = OldLogin.as("13900001546", "Sharer");
        Context app = RuntimeEnvironment.getApplication();
        // The app's task, as Android lists it, has the main screen.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf(task).setTaskInfo(info);
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(Collections.singletonList(task));

        File png = new File(app.getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png));
        share.setPackage(app.getPackageName());
        UriPublishActivity screen = Robolectric.buildActivity(UriPublishActivity.class, share).setup().get();

        ((EditText) screen.findViewById(R.id.et_input)).setText("sunset from the hill");
        screen.findViewById(R.id.btn_publish).performClick();
        String[] mine = {""};
        OldImSession.waitFor(() -> (mine[0] = OldImSession.server().call(me.token, "GET",
                "/platform/personal/private?page=1&size=10", null).toString()).contains("sunset from the hill"));
        assertTrue(mine[0], mine[0].contains("sunset from the hill") && mine[0].contains("objectUrl"));
    }
}
