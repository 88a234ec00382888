/*
 * Hold-to-record voice button. Pressing the record icon starts AudioRecoderManager, whose status
 * listener feeds elapsed seconds and a sound level into the timer text and the two mic images, and
 * stops recording once the time passes 59 seconds. Dragging right past a threshold switches to a
 * cancel state; releasing then stops and sends, discards, or rejects a recording shorter than one
 * second. Results leave through callbacks set with setAudioFinishRecorderListener. Touches do
 * nothing beyond asking for permission until setHasRecordPermission(true) is called, and reset()
 * returns all per-recording state to idle after each gesture.
 */
package com.galvafen.miao.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.manager.AudioRecoderManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.util.FileUtils;

public class ChatVoiceRecordView extends FrameLayout {
    private static final String TAG = ChatVoiceRecordView.class.getSimpleName();
    private TextView mTvTime;
    private ImageView mIvRecord;
    private TextView mTvMsg;
    private boolean isRecording = false;
    private boolean isTimeOut = false;
    private TextView mTvTimeOut;
    /**
     * Elapsed recording time in whole seconds, written by onUpdate and zeroed by reset().
     */
    private long mTime = 0;
    private static final long MSG_MXA_TIME = 59;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * These codes become the third argument of onNextAction in onStop, chosen by whether mTime is
     * above 59 when onStop runs.
     */
    public final static int MSG_VOICE_STOP = 4; // 超过最大值
    private static final int MSG_VOICE_END = 5; // 录制结束
    private int mCurrentState = STATE_NORMAL;

    /**
     * Touch-down x position, used as the baseline for the horizontal drag distance in ACTION_MOVE.
     */
    private int eventX;
    /**
     * Set once the countdown phase starts in showRemainedTime and cleared by reset().
     */
    boolean isShock = false;
    private TextView mTvTimeUtil;
    private ImageView mIvDelete;
    private Context mContext;
    private AudioRecoderManager mAudioRecorderManager;
    /**
     * Set when the recorder reports an exception while permission is granted. It makes the
     * ACTION_DOWN path bail out and the ACTION_UP path skip all handling until UP or CANCEL clears
     * it.
     */
    private boolean isErr = false;
    /**
     * 0 or 1: whether the delete icon is in its enlarged, highlighted state. Repeated MOVE events
     * check it so the zoom animation plays once per switch.
     */
    private int showDeleteAnimation = 0;
    private OnNextAction<Boolean> onRecordPermissionAction;
    private OnNextAction<Boolean> onCancelNextAction;

    public ChatVoiceRecordView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ChatVoiceRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Defaults to false, so a caller must set it; every touch branch checks it first.
     */
    private boolean mHasRecordPermission = false;

    public boolean isHasRecordPermission() {
        return mHasRecordPermission;
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        this.mHasRecordPermission = hasRecordPermission;
    }

    private void initView() {
        inflate(mContext, R.layout.view_chat_voice_record, this);
        mTvTime = findViewById(R.id.chat_tv_time);
        mIvRecord = findViewById(R.id.chat_iv_record);
        mTvMsg = findViewById(R.id.tv_msg);
        mTvTimeOut = findViewById(R.id.tv_chat_voice_time_out);
        mTvTimeUtil = findViewById(R.id.tv_chat_time_unit);
        mIvDelete = findViewById(R.id.chat_voice_iv_delete);
        mIvMicLeft = findViewById(R.id.iv_mic_image_left);
        mIvMicRight = findViewById(R.id.iv_mic_image_right);
        mIvDelete.setVisibility(INVISIBLE);
        setRecordOnTouchListener();
        String fileDirPath = FileUtils.getAppRecordDir(mContext).toString();
        // The manager is obtained before initEvent, which needs it to register the status
        // listener.
        mAudioRecorderManager = AudioRecoderManager.getInstance(fileDirPath);
        initEvent();
    }

    private void initEvent() {
        mAudioRecorderManager.setOnAudioStatusUpdateListener(new AudioRecoderManager.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db, long time) {
                // Milliseconds are truncated to seconds: 59999 gives 59, 60000 gives 60, which
                // exceeds 59 and triggers the stop below.
                mTime = time / 1000;
                showRemainedTime();
                setMicImage(db);
                if (mTime > 59) {
                    // isTimeOut is set before stopping, so the following ACTION_UP takes the
                    // timeout branch instead of stopping or cancelling again.
                    isTimeOut = true;
                    mAudioRecorderManager.stopRecord();
                }
            }

            @Override
            public void onStop(String filePath) {
                if (onNextAction != null) {
                    if (mTime > 59) {
                        onNextAction.onNext(mTime, filePath, MSG_VOICE_STOP);
                    } else {
                        onNextAction.onNext(mTime, filePath, MSG_VOICE_END);
                    }
                }
            }

            @Override
            public void onException(Exception e) {
                // Exceptions are ignored without permission. With permission, the recording is
                // cancelled, the UI is reset and the cancel callback fires; isErr makes the coming
                // ACTION_UP skip its send logic.
                if (isHasRecordPermission()) {
                    isErr = true;
                    mAudioRecorderManager.cancelRecord();
                    reset();
                    ActionUtils.next(onCancelNextAction, true);
                }
            }
        });
    }

    private OnNextAction3<Long, String, Integer> onNextAction;
    private OnNextAction startRecord;

    /**
     * startRecord fires on a successful start, and nextAction receives seconds, file path and a
     * code. onCancelNextAction fires when a gesture ends (send, discard, too short, cancel or
     * error), and the permission action receives false when pressed without permission.
     */
    public void setAudioFinishRecorderListener(OnNextAction startRecord, OnNextAction3<Long, String, Integer> nextAction, OnNextAction<Boolean> onCancelNextAction, OnNextAction<Boolean> onRecordPromissionAction) {
        this.onNextAction = nextAction;
        this.startRecord = startRecord;
        this.onCancelNextAction = onCancelNextAction;
        this.onRecordPermissionAction = onRecordPromissionAction;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setRecordOnTouchListener() {
        // Returning true from ACTION_DOWN claims the gesture, so this listener receives the MOVE,
        // UP and CANCEL events that follow.
        mIvRecord.setOnTouchListener((View v, MotionEvent event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isHasRecordPermission()) {
                        eventX = (int) event.getX();
                        // startRecord reports failure by returning an Exception rather than
                        // throwing. On failure the state stays normal and isRecording stays false,
                        // so later MOVE events are ignored.
                        Exception exception = mAudioRecorderManager.startRecord();
                        if (isErr || exception != null) {
                            return true;
                        }
                        changeState(STATE_RECORDING);
                        isRecording = true;
                        mIvDelete.setVisibility(VISIBLE);
                        beginScale(R.anim.button_zoom_in, mIvRecord);
                        ActionUtils.next(startRecord);
                    } else {
                        ActionUtils.next(onRecordPermissionAction, false);
                        return true;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (isHasRecordPermission() && isRecording) {
                        // Hysteresis thresholds: more than 200 px right enters cancel, and only a
                        // position 1–19 px right of the start returns to recording; anything in
                        // between keeps the current state. With eventX 100, x = 310 gives 210,
                        // which cancels; moving back to x = 200 (100) still cancels.
                        if (event.getX() - eventX > 200) {
                            changeState(STATE_WANT_TO_CANCEL);
                            if (showDeleteAnimation == 0) {
                                beginScale(R.anim.button_zoom_in, mIvDelete);
                                mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete_selected);
                                showDeleteAnimation = 1;
                            }
                            return true;
                        } else if (event.getX() - eventX < 20 && event.getX() - eventX > 0) {
                            changeState(STATE_RECORDING);
                            if (showDeleteAnimation == 1) {
                                beginScale(R.anim.button_zoom_out, mIvDelete);
                                mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete);
                                showDeleteAnimation = 0;
                            }
                            return true;
                        }
                        return true;
                    } else {
                        return true;
                    }
                case MotionEvent.ACTION_UP:
                    if (isHasRecordPermission()) {
                        if (!isErr) {
                            // There are three release cases. A recording of at least one second
                            // that has not timed out is sent or discarded according to the current
                            // state. A timeout only needs a reset, because onUpdate already
                            // stopped it. Anything else, such as a 0.8 s press (800 / 1000 = 0),
                            // is cancelled with the too-short toast.
                            if (isRecording && mTime >= 1 && !isTimeOut) {
                                if (mCurrentState == STATE_RECORDING) {
                                    mAudioRecorderManager.stopRecord();
                                    ActionUtils.next(onCancelNextAction, true);
                                    //发送
                                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                                    mAudioRecorderManager.cancelRecord();
                                    if (showDeleteAnimation == 1) {
                                        beginScale(R.anim.button_zoom_out, mIvDelete);
                                        mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete);
                                        showDeleteAnimation = 0;
                                        ActionUtils.next(onCancelNextAction, true);
                                    }
                                }
                            } else if (isTimeOut) {
                                reset();
                                return false;
                            } else {
                                mAudioRecorderManager.cancelRecord();
                                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_time_too_short));
                                ActionUtils.next(onCancelNextAction, true);
                            }
                            reset();
                        }
                        // Cleared at the end of every permitted release so the next press can
                        // record again.
                        isErr = false;
                        break;
                    } else {
                        return true;
                    }
                case MotionEvent.ACTION_CANCEL:
                    if (isRecording) {
                        // After a timeout the recorder has already been stopped by onUpdate, so
                        // only an unfinished recording is cancelled.
                        if (!isTimeOut) {
                            mAudioRecorderManager.cancelRecord();
                        }
                        mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete);
                        showDeleteAnimation = 0;
                        reset();
                        ActionUtils.next(onCancelNextAction, true);
                    }
                    isErr = false;
                    return true;
            }
            return false;
        });
    }

    private ImageView mIvMicLeft;
    private ImageView mIvMicRight;

    /**
     * Restores every per-recording flag and widget to idle. With mTime at 0, showRemainedTime
     * takes its normal branch and shows "0".
     */
    private void reset() {
        mTime = 0;
        isShock = false;
        isRecording = false;
        isTimeOut = false;
        beginScale(R.anim.button_zoom_out, mIvRecord);
        mTvTimeOut.setVisibility(GONE);
        mTvTime.setTextColor(RWrapper.getColor(R.color.black));
        mTvTimeUtil.setTextColor(RWrapper.getColor(R.color.black));
        setMicImage(0);
        showRemainedTime();
        mIvDelete.clearAnimation();
        mIvDelete.setVisibility(INVISIBLE);
        changeState(STATE_NORMAL);
    }

    private void showRemainedTime() {
        // Remaining seconds out of 60. At mTime 50 the remaining 10 reaches the threshold and a
        // red countdown "10" appears; at mTime 49 the elapsed "49" is shown in the default colour.
        int remainTime = (int) (60 - mTime);
        int countdownThreshold = 10;
        if (remainTime <= countdownThreshold) {
            if (!isShock) {
                isShock = true;
            }
            mTvTimeOut.setVisibility(VISIBLE);
            mTvTimeOut.setText(RWrapper.getString(R.string.chat_voice_record_time));
            mTvTime.setText(String.valueOf(remainTime));
            mTvTime.setTextColor(RWrapper.getColor(R.color.red));
            mTvTimeUtil.setTextColor(RWrapper.getColor(R.color.red));
        } else {
            mTvTime.setText(String.valueOf(mTime));
        }
    }

    private void changeState(int state) {
        // Skips the work when the state is unchanged, since MOVE events repeatedly request the
        // same state.
        if (mCurrentState == state) {
            return;
        }
        mCurrentState = state;
        switch (mCurrentState) {
            case STATE_NORMAL:
                mIvRecord.setSelected(false);
                mTvMsg.setText(R.string.long_click_record);
                mTvTime.setText(String.valueOf(mTime));
                break;
            case STATE_RECORDING:
                // The record button is deselected again when the state goes back to normal.
                mIvRecord.setSelected(true);
                mTvMsg.setText(R.string.hang_up_finish);
                break;
            case STATE_WANT_TO_CANCEL:
                mTvMsg.setText(R.string.release_cancel);
                break;
        }
    }

    private void doShock() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {100, 400, 100, 400};
        // In a Vibrator pattern the first value is an initial delay and the rest alternate on and
        // off, so this waits 100 ms, vibrates 400, pauses 100 and vibrates 400; -1 means the
        // pattern does not repeat.
        vibrator.vibrate(pattern, -1);
    }

    private synchronized void beginScale(int animation, View view) {
        Animation mAnimation = AnimationUtils.loadAnimation(mContext, animation);
        // The duration is forced to 80 ms whatever the animation resource specifies. With the fill
        // kept, zoom_in leaves a view enlarged until a zoom_out or clearAnimation undoes it.
        mAnimation.setDuration(80);
        mAnimation.setFillAfter(true);
        //动画终止时停留在最后一帧~不然会回到没有执行前的状态
        view.startAnimation(mAnimation);//开始动画
    }

    private void setMicImage(int level) {
        String levelStr;
        // Levels 0–7 map to their word, and any other value, including negatives and values above
        // 8, falls to "eight". Level 3, for example, selects icon_chat_record_left_three and
        // icon_chat_record_right_three.
        switch (level) {
            case 0:
                levelStr = "zero";
                break;
            case 1:
                levelStr = "one";
                break;
            case 2:
                levelStr = "two";
                break;
            case 3:
                levelStr = "three";
                break;
            case 4:
                levelStr = "four";
                break;
            case 5:
                levelStr = "five";
                break;
            case 6:
                levelStr = "six";
                break;
            case 7:
                levelStr = "seven";
                break;
            default:
                levelStr = "eight";
                break;
        }
        setMicImageBackground(mIvMicLeft, "icon_chat_record_left_", levelStr);
        setMicImageBackground(mIvMicRight, "icon_chat_record_right_", levelStr);
    }

    private void setMicImageBackground(ImageView imageView, String name, String level) {
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then removes the background instead of failing.
        int resId = mContext.getResources().getIdentifier(name + level, "drawable", mContext.getPackageName());
        imageView.setBackgroundResource(resId);
    }
}
