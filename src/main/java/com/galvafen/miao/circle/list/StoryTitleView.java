/*
 * Title bar for a story screen that cross-fades between two layered looks as the content scrolls,
 * and shows unread counts on badge pairs. The constructor inflates the layout, caches its views
 * and wires clicks that either finish the hosting activity or open the circle message and plus-one
 * list screens. The StoryScrollListener callbacks set the alpha of three root views, and the two
 * badge setters keep each pair of counters showing the same text. Every click handler casts the
 * context to BaseActivity, so the view must be created inside one.
 */
package com.galvafen.miao.circle.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.homepage.remind.NumberRemindManager;
import com.galvafen.miao.one.PlusOneListActivity;
import com.galvafen.miao.story.StoryScrollListener;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.ActWrapper;

public class StoryTitleView extends ConstraintLayout implements StoryScrollListener {

    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private TextView imvNewCircle;
    private TextView imvNewCircle2;
    private TextView imvNewChatMsg;
    private TextView imvNewChatMsg2;
    private RelativeLayout tvNewMsgTvRela;
    private View viewRoot, viewRoot1, viewRoot2;

    public StoryTitleView(Context context) {
        this(context, null);
    }

    public StoryTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout to this view itself; the findViewById calls below depend on this
        // having run first.
        inflate(context, R.layout.view_story_info_title, this);

        tvLeft = findViewById(R.id.tv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);

        imvNewCircle = findViewById(R.id.imv_new_circle);
        imvNewCircle2 = findViewById(R.id.imv_new_circle2);
        imvNewChatMsg = findViewById(R.id.imv_new_chat_msg);
        imvNewChatMsg2 = findViewById(R.id.imv_new_chat_msg2);
        tvNewMsgTvRela = findViewById(R.id.new_msg_rela);

        viewRoot = findViewById(R.id.view_root);
        viewRoot1 = findViewById(R.id.view_root1);
        viewRoot2 = findViewById(R.id.view_root2);

        // Both the left text and the chat badge close the hosting activity rather than navigating
        // anywhere.
        tvLeft.setOnClickListener(v -> {
            ((BaseActivity) getContext()).finish();
        });
        imvNewChatMsg.setOnClickListener(v -> {
            ((BaseActivity) getContext()).finish();
        });
        tvNewMsgTvRela.setOnClickListener(v -> {
            ActWrapper.startActivity((BaseActivity) getContext(), CircleMessageActivity.class);
        });
        tvRight.setOnClickListener(v -> {
            ActWrapper.startActivity((BaseActivity) getContext(), PlusOneListActivity.class);
        });
    }

    @SuppressLint("Range")
    @Override
    public void onScrollTop() {
        // At the top only viewRoot2 is visible and viewRoot and viewRoot1 are fully transparent;
        // onScrollBottom sets the opposite state.
        viewRoot2.setAlpha(1);
        viewRoot1.setAlpha(0);
        viewRoot.setAlpha(0);
    }

    @Override
    public void onScrolling(int precent) {
        // Maps the percentage to 0..1 and fades viewRoot2 out twice as fast as the other two fade
        // in: at 30, alpha is 0.3, viewRoot2 gets 0.4 and the others 0.3; at 50, viewRoot2 reaches
        // 0 while the others are half opaque.
        float alpha = (float) (precent / 100.0);
        viewRoot2.setAlpha(1 - 2 * alpha);
        viewRoot1.setAlpha(alpha);
        viewRoot.setAlpha(alpha);
    }

    @Override
    public void onScrollBottom() {
        viewRoot2.setAlpha(0);
        viewRoot1.setAlpha(1);
        viewRoot.setAlpha(1);
    }

    public void setCircleVisitorAmount(String date) {
        tvCenter.setText(date);
    }

    public void setCircleNewMsg(int msgNumber) {
        // The argument only decides visibility; the text comes from NumberRemindManager's
        // circleMsgNum, so 120 shows "99+" and 99 shows "99".
        if (msgNumber == 0) {
            imvNewCircle.setVisibility(GONE);
            imvNewCircle2.setVisibility(GONE);
        } else {
            imvNewCircle.setVisibility(VISIBLE);
            imvNewCircle2.setVisibility(VISIBLE);
            String num = NumberRemindManager.getInstance().circleMsgNum > 99 ? "99+" : "" + NumberRemindManager.getInstance().circleMsgNum;
            imvNewCircle.setText(num);
            imvNewCircle2.setText(num);
        }
    }

    public void setChatNewMsg(int msgNumber) {
        // Same rule as the circle badge, reading chatMsgNum instead.
        if (msgNumber == 0) {
            imvNewChatMsg.setVisibility(GONE);
            imvNewChatMsg2.setVisibility(GONE);
        } else {
            imvNewChatMsg.setVisibility(VISIBLE);
            imvNewChatMsg2.setVisibility(VISIBLE);
            String num = NumberRemindManager.getInstance().chatMsgNum > 99 ? "99+" : "" + NumberRemindManager.getInstance().chatMsgNum;
            imvNewChatMsg.setText(num);
            imvNewChatMsg2.setText(num);
        }
    }
}
