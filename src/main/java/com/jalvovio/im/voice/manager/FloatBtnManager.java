/*
 * Shows the floating in-call button once the app leaves the call screen, and guides the user to
 * grant notification and overlay permissions when either is missing. The permission checks lead to
 * showFloatBtn, which adds a draggable button to the window manager using the layout params shared
 * through IMManager. When a permission is missing, a dialog or notification leads instead to
 * openSetting. hideFloatBtn removes the button and must be used to undo showFloatBtn. All methods
 * read IMManager.application, so IMManager.initVoice has to run first.
 */
package com.jalvovio.im.voice.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.jalvovio.im.R;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.controller.IMController;
import com.jalvovio.im.voice.notify.IMNotifyUtil;
import com.jalvovio.im.voice.view.CustomeMovebutton;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;

/**
 * 名称：语音通话弹框及小浮窗
 */
public class FloatBtnManager {


    private static final String TAG = FloatBtnManager.class.getName();


    private static volatile FloatBtnManager instance = null;

    /**
     * Fields are set by showFloatBtn and cleared by hideFloatBtn. wmParams points at the same
     * object as IMManager.wmParams, so changes made here also show up there.
     */
    private WindowManager.LayoutParams     wmParams          = null;
    private CustomeMovebutton              customeMovebutton = null;
    private WindowManager                  wm                = null;

    public static FloatBtnManager getInstance() {
        if (null == instance) {
            synchronized (FloatBtnManager.class) {
                if (null == instance) {
                    instance = new FloatBtnManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示通话权限浮框
     */
    public void showOpenFloatPermissionDialog(Activity activity) {

        boolean isNotifyPermission = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        // Only on this device brand, a stored flag can force notification permission to count as
        // missing. That flag is written as true the first time the dialog below asks for
        // notification permission.
        if (Build.BRAND.contains("vivo")) {
            boolean isGetNotifyPermission = PreWrapper.getBoolean(IMConstant.VIVO_PHONE_IS_GET_NOTIFY_PERMISSION, IMConstant.VIVO_PHONE_IS_GET_NOTIFY_PERMISSION, false);
            if (!isGetNotifyPermission) {
                isNotifyPermission = false;
            }
        }

        boolean isFloatPermission;
        // Before API 23, overlay permission is granted at install time, so it is treated as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(IMManager.application)) {
                isFloatPermission = true;
            } else {
                isFloatPermission = false;
            }
        } else {
            isFloatPermission = true;
        }
        // With both permissions granted, the call screen closes with no animation and the floating
        // button takes its place.
        if (isFloatPermission && isNotifyPermission) {
            activity.finish();
            activity.overridePendingTransition(0, 0);

            showFloatBtn();
        } else {
            String tipDialogTitle = "", tipDialogContent = "";
            int permission = IMConstant.INTENT_TAG_GET_PERMISSION_NO;

            // Notification permission is checked first, so when both are missing the dialog asks
            // only for notification permission. Because this branch runs only when at least one
            // permission is missing, permission never stays INTENT_TAG_GET_PERMISSION_NO.
            if (!isNotifyPermission) {
                PreWrapper.putBoolean(IMConstant.VIVO_PHONE_IS_GET_NOTIFY_PERMISSION, IMConstant.VIVO_PHONE_IS_GET_NOTIFY_PERMISSION, true);
                tipDialogTitle = RWrapper.getString(R.string.notify_dialog_permission_title);
                tipDialogContent = RWrapper.getString(R.string.notify_dialog_permission_content);
                permission = IMConstant.INTENT_TAG_GET_PERMISSION_NOTIFY;
            } else if (!isFloatPermission) {
                tipDialogTitle = RWrapper.getString(R.string.float_dialog_permission_title);
                tipDialogContent = RWrapper.getString(R.string.float_dialog_permission_content);
                permission = IMConstant.INTENT_TAG_GET_PERMISSION_FLOAT;
            }
            final int finalPermission = permission;
            // The dialog is built on whatever activity is on top of the stack, which may not be
            // the activity passed in.
            Activity topActivity = ActivityManager.getInstance().getStackTopActivity();
            DialogWrapper.Builder.with(topActivity)
                    .type(DialogWrapper.DialogType.TYPE_SURE)
                    .title(tipDialogTitle)
                    .content(tipDialogContent)
                    .sureText(RWrapper.getString(R.string.float_dialog_permission_confim))
                    .sureAction(v -> openSetting(finalPermission))
                    .show();
        }
    }

    /**
     * 发送通话中通知；具备悬浮权限时展示悬浮小窗，否则发送权限提示通知
     */
    public void showFloatDialog(Activity activity, IMController voiceCallController) {

        // The same overlay check as in showOpenFloatPermissionDialog, repeated here.
        boolean isFloatPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(IMManager.application)) {
                isFloatPermission = true;
            } else {
                isFloatPermission = false;
            }
        } else {
            isFloatPermission = true;
        }

        String name = "";
        if (voiceCallController != null && voiceCallController.userInfo != null && !TextUtils.isEmpty(voiceCallController.userInfo.getNickName())) {
            name = voiceCallController.userInfo.getNickName();
        }
        // 发送Notification提示（不论是否具备悬浮权限）
        Intent intent = new Intent(activity, IMVoiceActivity.class);
        // This notification is posted whether or not overlay permission is granted. Tapping it
        // reopens IMVoiceActivity, with the peer's nickname in the title, or an empty name when
        // the controller, its userInfo or the nickname is missing.
        IMNotifyUtil.getInstance().sendNotification(IMManager.application, RWrapper.getString(R.string.notify_starting_title, name),
                RWrapper.getString(R.string.notify_starting_content), R.drawable.ic_launcher_round, intent, IMConstant.IM_NOTIFY_ID_STARTING_CALL, 0);

        if (!isFloatPermission) {
            LogWrapper.e(TAG, "show float dialog error, no permission. ");

            // A second notification with its own id, so it does not replace the in-call one. Its
            // intent carries INTENT_TAG_GET_PERMISSION_FLOAT so the activity knows it was opened
            // to ask for overlay permission.
            intent = new Intent(activity, IMVoiceActivity.class);
            intent.putExtra(IMConstant.INTENT_TAG_GET_PERMISSION_KEY, IMConstant.INTENT_TAG_GET_PERMISSION_FLOAT);
            IMNotifyUtil.getInstance().sendNotification(IMManager.application, RWrapper.getString(R.string.float_dialog_permission_title),
                    RWrapper.getString(R.string.float_dialog_permission_content), R.drawable.ic_launcher_round, intent, IMConstant.IM_NOTIFY_ID_STARTING_GET_FLOAT_PERMISSION, 1);

        } else {

            showFloatBtn();
        }
    }

    /**
     * 打开悬浮权限/通知权限
     */
    public void openSetting(int permissionType) {
        // Records the requested permission type before leaving the app. Any value other than FLOAT
        // or NOTIFY is recorded but opens no settings screen.
        IMVoiceViewManager.isGetPermission = permissionType;
        if (permissionType == IMConstant.INTENT_TAG_GET_PERMISSION_FLOAT) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            Activity topActivity = ActivityManager.getInstance().getStackTopActivity();
            // Started for a result from the top activity, so that activity's onActivityResult
            // receives request code 120 when the user returns.
            topActivity.startActivityForResult(intent, 120);
        } else if (permissionType == IMConstant.INTENT_TAG_GET_PERMISSION_NOTIFY) {
            IMNotifyUtil.getInstance().setNotifyPermission();
        }
    }

    /**
     * 展示悬浮小窗
     */
    public void showFloatBtn() {
        // Uses the application context, not an activity, so the button stays visible after the
        // call screen finishes.
        wm = (WindowManager) IMManager.application.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = IMManager.application.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        wmParams = IMManager.wmParams;
        // TYPE_SYSTEM_ALERT is not allowed for app windows from API 26 on, so
        // TYPE_APPLICATION_OVERLAY replaces it there.
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets keys and touches outside the 80dp
        // button reach the windows behind it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With TOP | LEFT gravity, x and y are offsets from the top-left corner. For example, a
        // 1080x2340 screen where dp2px(50) returns 150 and dp2px(100) returns 300 gives x = 930
        // and y = 2040, near the bottom-right corner.
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = width - DensityUtil.dp2px(50);
        wmParams.y = height - DensityUtil.dp2px(100);

        wmParams.width = DensityUtil.dp2px(80);
        wmParams.height = DensityUtil.dp2px(80);
        customeMovebutton = new CustomeMovebutton(IMManager.application);
        customeMovebutton.setBackgroundResource(R.drawable.chat_voice_float_bg_normal);
        // The view is added before the listener is set. Each call adds a new view and overwrites
        // the stored references.
        wm.addView(customeMovebutton, wmParams);
        customeMovebutton.setOnSpeakListener(new CustomeMovebutton.OnSpeakListener() {
            @Override
            public void onSpeakListener() {
                // Switches to the pressed background, then reopens the call screen.
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a
                // non-activity context.
                customeMovebutton.setBackgroundResource(R.drawable.chat_voice_float_bg_click);
                Intent intent = new Intent(IMManager.application, IMVoiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IMManager.application.startActivity(intent);
            }
        });
    }

    public void hideFloatBtn() {
        // Does nothing when no button is shown, so repeated calls are harmless.
        if (customeMovebutton != null && wm != null) {
            wm.removeView(customeMovebutton);
            wm = null;
            wmParams = null;

            // The button's own EventBus registration is released before its reference is dropped.
            customeMovebutton.unregisterEventBus();
            customeMovebutton = null;
        }
    }
}
