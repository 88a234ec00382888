/*
 * Renders the hold-to-talk voice recording panel and forwards every touch on the record button to
 * the presenter. The presenter drives this view back through changeState, setVoiceViewAnim,
 * setDeleteViewAnim, setMicImage, showRemainedTime and resetView. The current state lives in the
 * presenter: this view reads and writes it there and restyles the prompt text, counter, record
 * button and delete icon to match. setPresenter must run before touches or state changes arrive,
 * since touch handling, changeState, setMicImage and showRemainedTime read the presenter.
 * Destroying the view also destroys the presenter's recorder.
 */
package com.galvafen.miao.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.IChatVoiceContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.StringUtils;

/**
 * 描述 语音聊天Fragment
 */

public class ChatVoiceFragment extends BaseFragment implements IChatVoiceContact.IChatVoiceView {


    private ImageView mIvRecord;
    private TextView mTvTime;
    private ImageView mIvDelete;

    private TextView mTvMsg;
    /**
     * Countdown label, shown when showRemainedTime is called in countdown mode and hidden again by
     * resetView.
     */
    private TextView mTvTimeOut;
    private ImageView mIvMicLeft;
    private ImageView mIvMicRight;
    /**
     * Label beside mTvTime that is recoloured together with it.
     */
    private TextView mTvTimeUtil;

    /**
     * Set through setPresenter and null until then.
     */
    private IChatVoiceContact.Presenter presenter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_chat_voice_record;
    }

    @Override
    protected void initViews(View rootView) {
        mTvTime = rootView.findViewById(R.id.chat_tv_time);
        mIvRecord = rootView.findViewById(R.id.chat_iv_record);
        mTvMsg = rootView.findViewById(R.id.tv_msg);
        mTvTimeOut = rootView.findViewById(R.id.tv_chat_voice_time_out);
        mTvTimeUtil = rootView.findViewById(R.id.tv_chat_time_unit);
        mIvDelete = rootView.findViewById(R.id.chat_voice_iv_delete);
        mIvMicLeft = rootView.findViewById(R.id.iv_mic_image_left);
        mIvMicRight = rootView.findViewById(R.id.iv_mic_image_right);
        // The delete icon starts invisible and only appears once the record button zooms in.
        mIvDelete.setVisibility(View.INVISIBLE);
        addListener();
    }

    private void addListener() {
        // The presenter's result decides whether the button keeps receiving the gesture; it
        // returns true on DOWN so MOVE and UP follow.
        mIvRecord.setOnTouchListener((v, event) -> {
            //按住说话 消息发送出去 后 setChatVoiceViewAnim
            return presenter.setRecordOnTouchListener(v, event);
        });
    }

    @Override
    public void changeState(int state) {
        // Nothing happens when the state is unchanged, so repeated MOVE events in the same zone
        // don't rewrite the text; the new state is stored in the presenter before the switch reads
        // it back.
        if (presenter.getCurrentState() != state) {
            presenter.setCurrentState(state);
            switch (presenter.getCurrentState()) {
                case ChatVoicePresenter.STATE_NORMAL:
                    mTvMsg.setText(R.string.long_click_record);
                    //每次点击初始化计数器
                    mTvTime.setText(String.valueOf(0));
                    mIvRecord.setSelected(false);
                    break;
                case ChatVoicePresenter.STATE_RECORDING:
                    // The selected flag is cleared again when the state returns to NORMAL.
                    mIvRecord.setSelected(true);
                    mTvMsg.setText(R.string.hang_up_finish);
                    break;
                case ChatVoicePresenter.STATE_WANT_TO_CANCEL:
                    // The record button keeps its selected look in the cancel zone; only NORMAL
                    // clears it.
                    mTvMsg.setText(R.string.release_cancel);

                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void setVoiceViewAnim(boolean isIn) {
        // Zooming in also reveals the delete icon; zooming out leaves it for resetView to hide.
        if (isIn) {
            beginScale(R.anim.button_zoom_in, mIvRecord);
            mIvDelete.setVisibility(View.VISIBLE);
        } else {
            beginScale(R.anim.button_zoom_out, mIvRecord);
        }
    }

    @Override
    public void setDeleteViewAnim(boolean isIn) {
        // The delete icon swaps to its selected drawable while the finger is in the cancel zone
        // and back when it leaves.
        if (isIn) {
            beginScale(R.anim.button_zoom_in, mIvDelete);
            mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete_selected);
        } else {
            beginScale(R.anim.button_zoom_out, mIvDelete);
            mIvDelete.setImageResource(R.drawable.icon_chat_voice_delete);
        }
    }


    private synchronized void beginScale(int animation, View view) {
        // Each call loads a fresh animation, shortens it to 80 ms and keeps the end frame through
        // setFillAfter, so the view stays scaled until the next animation or clearAnimation.
        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), animation);
        mAnimation.setDuration(80);
        mAnimation.setFillAfter(true);
        view.startAnimation(mAnimation);
    }



    @Override
    public void resetView() {
        // Restores the idle panel: hides the countdown, turns the counter back to black, sets mic
        // level 0, shows the presenter's elapsed time, zooms the record button out, clears and
        // hides the delete icon and returns to NORMAL; the presenter zeroes its time before
        // calling this.
        mTvTimeOut.setVisibility(View.GONE);
        mTvTime.setTextColor(RWrapper.getColor(R.color.black));
        mTvTimeUtil.setTextColor(RWrapper.getColor(R.color.black));
        setMicImage(0);
        showRemainedTime(false, 0);
        setVoiceViewAnim(false);
        mIvDelete.clearAnimation();
        mIvDelete.setVisibility(View.INVISIBLE);
        changeState(ChatVoicePresenter.STATE_NORMAL);
    }

    /**
     * 设置界面显示的音量图片
     */
    @Override
    public void setMicImage(int level) {
        // Levels without a name in the presenter's map give null and leave both images as they
        // were; otherwise the name is appended to the left and right drawable prefixes.
        String micImage = presenter.getMicImageLevel(level);
        if (!StringUtils.isTextNull(micImage)) {
            setMicImageBackground(mIvMicLeft, "icon_chat_record_left_", micImage);
            setMicImageBackground(mIvMicRight, "icon_chat_record_right_", micImage);
        }
    }

    /**
     * 设置对应的drawable
     */
    private void setMicImageBackground(ImageView imageView, String prefix, String suffix) {
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
        // has that name.
        int drawableId = activity.getResources().getIdentifier(prefix + suffix, "drawable", activity.getPackageName());
        imageView.setBackgroundResource(drawableId);
    }

    /**
     * 显示剩余要录制的时间
     */
    @Override
    public void showRemainedTime(boolean isCountdown, int remainedTime) {
        // In countdown mode the remaining seconds replace the elapsed count and the numbers turn
        // red; otherwise the elapsed seconds are shown and the colours are left alone, which is
        // why resetView sets black explicitly.
        if (isCountdown) {
            mTvTimeOut.setVisibility(View.VISIBLE);
            mTvTimeOut.setText(RWrapper.getString(R.string.chat_voice_record_time));
            showTime(remainedTime);
            mTvTime.setTextColor(RWrapper.getColor(R.color.red));
            mTvTimeUtil.setTextColor(RWrapper.getColor(R.color.red));
        } else {
            showTime(presenter.getTime());
        }
    }

    /**
     * 显示时长
     */
    @Override
    public void showTime(long time) {
        mTvTime.setText(String.valueOf(time));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is still null if setPresenter never ran.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setPresenter(@NonNull IChatVoiceContact.Presenter presenter) {
        this.presenter = presenter;
    }
}
