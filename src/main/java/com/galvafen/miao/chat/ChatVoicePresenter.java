/*
 * Runs the hold-to-talk recording gesture on top of the recorder from AudioRecoderManager. DOWN
 * starts recording, a slide more than 200 px to the right enters the cancel zone, and UP either
 * stops and keeps the recording, discards it, or rejects one shorter than a second. The recorder's
 * callbacks update the elapsed seconds, mic level and countdown on the view and stop recording
 * once more than 59 s have passed. When the recorder stops, the duration, file path and an end
 * code go to the caller's action. The touch handler and the callbacks share the timer, state and
 * flags, which reset clears while restoring the view. Actions come from setRecordAction and
 * permission from setHasRecordPermission; without permission, DOWN only requests it.
 */
package com.galvafen.miao.chat;

import android.view.MotionEvent;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.IChatVoiceContact;
import com.galvafen.miao.manager.AudioRecoderManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述 语音聊天实现类
 */

public class ChatVoicePresenter implements IChatVoiceContact.Presenter {
    private static final String TAG = ChatVoicePresenter.class.getSimpleName();

    /**
     * Button states, applied through the view's changeState.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * End codes passed with a finished recording: MSG_VOICE_STOP when the elapsed seconds exceed
     * the limit, MSG_VOICE_END otherwise.
     */
    public static final int MSG_VOICE_STOP = 4;
    private static final int MSG_VOICE_END = 5;
    /**
     * Limit in whole seconds; recording is stopped once elapsed time goes above it, that is from
     * 60 s.
     */
    private static final long MSG_MXA_TIME = 59L;

    /**
     * 是否正在录音
     */
    private boolean isRecording = false;
    /**
     * 录音时长是否超过限制
     */
    private boolean isTimeOut = false;
    /**
     * 录音当前按钮状态
     */
    private int mCurrentState = STATE_NORMAL;
    /**
     * 录音时长，秒
     */
    private long mTime = 0;

    /**
     * Run after recording starts without error.
     */
    private OnNextAction startRecordAction;

    /**
     * Receives the elapsed seconds, file path and end code when the recorder reports a stop.
     */
    private OnNextAction3<Long, String, Integer> onNextAction;

    /**
     * Run with true after a release, a cancel, too-short input or a recorder error.
     */
    private OnNextAction<Boolean> onCancelNextAction;

    /**
     * Run on DOWN when recording is not permitted.
     */
    private OnNextAction<Boolean> onRecordPermissionAction;
    /**
     * 异常
     */
    private boolean isErr = false;
    /**
     * 是否展示删除动画
     */
    private boolean showDeleteAnimation = false;
    /**
     * 不同音量对应的图片
     */
    private Map<Integer, String> micImageMap = new HashMap<>();
    /**
     * 录音管理器
     */
    private AudioRecoderManager mAudioRecorderManager;

    /**
     * 手指滑动的X坐标
     */
    private int eventX;

    /**
     * View driven by every state change; set once in the constructor.
     */
    private IChatVoiceContact.IChatVoiceView chatVoiceView;
    /**
     * 是否允许录音
     */
    private boolean mHasRecordPermission = false;

    /**
     * The status listener is registered on the recorder obtained for rootPath during construction,
     * so its callbacks arrive here.
     */
    public ChatVoicePresenter(IChatVoiceContact.IChatVoiceView chatVoiceView, String rootPath) {
        this.chatVoiceView = chatVoiceView;
        //初始化图片
        initMicImage();
        mAudioRecorderManager = AudioRecoderManager.getInstance(rootPath);
        audioStatusUpdateListener();
    }

    private void initMicImage() {
        // Keys are volume levels 0 to 8 and the names become drawable suffixes in the view; any
        // other level maps to null.
        micImageMap.put(0, "zero");
        micImageMap.put(1, "one");
        micImageMap.put(2, "two");
        micImageMap.put(3, "three");
        micImageMap.put(4, "four");
        micImageMap.put(5, "five");
        micImageMap.put(6, "six");
        micImageMap.put(7, "seven");
        micImageMap.put(8, "eight");
    }

    private void audioStatusUpdateListener() {
        mAudioRecorderManager.setOnAudioStatusUpdateListener(new AudioRecoderManager.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db, long time) {
                // Elapsed time arrives in milliseconds and is truncated to whole seconds; e.g.
                // 60500 ms gives 60, which exceeds 59, sets isTimeOut and stops the recorder.
                mTime = time / 1000;
                showRemainedTime();
                //更改音量
                chatVoiceView.setMicImage(db);
                //时间超过59s时
                if (mTime > MSG_MXA_TIME) {
                    //记录该次语音输入时间过长
                    isTimeOut = true;
                    mAudioRecorderManager.stopRecord();
                }
            }

            @Override
            public void onStop(String filePath) {
                // The end code is chosen from mTime as it stands when the stop arrives; with no
                // action set, the file path is not passed on.
                if (onNextAction != null) {
                    if (mTime > MSG_MXA_TIME) {
                        onNextAction.onNext(mTime, filePath, MSG_VOICE_STOP);
                    } else {
                        onNextAction.onNext(mTime, filePath, MSG_VOICE_END);
                    }

                }
            }

            @Override
            public void onException(Exception e) {
                // The error flag keeps DOWN from entering the recording state and UP from
                // stopping, until UP or CANCEL clears it; the recording is discarded and the view
                // reset.
                isErr = true;
                mAudioRecorderManager.cancelRecord();
                //释放资源
                reset();
                ActionUtils.next(onCancelNextAction, true);
            }
        });
    }

    /*------录音-----*/
    @Override
    public boolean setRecordOnTouchListener(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without permission each DOWN only asks for it through onRecordPermissionAction;
                // the touch is still consumed.
                if (mHasRecordPermission) {
                    // The start X is kept to measure the slide toward the cancel zone.
                    eventX = (int) event.getX();
                    //返回录音开始时的异常，null-无异常
                    Exception ex = mAudioRecorderManager.startRecord();
                    // The view changes only when the recorder started without an exception and no
                    // earlier error is pending; true is returned either way.
                    if (!isErr && ex == null) {
                        //changeState
                        chatVoiceView.changeState(STATE_RECORDING);
                        isRecording = true;
                        //voiceView
                        chatVoiceView.setVoiceViewAnim(true);
                        ActionUtils.next(startRecordAction);
                    }
                    return true;
                } else {
                    ActionUtils.next(onRecordPermissionAction);
                    return true;
                }
            case MotionEvent.ACTION_MOVE:
                if (mHasRecordPermission) {
                    // Only the horizontal distance from the DOWN point counts: more than 200 px
                    // right enters the cancel zone, between 0 and 20 px exclusive returns to
                    // recording, and any other distance keeps the current state.
                    if (isRecording) {
                        //out
                        if (event.getX() - eventX > 200) {
                            //STATE_WANT_TO_CANCEL
                            chatVoiceView.changeState(STATE_WANT_TO_CANCEL);
                            // The flag makes the delete animation play once per entry into the
                            // zone rather than on each MOVE.
                            if (!showDeleteAnimation) {
                                showDeleteAnimation = true;
                                chatVoiceView.setDeleteViewAnim(true);
                            }
                            return true;
                        } else if (event.getX() - eventX < 20 && event.getX() - eventX > 0) {
                            chatVoiceView.changeState(STATE_RECORDING);

                            if (showDeleteAnimation) {
                                showDeleteAnimation = false;
                                chatVoiceView.setDeleteViewAnim(false);
                            }
                            return true;
                        }
                    }
                    return true;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_UP:
                if (mHasRecordPermission) {
                    if (!isErr) {
                        // A recording shorter than one whole second takes the too-short branch;
                        // e.g. 900 ms gives mTime 0.
                        if (isRecording && mTime >= 1) {
                            // In the recording state the recorder is stopped, the same call
                            // onUpdate uses at the time limit before the file is reported.
                            if (mCurrentState == STATE_RECORDING) {
                                //release
                                mAudioRecorderManager.stopRecord();
                                ActionUtils.next(onCancelNextAction, true);
                            } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                                //cancel
                                mAudioRecorderManager.cancelRecord();
                                // Here the cancel action runs only if the delete animation was
                                // showing.
                                if (showDeleteAnimation) {
                                    showDeleteAnimation = false;
                                    chatVoiceView.setDeleteViewAnim(false);
                                    ActionUtils.next(onCancelNextAction, true);
                                }
                            }

                        } else {
                            //录音时间太短，时间到时不执行onCancelNextAction（时间结束会自动获得语音地址）
                            if (isTimeOut) {
                                // After a timeout the recorder was already stopped by onUpdate, so
                                // only the view and flags are reset.
                                reset();
                                return false;
                            }
                            mAudioRecorderManager.cancelRecord();
                            ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_time_too_short));
                            ActionUtils.next(onCancelNextAction, true);
                        }
                        reset();
                    }
                    // Clearing the error here lets the next gesture start normally.
                    isErr = false;
                    return false;
                } else {
                    return true;
                }
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture discards a live recording unless the time limit has
                // already stopped it.
                if (isRecording && !isTimeOut) {
                    mAudioRecorderManager.cancelRecord();
                    if (showDeleteAnimation) {
                        showDeleteAnimation = false;
                        chatVoiceView.setDeleteViewAnim(false);
                    }
                    ActionUtils.next(onCancelNextAction, true);
                }
                reset();
                isErr = false;
                return false;
        }
        return false;
    }

    @Override
    public void cancelRecord() {
        // Uses stopRecord, the same call the release path uses to keep a recording, rather than
        // cancelRecord.
        if (mAudioRecorderManager != null) {
            mAudioRecorderManager.stopRecord();
        }
        ActionUtils.next(onCancelNextAction, true);
        reset();
    }

    private void reset() {
        // mCurrentState and isErr are left alone; the view's resetView sets the state back to
        // NORMAL.
        mTime = 0;
        isRecording = false;
        isTimeOut = false;

        chatVoiceView.resetView();
    }

    /**
     * 剩余时长
     */
    private void showRemainedTime() {
        // Remaining seconds count down from 60, and countdown mode starts at 10 remaining, that is
        // 50 s elapsed.
        int countdownThreshold = 10;
        int remainedTime = (int) (60 - mTime);
        boolean isCountdown = remainedTime <= countdownThreshold;
        chatVoiceView.showRemainedTime(isCountdown, remainedTime);

    }

    @Override
    public long getTime() {
        return mTime;
    }

    @Override
    public String getMicImageLevel(int level) {
        // Returns null for levels outside 0 to 8.
        return micImageMap.get(level);
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    /**
     * 设置录音的event
     */
    @Override
    public void setRecordAction(OnNextAction nextAction, OnNextAction3<Long, String, Integer> mNextAction,
                                OnNextAction<Boolean> cancelNextAction, OnNextAction<Boolean> recordPermissionAction) {
        startRecordAction = nextAction;
        onNextAction = mNextAction;
        onCancelNextAction = cancelNextAction;
        onRecordPermissionAction = recordPermissionAction;
    }

    @Override
    public void setHasRecordPermission(boolean hasRecordPermission) {
        mHasRecordPermission = hasRecordPermission;
    }

    @Override
    public void destroy() {
        // Releases the recorder; the fragment calls this from onDestroyView.
        if (mAudioRecorderManager != null) {
            mAudioRecorderManager.destroy();
        }
    }

    @Override
    public void start() {

    }
}
