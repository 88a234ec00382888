/*
 * Provides a title bar as a ConstraintLayout that inflates its own layout into itself and keeps
 * references to its text views. Callers set texts, drawables and click listeners through small
 * methods and reach the badge views directly through the getters.
 */
package com.galvafen.miao.circle.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;

public class FriendTitleView extends ConstraintLayout {
    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private TextView tvTitle;
    private View viewRoot;
    private TextView tvNewMsgTv;
    private RelativeLayout tvNewMsgTvRela;
    private TextView imvNewCircle;
    private TextView imvNewChatmsg;

    public FriendTitleView(Context context) {
        // Instances created in code pass null attributes to the two-argument constructor, which
        // does all the setup.
        this(context, null);
    }

    public FriendTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_friend_info_title, this);

        // Each id must exist in view_friend_info_title, since findViewById returns null for an id
        // it cannot find and the later calls on that view would then throw.
        this.tvLeft = findViewById(R.id.tv_left);
        this.tvCenter = findViewById(R.id.tv_center);
        this.tvRight = findViewById(R.id.tv_right);
        this.tvTitle = findViewById(R.id.tv_title);
        this.viewRoot = findViewById(R.id.view_root);
        this.tvNewMsgTv = findViewById(R.id.tv_new_msg_tv);
        this.imvNewCircle = findViewById(R.id.imv_new_circle);
        this.tvNewMsgTvRela = findViewById(R.id.tv_new_msg_tv_rela);
        this.imvNewChatmsg = findViewById(R.id.imv_new_chat_msg);

    }

    public void setLeftImg(Drawable img) {
        // The left drawable goes at the start of the text, and the right one (setRightImg) at the
        // end; each call replaces only that side and clears the others.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setOnNewMsgTvClickListener(OnClickListener listener) {
        tvNewMsgTv.setOnClickListener(listener);
    }

    public void setCenterTitle(String text) {
        tvCenter.setVisibility(View.GONE);
        tvCenter.setText(text);
    }

    /**
     * Sets only the title text; the centre text view is separate and is set by setCenterTitle.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightImg(Drawable img) {
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
    }

    /**
     * The getters return the live child views, so changes callers make to them, such as visibility
     * or text, show at once in the bar.
     */
    public TextView getRightTextView() {
        return tvRight;
    }

    public TextView getTvNewMsgTv() {
        return tvNewMsgTv;
    }

    public TextView getImvNewCircle() {
        return imvNewCircle;
    }

    public RelativeLayout getTvNewMsgTvRela() {
        return tvNewMsgTvRela;
    }

    public TextView getImvNewChatmsg() {
        return imvNewChatmsg;
    }
}
