/*
 * A custom title bar for group chat. It inflates view_group_chat_title into itself, caches the
 * child views, and offers setters for the centre title, the flags, the chat-type badge and a
 * progress row. It also runs a two-faced card: tvTitleTime and tvTitleVote swap places through two
 * animator sets that are loaded once and retargeted on each flip. setTitleStatus picks the card's
 * look, and mIsShowBack records which face the last flip brought forward. Several getters hand out
 * child views so callers can change them directly.
 */
package com.galvafen.miao.chat.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.business.message.ChatType;

public class GroupChatTitleView extends ConstraintLayout {

    private View viewRoot;
    private MiaoNameTextView tvCenter;
    private ImageView imvRight;
    private ImageView imvLeft;
    private ImageView imvVoice;
    private Context mContext;
    private TextView tvKocFlag;
    private TextView tvGroupFlag;
    private ConstraintLayout clTitleTime;
    private LinearLayout singleChatTimeLayout;
    private Chronometer singleChatTimeTv;
    private TextView tvTitleTime;
    private TextView tvTitleVote;
    private LinearLayout llTitle;
    private LinearLayout llProgress;
    private ImageView imvChatType;
    private TextView tvChatType;
    private View vChatTypeBg;
    private ConstraintLayout clTitleChatType;
    private ImageView onePlusImg;
    private ImageView redDot;
    private TextView msgNumber;





    /**
     * Passes null attributes so that code-created instances take the same inflation path as
     * XML-created ones.
     */
    public GroupChatTitleView(Context context) {
        this(context, null);
    }

    public GroupChatTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflating with this as the root attaches the layout before any findViewById call, so
        // every lookup below depends on this line running first.
        inflate(context, R.layout.view_group_chat_title, this);
        viewRoot = findViewById(R.id.view_root);
        tvCenter = findViewById(R.id.tv_center);
        imvRight = findViewById(R.id.imv_right);
        imvVoice = findViewById(R.id.imv_voice);
        imvLeft = findViewById(R.id.imv_left);
        clTitleTime = findViewById(R.id.card_main_container);
        tvTitleTime = findViewById(R.id.tv_title_time);
        tvTitleVote = findViewById(R.id.tv_title_vote);
        llTitle = findViewById(R.id.ll_title);
        llProgress = findViewById(R.id.ll_progress);
        imvChatType = findViewById(R.id.iv_title_chat_type);
        tvChatType = findViewById(R.id.tv_title_chat_type);
        vChatTypeBg = findViewById(R.id.v_chat_title_bg);
        tvKocFlag = findViewById(R.id.tv_koc_flag);
        tvGroupFlag = findViewById(R.id.tv_group_flag);
        clTitleChatType = findViewById(R.id.cl_title_chat_type);
        singleChatTimeLayout = findViewById(R.id.ll_singleChat_voice);
        singleChatTimeTv = findViewById(R.id.chronometer_singleChat_voice_time);
        onePlusImg=findViewById(R.id.tv_group_one_plus_img);
        redDot=findViewById(R.id.tv_group_one_plus_dot);
        msgNumber=findViewById(R.id.tv_group_one_plus_msg);
        // Both calls need tvTitleTime and tvTitleVote already found. The animator sets are created
        // here, so flipCard, showVote and showTime need the constructor to have finished before
        // they run.
        setAnimators();
        setCameraDistance();
    }


    /**
     * Becomes true once the vote face has been brought to the front, and false once the time face
     * has.
     */
    private boolean mIsShowBack = false;//是否显示投票面
    /**
     * Only stored here; the matching look is applied by setTitleStatus.
     */
    private int titleStatus = 1;

    /*  默认状态为 1 */
    public void setTitleStatus(int titleStatus) {
        this.titleStatus = titleStatus;
        // Statuses 1, 3, 4 and 6 get the yellow time card and status 2 gets the gray dissolved
        // look. Any other value, for example 5, only hides the card container and changes no
        // backgrounds.
        switch (titleStatus) {
            case 1:
            case 3:
            case 4:
            case 6:
                setTimeTextBg();
                break;
            case 2:
                dissolveBg();
                break;
            default:
                clTitleTime.setVisibility(GONE);
                break;
        }
    }

    public View getRightView() {
        return imvRight;
    }

    @Override
    public View getRootView() {
        return viewRoot;
    }

    public int getTitleStatus() {
        return titleStatus;
    }

    public void setCenterTitle(String title, int cutLength, Long userId) {
        // Null or empty titles become "", so tvCenter never receives null.
        if (!TextUtils.isEmpty(title)) {
            // The alternation first tries \r\n and then a lone \n, so "a\r\nb" becomes "ab". A
            // carriage return that is not followed by \n stays in the text.
            title = title.replaceAll("(\\r\\n|\\n|\\n\\r)", "");
            // Length is checked after line breaks are removed. For "ab\ncdef" with cutLength 4,
            // the cleaned "abcdef" has length 6, so "abcd" is passed into the
            // system_work_comment_name format string.
            if (title.length() > cutLength) {
                title = RWrapper.getString(R.string.system_work_comment_name, title.substring(0, cutLength));
            }
        } else {
            title = "";
        }
        tvCenter.setNameText(title, userId);
    }

    public void setKocFlag(String kocFlag, int isShow) {
        // isShow is passed straight to setVisibility, so callers must pass a View visibility
        // constant such as VISIBLE or GONE.
        tvKocFlag.setVisibility(isShow);
    }

    public void setGroupFlag(String groupFlag) {
        // A null or empty flag hides the label instead of showing blank text.
        if (TextUtils.isEmpty(groupFlag)) {
            tvGroupFlag.setVisibility(GONE);
        } else {
            tvGroupFlag.setVisibility(VISIBLE);
            tvGroupFlag.setText(groupFlag);
        }
    }

    public void setOnRightClickListener(OnClickListener onClickListener) {
        imvRight.setOnClickListener(onClickListener);
    }


    public void setOnVoiceClickListener(OnClickListener onClickListener) {
        imvVoice.setOnClickListener(onClickListener);
    }

    public void setImvVoiceVisible(int visibility) {
        imvVoice.setVisibility(visibility);
    }

    public void setOnLeftClickListener(OnClickListener onClickListener) {
        imvLeft.setOnClickListener(onClickListener);
    }

    public void setRightImage(@DrawableRes int icon) {
        imvRight.setImageResource(icon);
    }

    public TextView getTitleTimeView() {
        return tvTitleTime;
    }

    public ConstraintLayout getTitleTime() {
        return clTitleTime;
    }


    /**
     * Shows the time face as a blue vote badge with an icon on its left. setTimeTextBg removes
     * that icon again when the yellow look returns.
     */
    public void setVote() {
        tvTitleTime.setVisibility(VISIBLE);
        clTitleTime.setVisibility(VISIBLE);
        tvTitleTime.setBackground(RWrapper.getDrawable(R.drawable.sel_blue_round4));
        tvTitleTime.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_group_chat_vote),null,null,null);
        tvTitleTime.setText(RWrapper.getString(R.string.chat_group_vote_ing));
    }

    /*群聊结束*/
    public void dissolve(String time) {
        clTitleTime.setVisibility(GONE);
        tvTitleVote.setVisibility(GONE);
        // The gray background is set even though the views are hidden, so the ended look remains
        // if they are made visible later.
        tvTitleTime.setBackground(RWrapper.getDrawable(R.drawable.sel_gray_group_round4));
        clTitleChatType.setVisibility(GONE);
        tvTitleTime.setVisibility(GONE);
    }

    /*无忧结束*/
    public void worryEnd(String time) {
        // Unlike dissolve, this keeps the card container visible and shows the given text on the
        // gray background.
        clTitleTime.setVisibility(VISIBLE);
        tvTitleVote.setVisibility(GONE);
        tvTitleTime.setBackground(RWrapper.getDrawable(R.drawable.sel_gray_group_round4));
        clTitleChatType.setVisibility(GONE);
        tvTitleTime.setText(time);
    }

    /* 显示解散 */
    public void dissolveBg() {
        // INVISIBLE keeps the vote face's space in the layout, while GONE removes the container.
        tvTitleVote.setVisibility(INVISIBLE);
        tvTitleTime.setVisibility(VISIBLE);
        clTitleTime.setVisibility(GONE);
        tvTitleTime.setBackground(RWrapper.getDrawable(R.drawable.sel_gray_group_round4));
        // setTimeTextBg does not reset the text colour, so this gray stays on tvTitleTime after a
        // later status change.
        tvTitleTime.setTextColor(RWrapper.getColor(R.color.gray_little));
        clTitleChatType.setVisibility(GONE);
    }

    public void setTimeText(String timeText) {
        tvTitleTime.setText(timeText);
    }

    private void setTimeTextBg() {
        tvTitleVote.setVisibility(VISIBLE);
        clTitleTime.setVisibility(VISIBLE);
        tvTitleTime.setBackground(RWrapper.getDrawable(R.drawable.sel_yellow_round4));
        // Clearing all four compound drawables removes the vote icon that setVote added.
        tvTitleTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setProgress(boolean state) {
        // Exactly one of the loading row and the title row is visible after each call.
        if (state) {
            llProgress.setVisibility(VISIBLE);
            llTitle.setVisibility(GONE);
        } else {
            llProgress.setVisibility(GONE);
            llTitle.setVisibility(VISIBLE);
        }
    }

    /*setting up card flip*/
    private AnimatorSet mRightOutAnimatorSet;
    private AnimatorSet mLeftInAnimatorSet;

    private void setAnimators() {
        mRightOutAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_top_out);
        mLeftInAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),
                R.animator.anim_bottom_in);
    }

    private void setCameraDistance() {
        int distance = 16000;
        // The distance is scaled by screen density, for example 16000 × 3.0 gives 48000 on a
        // density-3 screen. Camera distance affects only rotationX and rotationY transforms on
        // these two views.
        float scale = getResources().getDisplayMetrics().density * distance;
        tvTitleTime.setCameraDistance(scale);
        tvTitleVote.setCameraDistance(scale);
    }


    /**
     * flip card
     */
    public void flipCard() {
        //如果是未显示 // 正面朝上
        if (!mIsShowBack) {
            mRightOutAnimatorSet.setTarget(tvTitleTime);
            mLeftInAnimatorSet.setTarget(tvTitleVote);
            // Both sets are started together so the two faces move at the same time.
            mRightOutAnimatorSet.start();
            mLeftInAnimatorSet.start();
            mIsShowBack = true;
        } else {
            mRightOutAnimatorSet.setTarget(tvTitleVote);
            mLeftInAnimatorSet.setTarget(tvTitleTime);
            mRightOutAnimatorSet.start();
            mLeftInAnimatorSet.start();
            mIsShowBack = false;
        }
    }

    /**
     * show vote
     */
    public void showVote() {
        // This plays unconditionally, so calling it while the vote face is already in front
        // replays the animation.
        mRightOutAnimatorSet.setTarget(tvTitleTime);
        mLeftInAnimatorSet.setTarget(tvTitleVote);
        mRightOutAnimatorSet.start();
        mLeftInAnimatorSet.start();
        mIsShowBack = true;
    }

    /*
     * show time
     */
    public void showTime() {
        mRightOutAnimatorSet.setTarget(tvTitleVote);
        mLeftInAnimatorSet.setTarget(tvTitleTime);
        mRightOutAnimatorSet.start();
        mLeftInAnimatorSet.start();
        mIsShowBack = false;
    }


    /**
     * 显示不同类型的聊天房间切换按钮
     * 为空  不显示
     * 1 语音   显示聊天方式为  语音
     * 3 点歌    显示为     点歌
     * 其他  显示默认
     */
    public void showChatType(Integer chatType) {
        // The null check must come first, because switching on a null Integer would throw when it
        // is unboxed.
        if (chatType == null) {
            clTitleChatType.setVisibility(GONE);
            return;
        }
        clTitleChatType.setVisibility(VISIBLE);
        // Any value other than the two ChatType constants falls to the default badge.
        switch (chatType) {
            default:
                showDefault();
                break;
            case ChatType.CHAT_TYPE_VOICE:
                showVoice();
                break;
            case ChatType.CHAT_TYPE_VOICE_K_SONG:
                showKSong();
                break;
        }
    }


    /**
     * Song requests use a green badge, while the voice and default badges both use the blue
     * background.
     */
    private void showKSong() {
        imvChatType.setImageResource(R.drawable.icon_chat_title_k_song);
        tvChatType.setText(RWrapper.getString(R.string.publish_solve_worry_group_k_song));
        vChatTypeBg.setBackground(RWrapper.getDrawable(R.drawable.sel_green_round24));
    }

    private void showVoice() {
        imvChatType.setImageResource(R.drawable.icon_chat_title_default);
        tvChatType.setText(RWrapper.getString(R.string.chat_group_title_chat_type_voice));
        vChatTypeBg.setBackground(RWrapper.getDrawable(R.drawable.sel_blue_round24));
    }

    private void showDefault() {
        // Differs from showVote only in its label text; the icon and background are the same.
        tvChatType.setText(RWrapper.getString(R.string.chat_group_title_chat_type));
        imvChatType.setImageResource(R.drawable.icon_chat_title_default);
        vChatTypeBg.setBackground(RWrapper.getDrawable(R.drawable.sel_blue_round24));
    }

    public boolean isShowBack() {
        return mIsShowBack;
    }

    public LinearLayout getSingleChatTimeLayout() {
        return singleChatTimeLayout;
    }

    public Chronometer getSingleChatTimeTv() {
        return singleChatTimeTv;
    }

    public ImageView getOnePlusEnterView() {
        return onePlusImg;
    }
}
