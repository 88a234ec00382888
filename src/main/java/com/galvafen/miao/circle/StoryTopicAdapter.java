/*
 * Binds a list of topics to item_story_topic rows. Each row forwards its tap to the action set
 * through setItemOnNextAction. Every row shows a topic icon except the shared MORE entry. The
 * start line appears only on the first row and the end line only on the last.
 */
package com.galvafen.miao.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.TopicInfo;

public class StoryTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

    /**
     * Shared sentinel recognised by identity in convert, so only this exact instance drops the
     * icon; another TopicInfo with the same label still gets one.
     */
    public static TopicInfo MORE = new TopicInfo(RWrapper.getString(R.string.circle_more_topic));

    public StoryTopicAdapter() {
        super(R.layout.item_story_topic);
    }

    private OnNextAction<TopicInfo> itemOnNextAction;

    public void setItemOnNextAction(OnNextAction<TopicInfo> action){
        this.itemOnNextAction = action;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicInfo data) {
        // The listener reads itemOnNextAction when tapped, so an action set after binding still
        // applies.
        helper.itemView.setOnClickListener(v->{
            ActionUtils.next(itemOnNextAction, data);
        });

        TextView textView = helper.getView(R.id.tv_topic);
        View viewStart = helper.getView(R.id.v_line_start);
        View viewEnd = helper.getView(R.id.v_line_end);
        if(data == MORE){
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_circle_topic), null, null, null);
        }
        // TextUtils.isEmpty is also true for null, so a missing name shows an empty label.
        textView.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());

        // Example with three topics: row 0 shows the start line, row 2 the end line, row 1
        // neither. With one topic, row 0 takes the first branch and shows only the start line.
        int adapterPosition = helper.getAdapterPosition();
        if(adapterPosition == 0){
            viewStart.setVisibility(View.VISIBLE);
            viewEnd.setVisibility(View.GONE);
        }else if(adapterPosition == getData().size() - 1){
            viewStart.setVisibility(View.GONE);
            viewEnd.setVisibility(View.VISIBLE);
        }else{
            viewStart.setVisibility(View.GONE);
            viewEnd.setVisibility(View.GONE);
        }
    }
}
