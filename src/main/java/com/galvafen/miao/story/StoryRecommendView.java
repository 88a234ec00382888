/*
 * Shows a horizontal strip of story topics above a message area inside a ConstraintLayout.
 * Construction inflates the layout, caches the child views and wires up the topic list. Callers
 * then pass topics to showTopic, which keeps at most four and adds a trailing more entry. Taps on
 * any cell go from the adapter to the listener given to setTopicInfoOnNextAction.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.StoryTopicAdapter;
import com.galvafen.miao.circle.views.ViewNewMessage;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.circle.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public class StoryRecommendView extends ConstraintLayout {
    private ViewNewMessage viewNewMessage;
    private ConstraintLayout clMessage;
    private View storyHeaderView;
    // 话题列表
    private RecyclerView recyclerView;

    private StoryTopicAdapter storyTopicAdapter;

    private OnNextAction<TopicInfo> topicInfoOnNextAction;

    public StoryRecommendView(Context context) {
        super(context);
        init(context);
    }

    public StoryRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoryRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end up here; the layout must be inflated before the findViewById
     * calls, or they would find no children and return null.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_story_recommend, this);
        viewNewMessage = findViewById(R.id.iv_new_message);
        clMessage = findViewById(R.id.cl_message);
        storyHeaderView = findViewById(R.id.story_header_line);
        recyclerView = findViewById(R.id.rv_topic);
        initEvent();
    }

    private void initEvent() {

        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, DensityUtil.dp2px(0), DensityUtil.dp2px(12)));

        storyTopicAdapter = new StoryTopicAdapter();
        recyclerView.setAdapter(storyTopicAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, setNewData swaps the rows without change animations.
        recyclerView.setItemAnimator(null);

        // The lambda reads topicInfoOnNextAction when a cell is tapped, not when it is created, so
        // a listener set later through the setter still gets the taps.
        storyTopicAdapter.setItemOnNextAction(topicInfo -> {
            ActionUtils.next(topicInfoOnNextAction, topicInfo);
        });
    }

    /**
     * Makes the list visible even for null or empty input, in which case only the more entry is
     * shown. Example: seven topics give the first four plus more, five rows in all; three topics
     * give all three plus more.
     */
    public void showTopic(List<TopicInfo> topicInfoList) {
        recyclerView.setVisibility(View.VISIBLE);

        if (topicInfoList == null) {
            topicInfoList = new ArrayList<>();
        }

        // A new list is built so that neither the caller's list nor the view returned by subList
        // is handed to the adapter.
        List<TopicInfo> newList  = new ArrayList<>();

        if (topicInfoList.size() > 4) {
            newList.addAll(topicInfoList.subList(0, 4));
        } else {
            newList.addAll(topicInfoList);
        }

        // 更多
        newList.add(StoryTopicAdapter.MORE);

        storyTopicAdapter.setNewData(newList);
    }



    /**
     * Colors only the message container, not this whole view.
     */
    public void setBg(@ColorInt int color) {
        clMessage.setBackgroundColor(color);
    }

    public void setTopicInfoOnNextAction(OnNextAction<TopicInfo> topicInfoOnNextAction) {
        this.topicInfoOnNextAction = topicInfoOnNextAction;
    }

    public ViewNewMessage getNewMessageView() {
        return viewNewMessage;
    }
}
