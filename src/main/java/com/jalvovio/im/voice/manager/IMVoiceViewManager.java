/*
 * Binds the call screen's views from the activity and sets them up from IMController's static
 * flags. Connected calls show the timer. Unconnected calls show a tip and either the
 * answer/decline panel or the caller panel. Hang-up buttons do not end the call themselves; they
 * post IMVoiceEndCallEb events that IMService handles. Mute and mic toggles update the local flag,
 * IMVoiceDataManager, the icon and the controller together. Answering goes through a RECORD_AUDIO
 * check, and the activity must forward its permission result to onRequestPermissionsResult for a
 * requested grant to lead to joinChannel.
 */
package com.jalvovio.im.voice.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalvovio.im.R;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class IMVoiceViewManager {

    private Activity activity = null;
    private IMController imController = null;

    /**
     * Seeded from IMVoiceDataManager, so the first tap after reopening the screen toggles from the
     * stored state that the icon already shows.
     */
    private boolean isSilence = IMVoiceDataManager.getInstance().isSilence();
    /**
     * Seeded the same way as isSilence, for the mic toggle.
     */
    private boolean isMic = IMVoiceDataManager.getInstance().isMic();
    /**
     * Matched against the request code in onRequestPermissionsResult, so results of other requests
     * are ignored.
     */
    private final static int PERMISSION_REQ_ID = 22;
    /**
     * Static and only ever set in this class, never reset; it records that the audio permission
     * request was issued.
     */
    public static int isGetPermission = IMConstant.INTENT_TAG_GET_PERMISSION_NO;

    public View titleLayout;
    public CircleImageView avaterImg;
    public TextView userNameTv;
    public TextView tipTv;

    public RelativeLayout calledRela;
    public ImageView calledStart;
    public ImageView calledFinish;

    public RelativeLayout callRela;
    public ImageView callFinish;
    public ImageView callSilence;
    public ImageView callMic;
    public TextView voiceTimeTv;

    /**
     * The activity's layout must already be set, since initView looks views up by ID and setView
     * uses them at once; initView has to run before setView.
     */
    public IMVoiceViewManager(Activity activity, IMController imController) {
        this.activity = activity;
        this.imController = imController;
        initView();
        setView();
    }

    private void initView() {
        titleLayout = activity.findViewById(R.id.ll_voice_call_title);
        avaterImg = activity.findViewById(R.id.im_voice_call_avatar);
        userNameTv = activity.findViewById(R.id.im_voice_call_userName);
        tipTv = activity.findViewById(R.id.im_voice_call_tip);

        calledRela = activity.findViewById(R.id.im_voice_call_called_rela);
        calledStart = activity.findViewById(R.id.im_voice_called_start);
        calledFinish = activity.findViewById(R.id.im_voice_called_finish);

        callRela = activity.findViewById(R.id.im_voice_call_call_rela);
        callFinish = activity.findViewById(R.id.im_voice_call_finish);
        callSilence = activity.findViewById(R.id.im_voice_call_silence);
        callMic = activity.findViewById(R.id.im_voice_call_mic);
        voiceTimeTv = activity.findViewById(R.id.im_voice_call_voice_time);
    }

    /**
     * Tip text depends on direction: an incoming call shows the invitation text, and an outgoing
     * one shows the waiting-for-answer text.
     */
    private void setView() {
        if (IMController.isStartCall) {
            voiceTimeTv.setVisibility(View.VISIBLE);
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(RWrapper.getString(IMController.isCalled ? R.string.invite_to_join_channel : R.string.waiting_for_answer));
            voiceTimeTv.setVisibility(View.GONE);
        }

        // Icons come from the stored flags so a reopened screen shows the current mute and mic
        // state.
        callSilence.setImageResource(IMVoiceDataManager.getInstance().isSilence() ? R.drawable.icon_voice_call_silence_yes : R.drawable.icon_voice_call_silence);
        callMic.setImageResource(IMVoiceDataManager.getInstance().isMic() ? R.drawable.icon_voice_call_mic_yes : R.drawable.icon_voice_call_mic);

        titleLayout.setOnClickListener(v -> {
            FloatBtnManager.getInstance().showOpenFloatPermissionDialog(activity);
        });

        calledStart.setOnClickListener(v -> {
            checkSelfPermission();
        });
        // The decline button releases a call that is already connected and rejects one that is
        // still ringing.
        calledFinish.setOnClickListener(v -> {
            if (IMController.isStartCall){
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_RELEASE));
            }else {
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_REJECT));
            }
        });

        // The four steps keep the local flag, the stored flag, the icon and the audio stream in
        // step; skipping the store would make a reopened screen show and toggle from stale state.
        callSilence.setOnClickListener(v -> {
            isSilence = !isSilence;
            IMVoiceDataManager.getInstance().setSilence(isSilence);
            callSilence.setImageResource(isSilence ? R.drawable.icon_voice_call_silence_yes : R.drawable.icon_voice_call_silence);
            imController.muteLocalAudioStream(isSilence);
        });
        // Before connection the caller's hang-up is sent as a cancel, not a release.
        callFinish.setOnClickListener(v -> {
            if (IMController.isStartCall) {
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_RELEASE));
            } else {
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_NO_CONNECT_CANCEL));
            }
        });
        // The mic flag is passed to the controller's localSilence.
        callMic.setOnClickListener(v -> {
            isMic = !isMic;
            IMVoiceDataManager.getInstance().setMic(isMic);
            callMic.setImageResource(isMic ? R.drawable.icon_voice_call_mic_yes : R.drawable.icon_voice_call_mic);
            imController.localSilence(isMic);
        });

        // Only an incoming call that is not yet connected shows the answer/decline panel; every
        // other case shows the caller panel. This method leaves the other panel as the layout set
        // it.
        if (IMController.isCalled && !IMController.isStartCall) {
            calledRela.setVisibility(View.VISIBLE);
        } else {
            callRela.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be forwarded from the activity's result callback. An empty result array, from an
     * interrupted request, is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                joinChannel();
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.float_dialog_permission_local_audio));
                // A denial ends the call: the called side sends a reject, and the caller sends a
                // no-connect cancel.
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMController.isCalled ? IMVoiceEndCallEb.CALL_REJECT : IMVoiceEndCallEb.CALL_NO_CONNECT_CANCEL));
            }
        }
    }

    /**
     * When the permission is already granted the call joins at once; otherwise the join happens
     * later in onRequestPermissionsResult.
     */
    public void checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            isGetPermission = IMConstant.INTENT_TAG_GET_PERMISSION_AUDIO;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQ_ID);
        } else {
            joinChannel();
        }
    }

    /**
     * The caller sends a connect request, while the called side joins the channel directly.
     */
    private void joinChannel() {
        if (!IMController.isCalled) {
            imController.sendConnectRequest();
        } else {
            imController.joinChannel();
        }
    }



}
