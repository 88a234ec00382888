/*
 * Binds topic rows for the all-topics list, draws each one through a TopicContentView and reports
 * taps to a listener that the screen supplies.
 */
package com.galvafen.miao.story;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.TopicContentView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.TopicInfo;

public class TopicAllListAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * A single shared placeholder row whose title comes from a string resource read when the class
     * is first loaded.
     */
    public static TopicInfo MORE = new TopicInfo(RWrapper.getString(R.string.circle_more_topic));

    private OnNextAction<TopicInfo> itemOnNextAction;

    private Activity activity;

    public TopicAllListAdapter(Activity activity) {
        super(R.layout.item_topic_all_list);

        this.activity = activity;
    }

    public void setItemOnNextAction(OnNextAction<TopicInfo> itemOnNextAction) {
        this.itemOnNextAction = itemOnNextAction;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicInfo item) {
        // The listener is set again on every bind so that a recycled row reports its current item,
        // and itemOnNextAction is read at tap time.
        helper.itemView.setOnClickListener(v -> ActionUtils.next(itemOnNextAction, item));

        TopicContentView contentView = helper.getView(R.id.v_topic);
        contentView.showData(item, 1, activity);

    }
}
