/*
 * Lets the user pick one of three group chat modes (0, 1 or 2, bound to the general, voice and
 * text radio buttons) and save it to the server. The launcher passes the group id, current mode, a
 * time count and a group timestamp as extras. onCreate checks them, wires the listeners and checks
 * the button for the current mode. The complete button closes at once if the mode is unchanged;
 * otherwise isShowDialog either shows a dialog or calls setGroupChatTypeSwitchSwitch, which sends
 * the request and, on success, posts EventGroupChatType and closes the screen.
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
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ChatType;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.group.EventGroupChatType;
import com.galvafen.mini.user.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupChatTypeSwitchActivity extends BaseFloatActivity {
    private static final String KEY_GROUP_TIME = "keyGroupTime";
    private static final String KEY_GROUP_ID = "KeyGroupID";
    private static final String KEY_CHAT_TYPE = "keyChatType";
    private static final String KEY_CHAT_TYPE_TIME = "keyChatTypeTime";
    /**
     * Prefixed to the current user id to form a per-user preference key recording that the
     * first-time dialog has been shown.
     */
    private static final String KEY_IS_CHAT_TYPE_SWITCH = "KeyIsChatTypeSwitch";
    private RadioGroup radioGroup;
    private RadioButton rbGeneral;
    private RadioButton rbVoice;
    private RadioButton rbText;

    private ITitleView titleView;
    private Long groupId;
    private Long groupTime;
    /**
     * Mode currently selected, kept in sync by the radio group listener.
     */
    private int switchType = 0;
    /**
     * Mode passed in at launch, compared with switchType to tell whether the user changed
     * anything.
     */
    private int dfSwitchType = 0;
    /**
     * Only its sign is read: a value above zero lets the change be sent to the server instead of
     * just closing.
     */
    private int time = 0;

    /**
     * onCreate reads these extras back with zero defaults, so an extra that is left out reads as
     * zero.
     */
    public static void enterGroup(Activity activity, Long groupId, Integer chatType, Integer time, Long groupTime) {
        Intent intent = new Intent(activity, GroupChatTypeSwitchActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_TYPE_TIME, time);
        intent.putExtra(KEY_GROUP_TIME, groupTime);
        ActWrapper.startActivity(activity, intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_type_switch);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        radioGroup = findViewById(R.id.rb_chat_type_switch);
        rbGeneral = findViewById(R.id.rb_general);
        rbVoice = findViewById(R.id.rb_voice);
        rbText = findViewById(R.id.rb_text);

        // A missing group id or timestamp reads as 0, which the check below rejects.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0L);
        groupTime = getIntent().getLongExtra(KEY_GROUP_TIME, 0L);
        switchType = getIntent().getIntExtra(KEY_CHAT_TYPE, ChatType.CHAT_TYPE_GENERAL);
        time = getIntent().getIntExtra(KEY_CHAT_TYPE_TIME, 0);

        // Saved before any listener runs, so later edits can be compared against the launch value.
        dfSwitchType = switchType;

        // A zero group id or zero timestamp ends the screen with an error toast before any
        // listener is wired.
        if (groupId == null || groupId == 0 || groupTime == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }

        // Relies on titleView having been assigned through initTitleView before this point. It
        // runs before the initial check below, so the radio listener also fires for that check and
        // sets switchType from the checked button.
        initEvent();

        getGroupChatTypeSwitch(dfSwitchType);
    }

    private void initEvent() {
        // An unchanged mode needs no server call, so the screen just closes.
        titleView.setOnRightClickListener(v -> {
            if (dfSwitchType == switchType) {
                finish();
            } else {
                isShowDialog();
            }
        });

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_general:
                    switchType = ChatType.CHAT_TYPE_GENERAL;
                    break;
                case R.id.rb_voice:
                    switchType = ChatType.CHAT_TYPE_VOICE;
                    break;
                case R.id.rb_text:
                    switchType = ChatType.CHAT_TYPE_TEXT;
                    break;
            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;

        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_chat_type));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }

    private void isShowDialog() {
        // If the group's timestamp falls on the current day, only a notice is shown, and its
        // confirm closes without saving.
        boolean isToday = TimeUtils.isSameDay(groupTime, System.currentTimeMillis());
        if (isToday) {
            showThisDayDialog(false);
            return;
        }
        // Per-user flag set by showFirstDialog, so the first-time dialog appears once for each
        // user id.
        boolean isSwitch = PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_IS_CHAT_TYPE_SWITCH + UserInfoManager.getInstance().userId(), false);
        boolean isToGroupChatTypeSwitch = time > 0;
        // Flag unset shows the first-time dialog, which saves on confirm only when time > 0. Flag
        // set with time > 0 saves straight away. Flag set with time 0 shows a notice whose confirm
        // just closes.
        if (!isSwitch) {
            showFirstDialog(isToGroupChatTypeSwitch);
        } else if (isToGroupChatTypeSwitch) {
            setGroupChatTypeSwitchSwitch();
        } else {
            showGroupChatTypeSwitchDialog(false);
        }
    }

    private void showThisDayDialog(boolean isToGroupChatTypeSwitch) {
        String content = RWrapper.getString(R.string.chat_group_chat_type_switch_day_message);
        // Not cancelable, so the confirm button is the only way to dismiss it; the same holds for
        // the other two dialogs.
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .isCancelable(false)
                .content(content)
                .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                .sureAction(view -> {
                    if (isToGroupChatTypeSwitch) {
                        setGroupChatTypeSwitchSwitch();
                    } else {
                        finish();
                    }
                })
                .onDismissAction(aBoolean -> {
                })
                .show();
    }

    private void showGroupChatTypeSwitchDialog(boolean isToGroupChatTypeSwitch) {
        String content = RWrapper.getString(R.string.chat_group_chat_type_switch_message);
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .isCancelable(false)
                .content(content)
                .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                .sureAction(view -> {
                    if (isToGroupChatTypeSwitch) {
                        setGroupChatTypeSwitchSwitch();
                    } else {
                        finish();
                    }
                })
                .onDismissAction(aBoolean -> {
                })
                .show();
    }

    private void showFirstDialog(boolean isToGroupChatTypeSwitch) {
        // The flag is written before the dialog is shown, so the next attempt skips this dialog
        // whatever happens to this one.
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_IS_CHAT_TYPE_SWITCH + UserInfoManager.getInstance().userId(), true);
        String content = RWrapper.getString(R.string.chat_group_chat_type_switch_message_day);
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .isCancelable(false)
                .content(content)
                .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                .sureAction(view -> {
                    if (isToGroupChatTypeSwitch) {
                        setGroupChatTypeSwitchSwitch();
                    } else {
                        finish();
                    }
                })
                .onDismissAction(aBoolean -> {
                })
                .show();
    }

    /**
     * Logs a statistics event tagged with the chosen mode, then sends the group id and mode to the
     * message API.
     */
    private void setGroupChatTypeSwitchSwitch() {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(switchType));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_chat_type_switch", map);
        ChatType.Request request = new ChatType.Request();
        request.groupId = groupId;
        request.type = switchType;
        Api.load(this, Api.api(IMessageApi.class, request).setChatType(request), response -> {
            // Only a response that passes checkStatus broadcasts the new mode and closes the
            // screen; any other response leaves the screen open.
            if (BaseResponse.checkStatus(response)) {
                EventBus.getDefault().post(new EventGroupChatType(switchType));
                finish();
            }
        }, response -> {
        }, (status, message) -> {
            // On failure the server message is toasted if there is one, and the screen stays open.
            if (!TextUtils.isEmpty(message)) {
                ToastWrapper.showToast(message);
            }
        });
    }


    /**
     * Checks the radio button for a mode value; any value other than 1 or 2 checks the general
     * button. The listener is already registered, so checking a button here also writes
     * switchType.
     */
    private void getGroupChatTypeSwitch(int switchType) {
        switch (switchType) {
            case ChatType.CHAT_TYPE_VOICE:
                rbVoice.setChecked(true);
                break;
            case ChatType.CHAT_TYPE_TEXT:
                rbText.setChecked(true);
                break;
            default:
                rbGeneral.setChecked(true);
                break;
        }
    }
}
