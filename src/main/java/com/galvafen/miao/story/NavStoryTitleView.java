/*
 * A title bar that inflates its layout, pads itself below the status bar, loads a round head
 * image, and fades its white background by a given fraction. The scroll callbacks and
 * showTitleViewNewMessage share two fields: isBottom, set by the scroll callbacks, and newMessage,
 * the latest unread count. These fields decide whether the new-message badge is shown.
 * closeTitleViewNewMessage resets the count and hides the badge. Getters expose the head, new-work
 * tag, friend and badge views so outside code can attach behaviour to them.
 */
package com.galvafen.miao.story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.ViewNewMessage;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;

public class NavStoryTitleView extends ConstraintLayout implements StoryScrollListener {
    private RelativeLayout viewRootWhite;
    private RelativeLayout viewRoot;
    private ViewNewMessage viewNewMessage;
    private ConstraintLayout viewReal;
    private ImageView headImv, newWorkTagView, ivFriendStory;

    /**
     * The last count passed to showTitleViewNewMessage. It is set back to 0 by
     * closeTitleViewNewMessage.
     */
    private int newMessage = 0;
    /**
     * Set to true by onScrollBottom and back to false by onScrollTop.
     */
    private boolean isBottom = false;

    public NavStoryTitleView(Context context) {
        this(context, null);
    }

    public NavStoryTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_nav_story_info_title, this);

        viewRoot = findViewById(R.id.view_root);
        viewRootWhite = findViewById(R.id.view_root_white);
        viewReal = findViewById(R.id.story_header_name_rela);
        viewNewMessage = findViewById(R.id.iv_new_message);
        headImv = findViewById(R.id.nav_story_title_head_imv);
        newWorkTagView = findViewById(R.id.nav_story_title_new_work_imv);
        ivFriendStory = findViewById(R.id.nav_story_title_friend);
    }

    /**
     * 状态栏高度变化
     */
    public void statusBarHeight(int statusHeight) {
        // Both root containers get the status bar height as top padding. The inner header gets it
        // as a top margin instead.
        viewRootWhite.setPadding(0, statusHeight, 0, 0);
        viewRoot.setPadding(0, statusHeight, 0, 0);
        // This cast needs the header's parent in the layout to be a RelativeLayout. Otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams relativeLayoutParamsRoot = (RelativeLayout.LayoutParams) viewReal.getLayoutParams();
        relativeLayoutParamsRoot.setMargins(0, statusHeight, 0, 0);
        viewReal.setLayoutParams(relativeLayoutParamsRoot);
    }


    /**
     * 显示或更新头像
     */
    public void showHeadIcon(String imgUrl) {
        // The URL is converted by transferUrl before loading. The same circle drawable is used
        // while loading and when loading fails.
        String result = AliOssTokenInfo.transferUrl(imgUrl);
        GlideApp.with(BaseApp.getInstance())
                .load(result)
                .dontAnimate()
                .placeholder(R.drawable.bg_circle)
                .error(R.drawable.bg_circle)
                .into(headImv);
    }

    @Override
    @SuppressLint("Range")
    public void onScrollTop() {
        isBottom = false;
    }

    @Override
    public void onScrolling(int status) {
        // Only an exact status of 100 shows the badge, and only at the bottom with unread
        // messages; every other value hides it.
        if ((float) (status / 100.0) == 1f && isBottom && newMessage > 0) {
            viewNewMessage.setVisibility(View.VISIBLE);
        } else {
            // The view is only set to GONE when it is currently visible, so repeated scroll events
            // do not change it again.
            if (viewNewMessage.getVisibility() == View.VISIBLE) {
                viewNewMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollBottom() {
        isBottom = true;
        //如果没有新消息，则不需要设置
        if (newMessage > 0) {
            viewNewMessage.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBackgroundColor(float alphaPercent) {
        // Example: with opaque white and alphaPercent 0.5, the alpha becomes (int)(255 * 0.5) =
        // 127.
        setBackgroundColor(changeAlpha(RWrapper.getColor(R.color.white), alphaPercent));
    }

    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    public View getNewWorkTagView() {
        return newWorkTagView;
    }

    public ImageView getIvFriendStory() {
        return ivFriendStory;
    }

    public View getHeadView() {
        return headImv;
    }

    public ViewNewMessage getTitleViewNewMessage() {
        return viewNewMessage;
    }

    /**
     * 当滚动到底部的时候，如果有新的消息就显示在标题栏
     */
    public void showTitleViewNewMessage(CircleMessageInfo circleMessageInfo, int messageNum) {
        newMessage = messageNum;
        // A null message or a count of 0 hides the badge. The count is still stored, so a later
        // onScrollBottom checks it.
        if (circleMessageInfo != null && messageNum != 0) {
            // When not at the bottom, the badge content is still updated but stays as it is until
            // onScrollBottom shows it.
            if (isBottom) {
                viewNewMessage.setVisibility(View.VISIBLE);
            }
            String vatarPath = circleMessageInfo.getPhoto();
            vatarPath = AliOssTokenInfo.transferUrl(vatarPath);
            viewNewMessage.updateUi(vatarPath, messageNum);
        } else {
            viewNewMessage.setVisibility(View.GONE);

        }
    }

    public void closeTitleViewNewMessage() {
        newMessage = 0;
        viewNewMessage.setVisibility(View.GONE);
    }
}
