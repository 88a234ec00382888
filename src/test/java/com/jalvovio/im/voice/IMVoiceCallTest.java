package com.jalvovio.im.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.service.IMService;

import org.junit.Test;
import stubs.backend.OldImApi;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** A voice call: the caller rings the callee through the backend and hangs up before an answer; the callee, ringing, rejects it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class IMVoiceCallTest {

    @Test
    public void callRingsThePeerAndHangingUpCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OldImSession me = OldImSession.me("13900000101", "Caller");
        OldImSession peer = OldImSession.other("13900000102", "Callee");
        List<String> peerGot = peer.listen();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));

        Intent intent = new Intent(app, IMVoiceActivity.class)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, peer.userId)
                .putExtra(IMConstant.IS_CALLED, false)
                .putExtra(IMConstant.INTENT_KEY_NICKNAME, "Callee");
        ActivityController<IMVoiceActivity> screen = Robolectric.buildActivity(IMVoiceActivity.class, intent).setup();
        Robolectric.buildService(IMService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> "ringing".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)) && !peerGot.isEmpty());
        assertTrue(peerGot.get(0), peerGot.get(0).contains("rtacLink"));

        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
        waitFor(() -> "cancelled".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)) && peerGot.size() > 1);
        assertEquals("cancelled", OldImApi.of(OldImSession.server()).callState(peer.userId));
        assertTrue(peerGot.get(1), peerGot.get(1).contains("rtacCancel"));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void theCalleeSeesOnlyTheRingingRowAndRejects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OldImSession me = OldImSession.me("13900000103", "Callee");
        OldImSession peer = OldImSession.other("13900000104", "Caller");
        List<String> peerGot = peer.listen();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        JsonObject ring = new JsonObject();
        ring.addProperty("channel", String.valueOf(me.userId));
        OldImSession.server().call(peer.token, "POST", "/platform/audio/channel/link", ring);

        // the invitation opens the call screen as MqttManager does
        Intent intent = new Intent(app, IMVoiceActivity.class)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, me.userId)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALL, peer.userId)
                .putExtra(IMConstant.IS_CALLED, true);
        IMVoiceActivity screen = Robolectric.buildActivity(IMVoiceActivity.class, intent).setup().get();
        Robolectric.buildService(IMService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(screen.findViewById(com.jalvovio.im.R.id.im_voice_called_finish).isShown());
        assertFalse(screen.findViewById(com.jalvovio.im.R.id.im_voice_call_finish).isShown());

        screen.findViewById(com.jalvovio.im.R.id.im_voice_called_finish).performClick();
        waitFor(() -> "rejected".equals(OldImApi.of(OldImSession.server()).callState(me.userId)) && OldImSession.any(peerGot, "", "rtacReject"));
        assertEquals("rejected", OldImApi.of(OldImSession.server()).callState(me.userId));
        assertTrue(peerGot.toString(), OldImSession.any(peerGot, "", "rtacReject"));
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
