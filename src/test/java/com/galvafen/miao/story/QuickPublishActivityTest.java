package com.galvafen.miao.story;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.circle.share.QuickPublishBean;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.photo.media.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Quick publish: the picked picture and the typed words go on to the choice of whom to send them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class QuickPublishActivityTest {

    @Test
    public void thePictureAndWordsGoToTheTalkList() throws Exception {
        OldLogin.as("13900001544", "Snapper");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/DCIM/roof.png");
        QuickPublishActivity.jump(host, media);
        Intent start = shadowOf(host).getNextStartedActivity();
        QuickPublishActivity screen = Robolectric.buildActivity(QuickPublishActivity.class, start).setup().get();

        ((EditText) screen.findViewById(R.id.edit_publish)).setText("up on the roof");
        screen.findViewById(R.id.imv_public).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkListSelectActivity.class.getName(), next.getComponent().getClassName());
        QuickPublishBean bean = (QuickPublishBean) next.getBundleExtra("INTENT_QUICK_PUBLISH_INFO")
                .getSerializable("INTENT_QUICK_PUBLISH_INFO");
        assertEquals("up on the roof", bean.getContent());
        assertEquals("/sdcard/DCIM/roof.png", bean.getLocalMedia().getPath());
    }
}
