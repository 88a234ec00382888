/*
 * Builds a publish-options panel from a layout and forwards user taps to two callbacks set by the
 * owner. The chat entry, both group entries, the circle entry and the title all pass the tapped
 * View to the same clickListener, so the receiver must tell them apart by view id. The cancel icon
 * sends true to cancelAction. The set* methods switch the chat entry between a disabled, grayed
 * state and an enabled, normal one, and each rewrites only what it touches, so the last call
 * decides how the entry looks.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.worry.WorryUtils;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class PublishWorryTypeView extends LinearLayout {

    private TextView tvChatContent;
    private TextView tvChatTitle;
    private ImageView ivChat;
    private LinearLayout llPublishChat;

    private OnNextAction<Boolean> cancelAction;
    private OnNextAction<View> clickListener;

    public PublishWorryTypeView(Context context) {
        this(context, null);
    }

    public PublishWorryTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_publish_worry_type, this);

        tvChatContent = findViewById(R.id.tv_chat_content);
        tvChatTitle = findViewById(R.id.tv_chat_title);
        ivChat = findViewById(R.id.iv_chat);
        llPublishChat = findViewById(R.id.view_publish_chat);
        // Each lambda reads the listener field at tap time, so setClickListener and
        // setCancelAction still take effect when called after construction.
        llPublishChat.setOnClickListener(v -> ActionUtils.next(clickListener, v));
        findViewById(R.id.iv_cancel).setOnClickListener(v -> ActionUtils.next(cancelAction, true));
        findViewById(R.id.view_publish_group).setOnClickListener(v -> ActionUtils.next(clickListener, v));
        findViewById(R.id.view_publish_group_voice).setOnClickListener(v -> ActionUtils.next(clickListener, v));
        findViewById(R.id.view_publish_circle).setOnClickListener(v -> ActionUtils.next(clickListener, v));
        TextView tvTitle = findViewById(R.id.tv_title);
        // The string resource is parsed as HTML so any markup inside it renders as styled text.
        tvTitle.setText(Html.fromHtml(RWrapper.getString(R.string.solve_cancellation_text)));
        tvTitle.setOnClickListener(v -> ActionUtils.next(clickListener, v));

    }

    public void setChatTimeContent(long time) {
        String content = WorryUtils.secToTime(time);
        // A disabled layout does not fire its click listener, so the chat entry cannot be chosen
        // while the countdown shows; setChatContent re-enables it.
        llPublishChat.setEnabled(false);
        tvChatContent.setTextColor(RWrapper.getColor(R.color.gray_little));
        String timeContent = RWrapper.getString(R.string.publish_solve_content_time_text, content);
        tvChatContent.setText(Html.fromHtml(timeContent));
        tvChatTitle.setTextColor(RWrapper.getColor(R.color.gray_little));
        // Half alpha dims the icon; setChatContent sets it back to 1.
        ivChat.setAlpha(0.5f);
    }

    public void setClosingTime(String timeStr) {
        // Grays and disables the entry as setChatTimeContent does, but leaves the icon's alpha and
        // image as they were and shows timeStr as plain text, not HTML.
        llPublishChat.setEnabled(false);
        tvChatContent.setText(timeStr);
        tvChatContent.setTextColor(RWrapper.getColor(R.color.gray_little));
        tvChatTitle.setTextColor(RWrapper.getColor(R.color.gray_little));
    }

    public void setChatContent(String content) {
        llPublishChat.setEnabled(true);
        tvChatContent.setText(content);
        tvChatTitle.setTextColor(RWrapper.getColor(R.color.text_black5));
        tvChatContent.setTextColor(RWrapper.getColor(R.color.text_black5));
        ivChat.setBackground(RWrapper.getDrawable(R.drawable.icon_solve_publish_group));
        ivChat.setAlpha(1f);
    }

    public void setNewTaskContent(String content) {
        // Only the content color and text change; the enabled state and the title color are left
        // as they were.
        tvChatContent.setTextColor(RWrapper.getColor(R.color.red));
        tvChatContent.setText(content);
    }

    public void setContent(String content){
        tvChatContent.setText(content);
    }


    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setClickListener(OnNextAction<View> clickListener) {
        this.clickListener = clickListener;
    }
}
