/*
 * Lets the user choose how many messages a group allows: 3, 5, 8, or the "more" option stored as
 * -1. onCreate reads the group id and current limit from the intent and keeps the starting value
 * in dfSwitchType. It then wires the listeners and preselects the matching radio button, which
 * runs the listener and sets chatLimit. When the title's right button is tapped, the screen closes
 * if the choice is unchanged. Otherwise it sends updateLimitChatCount and closes once the response
 * status checks out. initEvent uses titleView, which initTitleView must already have stored.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ChatLimit;
import com.galvafen.mini.api.interfaces.IMessageApi;

import java.util.HashMap;
import java.util.Map;

public class GroupChatSendNumSwitchActivity extends BaseFloatActivity {

    private static final String KEY_GROUP_ID = "KeyGroupID";
    private static final String KEY_CHAT_LIMIT = "KeyChatLimit";
    private ITitleView titleView;
    private RadioGroup radioGroup;
    private RadioButton rbOne;
    private RadioButton rbTwo;
    private RadioButton rbThree;
    private RadioButton rbMore;
    private Long groupId;
    private int chatLimit = 0;
    /**
     * dfSwitchType holds the limit the screen opened with. It is compared against chatLimit to
     * decide whether an update request is needed.
     */
    private int dfSwitchType = 0;// 默认为0

    /**
     * Entry point that packs the group id and current limit into the intent extras that onCreate
     * reads back.
     */
    public static void enterGroupLimit(Activity activity, Long groupId, Integer limit) {
        Intent intent = new Intent(activity, GroupChatSendNumSwitchActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_CHAT_LIMIT, limit);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_send_num_switch);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        radioGroup = findViewById(R.id.rb_chat_limit_switch);
        rbOne = findViewById(R.id.rb_one);
        rbTwo = findViewById(R.id.rb_two);
        rbThree = findViewById(R.id.rb_three);
        rbMore = findViewById(R.id.rb_more);

        // getLongExtra falls back to 0 when the extra is absent, so a missing id shows the data
        // error toast and closes the screen.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        chatLimit = getIntent().getIntExtra(KEY_CHAT_LIMIT, 0);//限制信箋的数目
        dfSwitchType = chatLimit;

        if (groupId == null || groupId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }
        // The listeners are attached before the preselection so that checking a button also runs
        // the change listener. For example, a stored limit of 5 checks rbTwo, and the listener
        // sets chatLimit to 5 again.
        initEvent();
        getGroupChatLimitSwitch(dfSwitchType);
    }

    private void initEvent() {
        titleView.setOnRightClickListener(v -> {
            // If nothing changed, the screen closes without a network call.
            if (dfSwitchType == chatLimit) {
                finish();
            } else {
                setGroupChatLimitSwitch();
            }
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    chatLimit = 3;
                    break;
                case R.id.rb_two:
                    chatLimit = 5;
                    break;
                case R.id.rb_three:
                    chatLimit = 8;
                    break;

                // The "more" button and any other id map to -1. So a stored limit of 0 selects
                // rbMore and sets chatLimit to -1, which no longer equals dfSwitchType.
                default:
                    chatLimit = -1;
                    break;
            }

        });
    }

    private void setGroupChatLimitSwitch() {
        // Statistics events record the chosen limit before the request is sent.
        Map<String, String> map4Statistics = new HashMap();
        map4Statistics.put("chatLimit", String.valueOf(chatLimit));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_chat_type_switch", map4Statistics);
        ChatLimit.Request request = new ChatLimit.Request();
        request.groupId = groupId;
        request.chatLimit = chatLimit;

        Map<String, String> mapStatistics = new HashMap<>();
        mapStatistics.put("chatLimit", chatLimit + "");
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "send_group_send_num", map4Statistics);

        // The screen closes only when BaseResponse.checkStatus accepts the response. On an error
        // callback a non-empty message is shown as a toast and the screen stays open for another
        // try.
        Api.load(this, Api.api(IMessageApi.class, request).updateLimitChatCount(request), response -> {

            if (BaseResponse.checkStatus(response)) {
                GroupChatSendNumSwitchActivity.this.finish();
            }

        }, response -> {

        }, (code, msg) -> {

            if (!TextUtils.isEmpty(msg)) {
                ToastWrapper.showToast(msg);
            }

        });
    }

    private void getGroupChatLimitSwitch(int limitSwitch) {

        // Maps a stored limit to its radio button. Any value other than 3, 5 or 8 selects rbMore.
        switch (limitSwitch) {
            case 3:
                rbOne.setChecked(true);
                break;
            case 5:
                rbTwo.setChecked(true);
                break;
            case 8:
                rbThree.setChecked(true);
                break;

            default:
                rbMore.setChecked(true);
                break;
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_chat_type));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }
}
