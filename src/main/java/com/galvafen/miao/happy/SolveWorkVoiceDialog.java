/*
 * Shows a bottom-anchored voice-recording dialog that hosts a ChatVoiceFragment driven by a
 * ChatVoicePresenter writing into the app's record directory. onCreateView builds the fragment and
 * presenter, wires the recording callbacks in initEvent, and lazily obtains the shared
 * VoiceCallController and a MusicController for audio focus. When recording starts, the callbacks
 * stop any playing voice message, mute an active voice call and request audio focus if music is
 * playing. When recording finishes they pass duration, file path and size to the caller's end
 * action and unmute the call; a cancel only unmutes. setPermission and setEndAction may be called
 * before the dialog is shown.
 */
package com.galvafen.miao.happy;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatVoiceFragment;
import com.galvafen.miao.chat.ChatVoicePresenter;
import com.galvafen.miao.chat.group.MusicController;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.mini.util.FileUtils;

public class SolveWorkVoiceDialog extends DialogFragment {

    private String TAG = "SolveWorkVoiceDialog";
    private ChatVoicePresenter chatVoicePresenter;  //语音录制presenter
    private ChatVoiceFragment chatVoiceFragment;
    /**
     * Receives the recording's duration, file path and size when the presenter reports a finished
     * recording; when null, the result is not delivered and the call is not unmuted on that path.
     */
    private OnNextAction3<Long, String, Integer> endAction; //语音结束操作
    /**
     * Kept here so a permission set before onCreateView is still applied to the presenter created
     * there.
     */
    private boolean isPermission;
    private Context mContext;
    private VoiceCallController voiceCallController;
    private MusicController musicController;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.VoiceDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity; it is cast to Activity below to reach the App's shared voice-call
        // controller.
        mContext = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_solve_work_voice, container);
        chatVoiceFragment = new ChatVoiceFragment();
        String rootPath = FileUtils.getAppRecordDir(mContext).toString();
        chatVoicePresenter = new ChatVoicePresenter(chatVoiceFragment, rootPath);
        // Pushes any permission stored by an earlier setPermission call into the newly built
        // presenter.
        chatVoicePresenter.setHasRecordPermission(isPermission);
        chatVoiceFragment.setPresenter(chatVoicePresenter);
        // commitAllowingStateLoss lets the child fragment be attached even if the state was
        // already saved, instead of throwing IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(R.id.content_fragment, chatVoiceFragment).commitAllowingStateLoss();
        initEvent();
        // Fetched once and kept, so a recreated view reuses the same controller.
        if (voiceCallController == null && mContext != null) {
            voiceCallController = ((App) ((Activity) mContext).getApplication()).getVoiceCallController();
        }
        // The listener and MusicController are created only above API level 7; on older devices
        // isMusicActive and applyAudioPermission return false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            if (onAudioFocusChangeListener == null) {
                onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                        // Only logs focus changes
                        switch (focusChange) {
                            case AudioManager.AUDIOFOCUS_GAIN:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                break;
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                break;
                        }
                    }
                };
            }
            // Built once with the logging listener; the two wrapper methods at the end delegate to
            // it.
            if (musicController == null && onAudioFocusChangeListener != null && mContext != null) {
                musicController = new MusicController(mContext, onAudioFocusChangeListener);
            }
        }
        return view;
    }

    public void setPermission(boolean permission) {
        this.isPermission = permission;
        if (chatVoicePresenter != null) {
            chatVoicePresenter.setHasRecordPermission(permission);
        }
    }

    private void initEvent() {
        // The four lambdas are, in order, the record-start, record-finish, cancel and ready
        // callbacks; the ready callback does nothing.
        chatVoicePresenter.setRecordAction((startRecord) -> {
            checkPlayVoice();
            // Only while a call is active are both directions muted and the recording signal
            // volume set to 100.
            if (voiceCallController != null && voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(true);
                voiceCallController.muteLocalAudioStream(true);
                voiceCallController.adjustRecordingSignalVolume(100);
            }
            // Audio focus is requested only when music is already playing.
            if (isMusicActive()) {
                applyAudioPermission();
            }
        }, (duration, filePath, currentSize) -> {
            if (endAction != null) {
                endAction.onNext(duration, filePath, currentSize);
                if (voiceCallController != null && voiceCallController.isChatting()) {
                    voiceCallController.muteAllRemoteAudioStreams(false);
                    voiceCallController.muteLocalAudioStream(false);
                }
            }
        }, (cancel) -> {
            if (voiceCallController != null && voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(false);
                voiceCallController.muteLocalAudioStream(false);
            }
        }, (isReady) -> {

        });
    }

    /**
     * description: 结束播放录音
     */
    public void checkPlayVoice() {
        // Any voice message being played through the shared MediaPlayManager is stopped before
        // recording starts.
        if (MediaPlayManager.getInstance().isPlaying()) {
            MediaPlayManager.getInstance().stopPlayVoice();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Fills the full width (-1 is MATCH_PARENT) with 40% of the screen height, for example
        // 2000 px tall gives 800 px, anchored to the bottom.
        int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.4);
        window.setLayout(-1, height);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setEndAction(OnNextAction3<Long, String, Integer> endAction) {
        this.endAction = endAction;
    }

    public void showVoiceDialog(@NonNull FragmentManager fragmentManager) {
        // The isAdded check keeps a second show call from adding the dialog again under the same
        // tag while it is attached.
        if (!isAdded()) {
            this.show(fragmentManager, "voice_dialog_fragment");
        }
    }

    public boolean isMusicActive() {
        // Returns false until onCreateView has created the MusicController.
        return musicController != null ? musicController.isMusicActive() : false;
    }

    public boolean applyAudioPermission() {
        return musicController != null ? musicController.applyAudioPermission() : false;
    }
}
