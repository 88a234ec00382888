/*
 * A message-page header with two tappable entries, an avatar strip, an unread count bubble, a
 * visitor or subtitle hint line, and an animated APNG red dot. The bubble and the red dot exclude
 * each other: showing a count or a non-null avatar list hides the dot. The static flags record
 * whether the avatars and the count are showing. Because they are static, every instance shares
 * them.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;

import java.util.List;

public class NavMessageHeadView extends LinearLayout {

    private CircleNewMessageHeaderView headerView;

    public TextView tvNewCircle;

    private ImageView imvAlert;

    private TextView tvCircleHint;

    private OnNextAction<View> clickListener;

    private APNGDrawable apngDrawable;

    /**
     * Static, so the last instance to update sets it for all readers.
     */
    public static boolean isShowFriendIcon = false;

    //判断是否显示未读消息提示条数
    public static boolean isShowNumber = false;


    public NavMessageHeadView(Context context) {
        this(context, null);
    }

    public NavMessageHeadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_nav_message_head, this);
        headerView = findViewById(R.id.hv_headers);
        tvNewCircle = findViewById(R.id.imv_new_circle);
        imvAlert = findViewById(R.id.imv_alert);
        tvCircleHint = findViewById(R.id.tv_circle_hint);

        // Limits the avatar strip to two headers.
        headerView.setHeaderNum(2);
        // Both entries forward the tapped view to the same listener, so the caller tells them
        // apart by view ID.
        findViewById(R.id.view_find_note).setOnClickListener(v -> {
            ActionUtils.next(clickListener, v);
        });
        findViewById(R.id.view_find_circle).setOnClickListener(v -> {
            ActionUtils.next(clickListener, v);
        });

        // The red dot animation is an APNG loaded from the app assets. With the loop limit at
        // Integer.MAX_VALUE it repeats practically forever while it is started.
        AssetStreamLoader loader = new AssetStreamLoader(context, "select_animation.png");
        apngDrawable = new APNGDrawable(loader);
        imvAlert.setImageDrawable(apngDrawable);

        apngDrawable.setLoopLimit(Integer.MAX_VALUE);
        apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable drawable) {
                super.onAnimationStart(drawable);
            }
        });
    }

    public void setClickListener(OnNextAction<View> action) {
        clickListener = action;
    }

    /**
     * Null and zero both display "0". Any other value is inserted into the visitor-count string as
     * text.
     */
    public void updateVisitorAmount(Long amount) {
        if (amount != null && amount != 0L) {
            tvCircleHint.setText(RWrapper.getString(R.string.circle_visitor_amount, amount.toString()));
        } else {
            tvCircleHint.setText(RWrapper.getString(R.string.circle_visitor_amount, "0"));
        }
    }

    /**
     * A non-null list, even an empty one, hides the red dot and marks the avatars as shown. The
     * header receives the list, including null, in both cases.
     */
    public void updateHeaderView(List<NewCircleWorkInfo> circleMessageRspList) {
        if (circleMessageRspList != null) {
            isShowRedDot(false);
            isShowFriendIcon = true;
        } else {
            isShowFriendIcon = false;
        }
        headerView.updateUi(circleMessageRspList);
    }

    public void updateNewCircleMessage(int visibility) {
        tvNewCircle.setVisibility(visibility);
    }

    /**
     * For example, 42 shows "42", while 150 shows the "too many" string resource. Zero or a
     * negative count hides the bubble and clears isShowNumber.
     */
    public void updateNewCircleMessageNum(int unReadNum) {
        //最多显示99条未读消息
        String content = String.valueOf(unReadNum);
        if (unReadNum >= 100) {
            content = RWrapper.getString(R.string.un_read_count_too_much);
        }
        tvNewCircle.setText(content);
        tvNewCircle.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
        if (unReadNum > 0) {
            isShowNumber = true;
            isShowRedDot(false);//红点显示和气泡显示不能同时出现
        } else {
            isShowNumber = false;
        }
    }

    public void updateCircleHint(String content) {
        if (TextUtils.isEmpty(content)) {
            content = RWrapper.getString(R.string.circle_subtitle);
        }
        tvCircleHint.setText(content);
    }

    /**
     * Visibility and animation change together, so the hidden dot does not keep animating; pause
     * lets a later start continue.
     */
    public void isShowRedDot(boolean isShow) {
        imvAlert.setVisibility(isShow ? View.VISIBLE : View.GONE);

        if (isShow) {
            apngDrawable.start();
        } else {
            apngDrawable.pause();
        }
    }


}
