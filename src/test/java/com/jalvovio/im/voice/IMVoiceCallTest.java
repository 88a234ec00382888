package com.jalvovio.im.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.handler.IMRtcEngineEventHandler;
import com.jalvovio.im.voice.manager.IMVoiceDataManager;
import com.jalvovio.im.voice.service.IMService;

import org.junit.After;
import org.junit.Test;
import stubs.backend.OldImApi;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** A voice call: the caller rings the callee through the backend and hangs up before an answer; the callee, ringing, rejects it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class IMVoiceCallTest {

    private OldImSession me, peer;
    private ActivityController<IMVoiceActivity> screen;
    private ServiceController<IMService> service;

    /** Me and the peer, the microphone granted, the call screen on the app's intent (the chat's, or MqttManager's on a ring) and its service; what reaches the peer. */
    private List<String> call(String mine, String theirs, java.util.function.Supplier<Intent> intent) throws Exception {
        me = OldImSession.me(mine, "Me");
        peer = OldImSession.other(theirs, "Peer");
        List<String> peerGot = peer.listen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        screen = Robolectric.buildActivity(IMVoiceActivity.class, intent.get()).setup();
        service = Robolectric.buildService(IMService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        return peerGot;
    }

    /** Leaves the call screen and its service, which both listen on the event bus, so neither takes a later case's events. */
    @After
    public void leaveTheCall() {
        if (screen != null) screen.pause().stop().destroy();
        if (service != null) service.destroy();
    }

    @Test
    public void callRingsThePeerAndHangingUpCancelsIt() throws Exception {
        List<String> peerGot = call("13900000101", "13900000102", () -> new Intent(RuntimeEnvironment.getApplication(), IMVoiceActivity.class)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, peer.userId)
                .putExtra(IMConstant.IS_CALLED, false)
                .putExtra(IMConstant.INTENT_KEY_NICKNAME, "Peer"));
        OldImSession.waitFor(() -> "ringing".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)) && !peerGot.isEmpty());
        assertTrue(peerGot.get(0), peerGot.get(0).contains("rtacLink"));

        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
        OldImSession.waitFor(() -> "cancelled".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)) && peerGot.size() > 1);
        assertEquals("cancelled", OldImApi.of(OldImSession.server()).callState(peer.userId));
        assertTrue(peerGot.get(1), peerGot.get(1).contains("rtacCancel"));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aCallEndedMutedLeavesTheNextCallUnmuted() throws Exception {
        java.util.function.Supplier<Intent> ring = () -> new Intent(RuntimeEnvironment.getApplication(), IMVoiceActivity.class)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, peer.userId)
                .putExtra(IMConstant.IS_CALLED, false)
                .putExtra(IMConstant.INTENT_KEY_NICKNAME, "Peer");
        call("13900000111", "13900000112", ring);
        OldImSession.waitFor(() -> "ringing".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)));
        android.widget.ImageView silence = screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_silence);
        silence.performClick();
        assertEquals(com.jalvovio.im.R.drawable.icon_voice_call_silence_yes, shadowOf(silence.getDrawable()).getCreatedFromResId());
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
        OldImSession.waitFor(() -> "cancelled".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)));
        leaveTheCall();

        screen = Robolectric.buildActivity(IMVoiceActivity.class, ring.get()).setup();
        service = Robolectric.buildService(IMService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        OldImSession.waitFor(() -> "ringing".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)));
        silence = screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_silence);
        int shown = shadowOf(silence.getDrawable()).getCreatedFromResId();
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
        OldImSession.waitFor(() -> "cancelled".equals(OldImApi.of(OldImSession.server()).callState(peer.userId)));
        assertEquals(com.jalvovio.im.R.drawable.icon_voice_call_silence, shown);
    }

    @Test
    public void theCalleeSeesOnlyTheRingingRowAndRejects() throws Exception {
        List<String> peerGot = call("13900000103", "13900000104", () -> {
            JsonObject ring = new JsonObject();
            ring.addProperty("channel", String.valueOf(me.userId));
            OldImSession.server().call(peer.token, "POST", "/platform/audio/channel/link", ring);
            return new Intent(RuntimeEnvironment.getApplication(), IMVoiceActivity.class)
                    .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, me.userId)
                    .putExtra(IMConstant.KEY_CHAT_USER_ID_CALL, peer.userId)
                    .putExtra(IMConstant.IS_CALLED, true);
        });
        assertTrue(screen.get().findViewById(com.jalvovio.im.R.id.im_voice_called_finish).isShown());
        assertFalse(screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).isShown());

        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_called_finish).performClick();
        OldImSession.waitFor(() -> "rejected".equals(OldImApi.of(OldImSession.server()).callState(me.userId)) && OldImSession.any(peerGot, "", "rtacReject"));
        assertEquals("rejected", OldImApi.of(OldImSession.server()).callState(me.userId));
        assertTrue(peerGot.toString(), OldImSession.any(peerGot, "", "rtacReject"));
    }

    /** The caller's intent of a call to the peer, as the chat starts it. */
    private Intent calling() {
        return new Intent(RuntimeEnvironment.getApplication(), IMVoiceActivity.class)
                .putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, peer.userId)
                .putExtra(IMConstant.IS_CALLED, false)
                .putExtra(IMConstant.INTENT_KEY_NICKNAME, "Peer");
    }

    @Test
    public void thePeerLeavingTheChannelEndsTheCall() throws Exception {
        call("13900000105", "13900000106", this::calling);
        new IMRtcEngineEventHandler().onUserOffline((int) peer.userId, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void muteTurnsOffAgainAfterTheScreenIsReopened() throws Exception {
        call("13900000107", "13900000108", this::calling);
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_silence).performClick();
        assertTrue(IMVoiceDataManager.getInstance().isSilence());
        screen.recreate();
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_silence).performClick();
        assertFalse(IMVoiceDataManager.getInstance().isSilence());
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTheCallRinging() throws Exception {
        call("13900000109", "13900000110", this::calling);
        // 22 is the call screen's audio permission request; an interrupted request answers with no results.
        screen.get().onRequestPermissionsResult(22, new String[0], new int[0]);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.get().isFinishing());
        screen.get().findViewById(com.jalvovio.im.R.id.im_voice_call_finish).performClick();
    }
}
