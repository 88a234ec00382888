package com.galvafen.miao.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.TabEntity;

import java.util.ArrayList;

public class GroupChatTabTitle extends ConstraintLayout {
    private ProgressBar progressBar, pBarClock;
    private TextView tvGroupName, tvGroupFlag, tvUnread;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ImageView imvRight, imvLeft;
    private LinearLayout llGroup, llClock;
    private OnNextAction<View> viewOnNextAction;
    private int unReadNum;
    private int unClockDynamicReadNum;

    public GroupChatTabTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GroupChatTabTitle(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(getContext(), R.layout.view_group_chat_tab_title, this);
        progressBar = findViewById(R.id.pb_group);
        tvGroupName = findViewById(R.id.tv_title);
        tvGroupFlag = findViewById(R.id.tv_group_flag);
        llGroup = findViewById(R.id.ll_title);
        llClock = findViewById(R.id.ll_clock_in);
        tabLayout = findViewById(R.id.view_tab_layout);
        imvRight = findViewById(R.id.imv_right);
        imvLeft = findViewById(R.id.imv_left);
        tvUnread = findViewById(R.id.tv_unread);
        pBarClock = findViewById(R.id.pb_clock);
        llGroup.setOnClickListener(v -> ActionUtils.next(viewOnNextAction, v));
        llClock.setOnClickListener(v -> ActionUtils.next(viewOnNextAction, v));
        initTab();
    }


    public void setOnRightClickListener(View.OnClickListener onRightClickListener) {
        imvRight.setOnClickListener(onRightClickListener);
    }

    public void setOnLeftClickListener(View.OnClickListener onLeftClickListener) {
        imvLeft.setOnClickListener(onLeftClickListener);
    }

    private void initTab() {
        tabLayout = findViewById(R.id.view_tab_layout);
        mTabEntities.add(new TabEntity(RWrapper.getString(R.string.chat_group_tittle_clock_in), RWrapper.getString(R.string.chat_group_tittle_clock_in)));
        mTabEntities.add(new TabEntity(RWrapper.getString(R.string.chat_group_tittle), RWrapper.getString(R.string.chat_group_tittle)));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setCurrentTab(0);
    }

    public void setViewOnNextAction(OnNextAction<View> viewOnNextAction) {
        this.viewOnNextAction = viewOnNextAction;
    }

    public void setClockInUnread(int num) {
        String unReadCountStr = String.valueOf(num);
        if (num >= 100) {
            unReadCountStr = RWrapper.getString(R.string.un_read_count_too_much);
        }
        tvUnread.setText(unReadCountStr);
        tvUnread.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCurrentTab(int currentTab) {
        tabLayout.setCurrentTab(currentTab);
    }

    public void setProgressBarVisibility(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showClockInTitleProgressBar(boolean isShow) {
        if (isShow) {
            pBarClock.setVisibility(VISIBLE);
        } else {
            pBarClock.setVisibility(GONE);
        }
    }

    public void showGroup(String name, String flag) {
        setCenterTitle(name, 4);
        setGroupFlag(flag);
    }

    public void setGroupFlag(String flag) {
        if (TextUtils.isEmpty(flag)) {
            tvGroupFlag.setVisibility(GONE);
        } else {
            tvGroupFlag.setVisibility(VISIBLE);
            tvGroupFlag.setText(flag);
        }
    }

    public void setCenterTitle(String groupName, int MAX_LENGTH) {
        String newGroupName = "";
        if (!TextUtils.isEmpty(groupName)) {
            newGroupName = groupName.replaceAll("(\\r\\n|\\n|\\n\\r)", "");
            if (newGroupName.length() > MAX_LENGTH + 2) {
                newGroupName = RWrapper.getString(R.string.system_work_comment_name, newGroupName.substring(0, MAX_LENGTH));
            }
        }
        tvGroupName.setText(newGroupName);
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
        setClockInUnread(unClockDynamicReadNum + unReadNum);
    }

    public void setRefreshClockUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
        this.unClockDynamicReadNum = 0;
        setClockInUnread(unReadNum);
    }

    public void cleanClockUnReadNum() {
        this.unReadNum = 0;
        setClockInUnread(unReadNum + unClockDynamicReadNum);
    }

    public int getUnClockDynamicReadNum() {
        return unClockDynamicReadNum;
    }

    public void setUnClockDynamicReadNum(int unClockDynamicReadNum) {
        this.unClockDynamicReadNum = unClockDynamicReadNum;
        setClockInUnread(this.unReadNum + unClockDynamicReadNum);
    }
}
