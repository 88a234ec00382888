/*
 * Header for the full clock-in list, showing the work count, the participant count, a "mine" entry
 * and a new-message banner held inside a StoryRecommendView. Callers attach click listeners, then
 * push data through showUi for the counts and showNewMessageView or cleanNewMessageView for the
 * banner.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.story.StoryRecommendView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;

import java.util.List;

public class ClockInAllHeadView extends ConstraintLayout {

    private TextView tvMine;
    private StoryRecommendView storyRecommendView;
    private TextView tvUserCount;
    private TextView tvNum;



    public ClockInAllHeadView(@NonNull Context context) {
        this(context, null);
    }

    public ClockInAllHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_clock_in_list_head, this);
        tvNum = findViewById(R.id.tv_clock_in_num);
        tvUserCount = findViewById(R.id.tv_clock_in_people);
        tvMine = findViewById(R.id.tv_clock_in_mine);
        storyRecommendView = findViewById(R.id.story_recommend_view);
        // The recommend view's background is set once here, at inflation, and not changed
        // afterwards.
        storyRecommendView.setBg(RWrapper.getColor(R.color.gray2));
    }

    public void setOnMineClickListener(OnClickListener onClickListener) {
        tvMine.setOnClickListener(onClickListener);
    }

    public void setNewMessageClickListener(OnClickListener onClickListener) {
        // The listener goes on the banner view itself, so it stays attached while the banner is
        // hidden and works again once it is shown.
        storyRecommendView.getNewMessageView().setOnClickListener(onClickListener);
    }

    /**
     * The list must not be empty, because get(0) throws on an empty list. The banner shows the
     * first message's photo and the list size; for example, three messages show the first sender's
     * photo with a count of 3.
     */
    public void showNewMessageView(@NonNull List<ClockInMessageInfo> infos) {
        ClockInMessageInfo infoHead = infos.get(0);
        String url = infoHead.getPhoto();
        // The stored photo address is converted through AliOssTokenInfo.transferUrl before it is
        // handed to the banner.
        url = AliOssTokenInfo.transferUrl(url);
        storyRecommendView.getNewMessageView().setVisibility(VISIBLE);
        storyRecommendView.getNewMessageView().updateUi(url, infos.size());
    }

    public void cleanNewMessageView() {
        // The banner is only hidden, not cleared, so the next showNewMessageView makes it visible
        // again with fresh data.
        storyRecommendView.getNewMessageView().setVisibility(GONE);
    }

    public void showUi(@NonNull ClockInWorkCountInfo countInfo) {
        // Null counts are shown as 0 instead of unboxing null, which would throw.
        int workCount = countInfo.getWokrsCount() == null ? 0 : countInfo.getWokrsCount();
        int userCount = countInfo.getUserCount() == null ? 0 : countInfo.getUserCount();
        tvNum.setText(RWrapper.getString(R.string.chat_group_clock_in_work_count, workCount));
        tvUserCount.setText(RWrapper.getString(R.string.chat_group_clock_in_user_count, userCount));

    }
}
