/*
 * Shows the circle voice-recording screen and forwards its taps to a CircleVoicePresenter. The
 * presenter calls back into the public methods here to switch the screen between a 3-2-1
 * countdown, recording, paused, timed-out and idle states. It must be supplied through
 * setPresenter before the first tap or state call, because every listener and several of those
 * methods read it. Mic-level images are picked by drawable name from a level word the presenter
 * supplies, and the time label turns red in the final countdown.
 */
package com.galvafen.miao.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.StringUtils;

public class CircleVoiceFragment extends BaseFragment {

    private TextView mTvTime;
    private ImageView mIVRecordBg, mIVRecord;
    private ImageView mIVOk, mIvDelete;

    private TextView mTVCountdown, mTVTip, mTVTimeout, mTVTimeUnit, mTVSelectFile;

    private ImageView mIVPause;

    private CircleVoicePresenter presenter;
    private ImageView mIVLeft, mIVRight;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_circle_voice_record;
    }

    @Override
    protected void initViews(View view) {
        mTvTime = view.findViewById(R.id.chat_tv_time);
        mIVOk = view.findViewById(R.id.chat_voice_iv_ok);
        mIvDelete = view.findViewById(R.id.chat_voice_iv_delete);
        mIVRecordBg = view.findViewById(R.id.chat_iv_record_bg);
        mIVRecord = view.findViewById(R.id.chat_iv_record_icon);
        mIVPause = view.findViewById(R.id.chat_iv_record_pause);
        mTVCountdown = view.findViewById(R.id.circle_record_countdown_tv);
        mTVSelectFile = view.findViewById(R.id.tv_circle_select_file);
        mTVTip = view.findViewById(R.id.tv_tip);
        mTVTimeout = view.findViewById(R.id.tv_chat_voice_time_out);
        mTVTimeUnit = view.findViewById(R.id.tv_chat_time_unit);
        mIVLeft = view.findViewById(R.id.iv_mic_image_left);
        mIVRight = view.findViewById(R.id.iv_mic_image_right);

        // The listeners read the presenter field only when clicked, so setPresenter may come after
        // initViews as long as it precedes the first tap.
        addListener();

    }

    /**
     * Called once per countdown tick before recording starts, e.g. with 3, then 2, then 1. It
     * hides the record, pause and file-picker controls so only the number and its tip remain.
     */
    public void setmTVCountdown(int countdown) {
        mTVSelectFile.setVisibility(View.GONE);
        mIVRecord.setVisibility(View.GONE);
        mIVPause.setVisibility(View.GONE);
        mTVCountdown.setVisibility(View.VISIBLE);
        mTVCountdown.setText("" + countdown);
        mTVTip.setText(RWrapper.getString(R.string.countdown_record));
    }

    /**
     * Paused state: the record button resumes recording, and ok and delete become available.
     */
    public void clickPauseRecord(int recordTime) {
        mIVRecord.setVisibility(View.VISIBLE);
        mIVOk.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
        mIVPause.setVisibility(View.GONE);
        mTVCountdown.setVisibility(View.GONE);

        mTVTip.setText(RWrapper.getString(R.string.continue_record));

        // Below the presenter's 10-second minimum the ok button gets the unselector drawable, e.g.
        // 7 seconds gets the unselector and 12 seconds the selector.
        mIVOk.setImageResource(recordTime < presenter.RECORD_TIME_MIN ? R.drawable.voice_ok_unselector : R.drawable.voice_ok_selector);


    }

    /**
     * While recording only the pause control is shown, so ok and delete cannot be pressed
     * mid-segment.
     */
    public void clickStartRecord() {
        mIVOk.setVisibility(View.GONE);
        mIvDelete.setVisibility(View.GONE);
        mIVRecord.setVisibility(View.GONE);
        mIVPause.setVisibility(View.VISIBLE);
        mTVCountdown.setVisibility(View.GONE);

        mTVTip.setText(RWrapper.getString(R.string.click_pause));

    }

    public void timeout() {
        // Pins the displayed time to the 60-second maximum and restores the black colors that the
        // countdown turned red.
        mTvTime.setText(presenter.RECORD_TIME_MAX + "");
        mTvTime.setTextColor(RWrapper.getColor(R.color.black));
        mTVTimeUnit.setTextColor(RWrapper.getColor(R.color.black));
        mTVTimeout.setVisibility(View.GONE);
        mIVRecord.setVisibility(View.VISIBLE);
        mIVPause.setVisibility(View.GONE);
        mIVOk.setVisibility(View.VISIBLE);
        mIvDelete.setVisibility(View.VISIBLE);
        mTVTip.setText(RWrapper.getString(R.string.record_timeout));
    }

    public void clickFinishOrDeleteRecord() {
        // Idle state with time 0 and the file picker visible again; the presenter reaches this
        // both after finishing and through destroy.
        mTVSelectFile.setVisibility(View.VISIBLE);
        mIVOk.setVisibility(View.GONE);
        mIvDelete.setVisibility(View.GONE);
        mTvTime.setText(0 + "");
        mTvTime.setTextColor(RWrapper.getColor(R.color.black));
        mTVTimeUnit.setTextColor(RWrapper.getColor(R.color.black));
        mTVTimeout.setVisibility(View.GONE);
        mTVTip.setText(RWrapper.getString(R.string.click_record));
    }

    private void addListener() {

        // Each control only delegates, and the presenter decides whether the tap has an effect,
        // e.g. pause is ignored when nothing is recording.
        mIVRecord.setOnClickListener(v -> presenter.startRecord());
        mIVPause.setOnClickListener(v -> presenter.pauseRecord());
        mIVOk.setOnClickListener(v -> presenter.finishRecord());
        mIvDelete.setOnClickListener(v -> presenter.deleteRecord());

        mTVSelectFile.setOnClickListener(v -> presenter.intentFileManager());

    }

    public void setMicImage(int level) {
        // Only levels 0 to 8 map to a word; any other level gives null, which the check below
        // skips, so the previous images stay.
        String levelStr = presenter.getMicImageLevel(level);
        if (!StringUtils.isTextNull(levelStr)) {
            setMicImageBackground(mIVLeft, "icon_chat_record_left_", levelStr);
            setMicImageBackground(mIVRight, "icon_chat_record_right_", levelStr);
        }
    }

    private void setMicImageBackground(ImageView iv, String name, String level) {
        // Builds a name such as icon_chat_record_left_three and resolves it at runtime; an unknown
        // name yields id 0, which removes the background.
        int imgId = activity.getResources().getIdentifier(name + level, "drawable", activity.getPackageName());
        iv.setBackgroundResource(imgId);
    }

    public void showRemainedTime(boolean isCountdown, int remainTime) {
        // In the last ten seconds the remaining time is shown in red with the limit label;
        // otherwise the elapsed total is shown. The label therefore counts up and then switches to
        // counting down.
        if (isCountdown) {
            mTVTimeout.setVisibility(View.VISIBLE);
            mTVTimeout.setText(RWrapper.getString(R.string.chat_voice_record_time));
            mTvTime.setText(String.valueOf(remainTime));
            mTvTime.setTextColor(RWrapper.getColor(R.color.red));
            mTVTimeUnit.setTextColor(RWrapper.getColor(R.color.red));
        } else {
            mTvTime.setText(String.valueOf(presenter.getTime()));
        }
    }

    public void setPresenter(CircleVoicePresenter presenter) {
        this.presenter = presenter;
    }

}
