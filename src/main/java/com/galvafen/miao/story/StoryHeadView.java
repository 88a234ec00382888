/*
 * Header shown at the top of the story home screen. It inflates its layout once, then exposes
 * setters that the hosting fragment calls: the avatar, a printed line of text, a badge with the
 * new-message count, and a short banner that slides in with a refresh result. The banner drops
 * down over 200 ms, stays for 1.5 s, then slides back up and is hidden when that animation ends.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;

/***
 * 首页头部视图
 * */
public class StoryHeadView extends ConstraintLayout {
    private TextView storyHeaderPrintTv;
    private TextView recommendNumberTv;
    private ImageView headImv;
    /**
     * Root container of the inflated layout; its top padding reserves room for the status bar.
     */
    private LinearLayout rlRoot;
    private ImageView ivNewMessage;
    private TextView tvNewMessage;

    public StoryHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public StoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_story_head, this);
        rlRoot = findViewById(R.id.rl_root);
        storyHeaderPrintTv = findViewById(R.id.story_header_print_tv);
        recommendNumberTv = findViewById(R.id.tv_story_header_recommend_number);
        headImv = findViewById(R.id.nav_story_title_head_imv);
        ivNewMessage = findViewById(R.id.nav_story_message);
        tvNewMessage = findViewById(R.id.tv_nav_story_new_work);
    }

    public ImageView getIvNewMessage() {
        return ivNewMessage;
    }

    /**
     * Resets the badge text as well as hiding it, so an old count cannot reappear if the view is
     * later made visible without new text.
     */
    public void closeNewMessage() {
        tvNewMessage.setText("0");
        tvNewMessage.setVisibility(GONE);
    }

    /**
     * Zero or negative counts hide the badge. Counts above 99 are capped, so 150 is shown as "99"
     * and 42 as "42".
     */
    public void showNewMessage(int messageNum) {
        if (messageNum <= 0) {
            tvNewMessage.setVisibility(GONE);
        } else {
            if (messageNum > 99) {
                tvNewMessage.setText("99");
            } else {
                tvNewMessage.setText("" + messageNum);
            }
            tvNewMessage.setVisibility(VISIBLE);
        }
    }

    public void statusBarHeight(int height) {
        rlRoot.setPadding(0, height, 0, 0);
    }

    public void setPrint(String print) {
        storyHeaderPrintTv.setText(print);
    }

    /**
     * A count of 0 exits before logging or animating anything. A count of -1 shows the "nothing
     * new" text. The event is logged for every other call.
     */
    public void showRecommendNumberView(int type, int recommendNumber) {
        if (recommendNumber == 0){
            return;
        }
        //type 1 推荐，2 加载失败，其他为关注
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "story_recommend_refrush");
        // Slides the banner down from one full height above its place (-1.0 of its own height) to
        // its resting position.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(2);
        mShowAction.setDuration(200);
        // Slides the banner up by its own height. The listener then hides it, so it does not snap
        // back into view when the animation ends.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(200);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                recommendNumberTv.setVisibility(GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        // For type 1 or any type other than 2, a count below -1 sets no text, yet the banner still
        // appears with whatever text it held before.
        if (type == 1) {
            if (recommendNumber == -1) {
                recommendNumberTv.setText(RWrapper.getString(R.string.story_recommend_null));
            } else {
                if (recommendNumber > 0) {
                    recommendNumberTv.setText(RWrapper.getString(R.string.story_recommend_num, recommendNumber));
                }
            }
        } else {
            if (type == 2) {
                recommendNumberTv.setText(RWrapper.getString(R.string.net_error));
            } else {
                if (recommendNumber == -1) {
                    recommendNumberTv.setText(RWrapper.getString(R.string.story_recommend_null));
                } else {
                    if (recommendNumber > 0) {
                        recommendNumberTv.setText(RWrapper.getString(R.string.story_focus_on_num, recommendNumber));
                    }
                }
            }
        }
        recommendNumberTv.setVisibility(VISIBLE);
        recommendNumberTv.startAnimation(mShowAction);
        // About 1.7 s in all from start to hidden: 200 ms in, a 1500 ms delay, then 200 ms out.
        recommendNumberTv.postDelayed(() -> recommendNumberTv.startAnimation(mHiddenAction), 1500);

    }

    public void showHeadIcon(String userheadImg) {
        // The stored avatar value is converted to a loadable URL first. Glide uses the application
        // context, and bg_circle stands in while loading and on error.
        final String path = AliOssTokenInfo.transferUrl(userheadImg);
        GlideApp.with(BaseApp.getInstance())
                .load(path)
                .dontAnimate()
                .placeholder(R.drawable.bg_circle)
                .error(R.drawable.bg_circle)
                .into(headImv);
    }

    public View getHeadView() {
        return headImv;
    }
}
