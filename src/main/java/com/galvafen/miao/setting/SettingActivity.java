/*
 * Settings screen for the signed-in user: it binds each row to a handler that opens another
 * screen, opens a dialog, changes a stored flag or clears data, and shows the current value of
 * several settings. onCreate finds the views and attaches listeners once. onResume re-reads state
 * that can change while the user is away, such as OS permissions, notification state and cache
 * size, so the rows stay in sync after returning from system settings. The location checkbox
 * reflects two sources together: the OS location permission and the stored "KeyUseLocation"
 * preference.
 */
package com.galvafen.miao.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvovio.im.mqtt.MqttManager;
import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.account.LoginActivity;
import com.galvafen.miao.account.UpdatePwdActivity;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.me.AccountCancellationActivity;
import com.galvafen.miao.me.CacheUtil;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.view.KeyValueView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.me.CircleSwitchInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds view references assigned in onCreate; onResume and the click handlers later read them, so
 * they must not be used before onCreate has run.
 */
public class SettingActivity extends BaseFloatActivity {

    private CheckBox cbLocation;
    private KeyValueView viewNotification;
    private KeyValueView viewIdentity;
    private KeyValueView clearCacheView;
    private TextView viewCircleTv;
    private TextView viewCircleTvStory;

    /**
     * Standard Android action for the app-details page in system settings;
     * openNotificationPermission pairs it with a package URI so the page for this app opens and
     * the user can turn notifications on there.
     */
    private static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    /**
     * Notification state last read in onResume. onResume always runs before the first tap, so the
     * notification row's click handler always sees a fresh value.
     */
    private boolean enabled;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ImmersionBar.with(this).navigationBarWithKitkatEnable(true).navigationBarColor(R.color.gray_bg).statusBarDarkFont(true).statusBarColor(R.color.white).init();

        cbLocation = findViewById(R.id.cb_location);
        viewCircleTvStory = findViewById(R.id.view_circle_tv_story);
        viewCircleTv = findViewById(R.id.view_circle_tv);
        viewIdentity = findViewById(R.id.view_identity);

        // Playback is stopped before leaving for the cancellation screen; 1000 is passed as the
        // request code.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            PlayManager.stop();

            AccountCancellationActivity.jump(this, 1000);
        });
        findViewById(R.id.tv_logout).setOnClickListener(v -> showLogoutDialog());

        findViewById(R.id.view_blacklist).setOnClickListener(v -> {
            blackList();
        });

        findViewById(R.id.view_circle_switch).setOnClickListener(v -> {
            startCircleSwitchActivity();
        });

        findViewById(R.id.view_circle_switch_story).setOnClickListener(v -> {
            startFriendSwitchActivity();
        });

        // The identity row only displays a value here, so its arrow is hidden.
        viewIdentity.getIvArrow().setVisibility(View.GONE);

        viewNotification = findViewById(R.id.view_notification);
        viewNotification.setOnClickListener(v -> {
            // Tapping does nothing while notifications are already on; only the off state offers
            // the dialog that leads to system settings.
            if (!enabled) {
                showOpenNotifyDialog();
            }
        });

        KeyValueView viewUpdatePwd = findViewById(R.id.view_update_pwd);
        viewUpdatePwd.setOnClickListener(v -> openUpdatePwd());

        //判断权限与用户选择
        boolean isLocation = PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS);
        // Checked only when both conditions hold. For example, if the permission is granted but
        // the stored flag is false, the box starts unchecked.
        cbLocation.setChecked(isLocation && isUseLocation());
        cbLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // setChecked calls made in code, here, in onResume and in openLocationPermission, also
            // fire this listener. Filtering on isPressed keeps those programmatic updates from
            // writing the preference or asking for permission again.
            if (buttonView.isPressed()) {
                openLocationPermission(isChecked);
            }
        });

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null) {
            String phone = userInfo.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                viewUpdatePwd.setTextValue(NumberUtils.formatPhoneNumber(phone));
            }
            // The password row is shown only for accounts with a phone number. If userInfo is
            // null, the row keeps its layout visibility.
            viewUpdatePwd.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        }

        clearCacheView = findViewById(R.id.view_clear_cache);
        clearCacheView.setTextValue(CacheUtil.getTotalCacheSize(this));

        clearCacheView.setOnClickListener(v -> {
            // The size is recomputed after clearing rather than set to a fixed value, so any data
            // that is left is still reported.
            CacheUtil.clearAllCache(this);
            clearCacheView.setTextValue(CacheUtil.getTotalCacheSize(this));
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // This is repeated on every resume because the user may have granted or revoked the
        // permission in system settings in the meantime.
        boolean isLocation = PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS);
        cbLocation.setChecked(isLocation && isUseLocation());

        enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        viewNotification.setTextValue(enabled ? RWrapper.getString(R.string.setting_notification_open) : RWrapper.getString(R.string.setting_notification_close));

        getIdentity();

        getCircleSwitch();
        getFriendSwitch();

        clearCacheView.setTextValue(CacheUtil.getTotalCacheSize(this));
    }

    private void getIdentity() {
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (simpleUserInfo != null) {
            // A null identity maps to 0. That value, like any value outside 1–3, matches no case
            // and leaves the row's current text unchanged.
            switch (simpleUserInfo.getIdentity()==null?0:simpleUserInfo.getIdentity()) {
                case 1:
                    viewIdentity.setTextValue(RWrapper.getString(R.string.setting_identity_status_middle));
                    break;
                case 2:
                    viewIdentity.setTextValue(RWrapper.getString(R.string.setting_identity_status_university));
                    break;
                case 3:
                    viewIdentity.setTextValue(RWrapper.getString(R.string.setting_identity_status_work));
                    break;
            }
        }
    }

    private void showOpenNotifyDialog() {
        // Choosing the confirm button leads to the app-details settings page. Returning from it
        // triggers onResume, which refreshes enabled and the row text.
        DialogWrapper.Builder.with(this)
                .type(DialogWrapper.DialogType.TYPE_SURE)
                .content(RWrapper.getString(R.string.setting_open_notify_hint))
                .sureText(RWrapper.getString(R.string.setting_notify_sure_open))
                .sureAction(v -> {
                    openNotificationPermission();
                })
                .show();
    }


    private void openNotificationPermission() {
        Intent intent = new Intent();
        intent.setAction(SETTINGS_ACTION);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private void blackList() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_start_black_list");
        ActWrapper.startActivity(this, BlackListActivity.class);
    }

    private void startCircleSwitchActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_start_circle_switch");
        ActWrapper.startActivity(this, CircleSwitchActivity.class);
    }

    private void startFriendSwitchActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_start_circle_switch");
        ActWrapper.startActivity(this, FriendSwitchActivity.class);
    }

    private void startIdentityStatusActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "mine_start_identity_status");
        ActWrapper.startActivity(this, IdentityStatusActivity.class);
    }

    private void openUpdatePwd() {
        ActWrapper.startActivity(this, UpdatePwdActivity.class);
    }

    /**
     * There are three paths. Checking with the permission already held just stores the flag.
     * Checking without it asks the OS and stores the flag only if the request is granted.
     * Unchecking stores false.
     */
    private void openLocationPermission(boolean isChecked) {
        if (isChecked) {
            boolean isLocation = PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS);
            if (isLocation) {
                PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", true);
                // The box is already checked by the user's tap, so this call does not change state
                // or fire the listener again.
                cbLocation.setChecked(true);
            } else {//弹窗允许权限
                checkRunPermission(AppConfig.LOCATION_PERMISSIONS, false, isSuccess -> {
                    // Objects.equals treats a null result the same as a denial, so the box
                    // unchecks.
                    boolean success = Objects.equals(isSuccess, true);
                    // On denial, this reverts the user's tap so the box matches the real
                    // permission state.
                    cbLocation.setChecked(success);
                    if (success) {
                        PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", true);
                        //开启获取
                        TencentLocationWrapper.getInstance().startLocationCycle(null);
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.location_permission_fail));
                    }
                });
            }
        } else {
            // Unchecking only clears the app's own flag; the OS permission stays granted, and
            // onResume keeps the box unchecked because of the flag.
            PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", false);
        }
    }

    private boolean isUseLocation() {
        // The default is false, so the box starts unchecked until the user opts in, even when the
        // permission is already granted.
        return PreWrapper.getBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", false);
    }

    private void showLogoutDialog() {
        DialogWrapper.Builder.with(this)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.account_exit_hint))
                .sureAction(v -> logout())
                .show();
    }

    /**
     * Logout runs in a fixed order. First an end-call event is posted, whatever the logout result.
     * Only on success are the MQTT link, audio playback and any active voice channel shut down,
     * and only then is the login screen started.
     */
    private void logout() {
        //主动挂断语音
        EventBus.getDefault().post(new IMVoiceEndCallEb(2));
        //清除数据并跳转至登录
        AccountWrapper.getInstance().logout(success -> {
            if (success) {
                //App退出登录时，主动关闭MQTT长链接
                MqttManager.getInstance().disconnect();
                PlayManager.stop();
                // The voice controller is held by the App instance and may be null. It is left
                // only when a chat is active, and its group id is cleared so no stale group
                // remains.
                VoiceCallController voiceCallController = ((App) getApplication()).getVoiceCallController();
                if (voiceCallController != null && voiceCallController.isChatting()) {
                    voiceCallController.leaveChannel();
                    voiceCallController.setGroupId(null);
                }
                Intent intent = new Intent(this, LoginActivity.class);
                // The intent is started from the application context, which needs NEW_TASK.
                // CLEAR_TASK removes the whole existing back stack, so Back from the login screen
                // cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApp.getInstance().startActivity(intent);
                // This finishes the current screen as well; the task flags above already discard
                // the rest of the stack.
                finish();
            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        // Sets the centered title and a white background for the title bar provided by the base
        // activity.
        titleView.setCenterTitle(RWrapper.getString(R.string.setting));
        titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getCircleSwitch(){
        Api.load(this, Api.api(IUserApi.class).getCircleSwitch(),
                response -> {
                    if (BaseResponse.checkStatus(response)){
                        CircleSwitchInfo circleSwitchInfo = response.getContent();

                        switch (circleSwitchInfo.getTimeFrameType()==null?0:circleSwitchInfo.getTimeFrameType()) {
                            case 0:
                                viewCircleTv.setText(RWrapper.getString(R.string.circle_permision_time_all));
                                break;
                            case 1:
                                viewCircleTv.setText(RWrapper.getString(R.string.circle_permision_time_week));
                                break;
                            case 2:
                                viewCircleTv.setText(RWrapper.getString(R.string.circle_permision_time_month));
                                break;
                            case 3:
                                viewCircleTv.setText(RWrapper.getString(R.string.circle_permision_time_year));
                                break;
                        }
                    }
                },
                response -> {
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }


    private void getFriendSwitch(){
        Api.load(this, Api.api(IUserApi.class).getFriendSwitch(),
                response -> {
                    if (BaseResponse.checkStatus(response)){
                        CircleSwitchInfo responseContent = response.getContent();

                        switch (responseContent.getFriendSwitchType()==null?0:responseContent.getFriendSwitchType()) {
                            case 0:
                                viewCircleTvStory.setText(RWrapper.getString(R.string.circle_permision_all));
                                break;
                            case 1:
                                viewCircleTvStory.setText(RWrapper.getString(R.string.circle_permision_friend));
                                break;
                            case 2:
                                viewCircleTvStory.setText(RWrapper.getString(R.string.circle_permision_self));
                                break;
                        }
                    }
                },
                response -> {
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);
                });
    }

}
