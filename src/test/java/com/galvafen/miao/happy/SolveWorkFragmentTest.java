package com.galvafen.miao.happy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.account.OldLogin;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.manager.AudioRecoderManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** A voice answer to a fetched voice bottle: what I record shows as a voice row under the bottle and reaches its author. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SolveWorkFragmentTest {

    @After
    public void leaveTheShop() {
        OldLogin.leaveShop();
    }

    @Test
    public void aRecordedAnswerShowsUnderTheBottle() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OldLogin.Bottle bottle = OldLogin.fetchBottle("13900001574", "13900001575", "Singer", "sing me to sleep", "talkType", 3); // answered by voice
        View work = bottle.shop.findViewById(R.id.frame_solve);
        work.findViewById(R.id.etv_comment).performClick();
        View[] record = new View[1];
        OldImSession.waitFor(() -> {
            Dialog d = Screens.INSTANCE.dialog();
            return d != null && (record[0] = d.findViewById(R.id.chat_iv_record)) != null;
        });
        record[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone fills the file the recorder was given
        Field path = AudioRecoderManager.class.getDeclaredField("filePath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(AudioRecoderManager.getInstance(null))).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) { // held for a second and a half
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        record[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));

        ViewGroup answers = work.findViewById(R.id.rv_comment);
        Screens.INSTANCE.idleUntil(30000, 100, () -> answers.getChildCount() > 0
                && answers.getChildAt(0).findViewById(R.id.voice_send_layout).getHeight() > 0);
        assertTrue(answers.getChildAt(0).findViewById(R.id.iv_voice_content).isShown());
        // and it reaches the bottle's author, in a talk with me
        String[] talks = {""};
        OldImSession.waitFor(() -> (talks[0] = OldImSession.server().call(bottle.author.token, "GET", "/platform/talkGateWay/talkList", null)
                .toString()).contains("\"messageType\":3"));
        assertTrue(talks[0], talks[0].contains("\"messageType\":3") && talks[0].contains("Listener"));
    }
}
