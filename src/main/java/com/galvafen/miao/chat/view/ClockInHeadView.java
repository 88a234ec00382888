/*
 * Header for one clock-in challenge: a day-count label, a title, work and participant counts, and
 * an edit icon shown only to the group master. showUi runs showTitle and then showCount, while
 * showMineUi switches the same views to the viewer's personal stats. A tap on the edit icon is
 * forwarded to onEditAction.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.message.ClockInWorkCountInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

public class ClockInHeadView extends ConstraintLayout {

    private TextView tvNum;
    private TextView tvUserCountName;
    private TextView tvUserCount;
    private TextView tvLabelDays;
    private TextView tvLabelTitle;
    private ImageView ivEdit;

    private OnNextAction<View> onEditAction;

    public ClockInHeadView(@NonNull Context context) {
        this(context, null);
    }

    public ClockInHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_clock_in_head, this);
        tvLabelDays = findViewById(R.id.tv_plus_label);
        tvLabelTitle = findViewById(R.id.tv_plus_title);
        tvNum = findViewById(R.id.tv_clock_in_num);
        tvUserCount = findViewById(R.id.tv_clock_in_people);
        tvUserCountName = findViewById(R.id.tv_user_count_name);
        ivEdit = findViewById(R.id.iv_edit);
        ivEdit.setOnClickListener(v -> {
            // The field is read at click time, so setOnEditAction can be called at any point after
            // construction.
            ActionUtils.next(onEditAction);
        });
        // The label shows zero days until showTitle supplies a real value.
        tvLabelDays.setText(RWrapper.getString(R.string.plusone_days, 0));
    }

    public void setOnEditAction(OnNextAction<View> onEditAction) {
        this.onEditAction = onEditAction;
    }

    public void showUi(@NonNull ClockInWorkCountInfo countInfo, Long masterId) {
        showTitle(countInfo.getDays(), countInfo.getTitle());
        showCount(countInfo, masterId);
    }

    public void showCount(@NonNull ClockInWorkCountInfo countInfo, Long masterId) {
        // Null counts become 0 before formatting, so a partly filled count info still renders.
        int workCount = countInfo.getWokrsCount() == null ? 0 : countInfo.getWokrsCount();
        int userCount = countInfo.getUserCount() == null ? 0 : countInfo.getUserCount();
        tvNum.setText(RWrapper.getString(R.string.chat_group_clock_in_work_count, workCount));
        tvUserCount.setText(RWrapper.getString(R.string.chat_group_clock_in_user_count, userCount));

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // The edit icon appears only when a user is logged in and their id equals masterId; with
        // no user info, or a null master id against a real user id, it stays hidden.
        if (userInfo != null && Objects.equals(userInfo.getUserId(), masterId)) {
            ivEdit.setVisibility(VISIBLE);
        } else {
            ivEdit.setVisibility(GONE);
        }
    }

    public void showTitle(Integer days, String title) {
        // A null day count shows as 0, and a null title clears the text so that a reused view does
        // not keep the previous title.
        int daycount = days == null ? 0 : days;
        tvLabelDays.setText(RWrapper.getString(R.string.plusone_days, daycount));
        tvLabelTitle.setText(title == null ? "" : title);
    }

    public void showUserCountName() {
        // This replaces the participant caption with a default string; nothing in this class sets
        // it back.
        tvUserCountName.setText(RWrapper.getString(R.string.chat_group_clock_in_user_count_def));
    }

    public void showMineUi(@NonNull ClockInWorkCountInfo countInfo) {
        // The day label is hidden here and no method in this class makes it visible again, so a
        // view that has shown personal stats keeps it hidden even after a later showUi.
        tvLabelDays.setVisibility(GONE);
        tvLabelTitle.setText(countInfo.getTitle() == null ? "" : countInfo.getTitle());

        int workCount = countInfo.getWokrsCount() == null ? 0 : countInfo.getWokrsCount();
        int likeCount = countInfo.getLikeCount() == null ? 0 : countInfo.getLikeCount();
        tvNum.setText(RWrapper.getString(R.string.chat_group_clock_in_work_count, workCount));
        // The participant-count view is reused to show the like count in this mode.
        tvUserCount.setText(RWrapper.getString(R.string.chat_group_clock_in_like_count, likeCount));
        ivEdit.setVisibility(GONE);
    }
}
