/*
 * Static facade over the XG push SDK (XGPushManager and XGPushConfig) for registration, account
 * binding, tags, local and status-bar notifications, and vendor channel setup. The canRegister
 * methods read vendor credentials from manifest meta-data through AppUtils.getMetaData. The OPPO
 * and Xiaomi checks also write those values into XGPushConfig, while the VIVO and Huawei checks
 * only report whether the values are present. Account bind and unbind calls either log through a
 * shared callback or use a per-call callback that re-issues the same request on failure up to a
 * retry count. bindAccountTimed adds a process-wide timestamp, so repeated calls start at most one
 * bind per three-minute window.
 */
package com.galvafen.tpns;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotificationBuilder;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.Set;

/**
 * 信鸽推送包装类
 */

public class PushWrapper {
    private static String TAG = PushWrapper.class.getName();
    /**
     * 华为的APPID的key(位于appmanifest.xml 文件在<meta-data>)
     */
    public static final String APP_ID_HUAWEI = "com.huawei.hms.client.appid";
    /**
     * 小米的APPID与APPKey的key(位于appmanifest.xml 文件在<meta-data>)
     */
    private static final String APP_ID_MI = "XiaoMiAppId";
    private static final String APP_KEY_MI = "XiaoMiAppKey";
    /**
     * OPPO的APPkey与APPSecret的key(位于appmanifest.xml 文件在<meta-data>)
     */
    private static final String APP_KEY_OPPO = "OppoAppKey";
    private static final String APP_SECRET_OPPO = "OppoAppSecret";
    /**
     * VIVO的APPId与APPkey的key(位于appmanifest.xml 文件在<meta-data>)
     */

    private static final String APP_ID_VIVO = "VivoAppId";
    private static final String APP_KEY_VIVO = "ViVoAppKey";

    /**
     * 默认的定时绑定
     */
    private static final long DEFAULT_RETRY_BIND_ACCOUNT = 3 * 60 * 1000;
    /**
     * Counts retries after the first attempt, so the default allows up to four bind or unbind
     * attempts in total. It is also the default for bindAccountTimed, whose interval above is 3 *
     * 60 * 1000 = 180000 ms.
     */
    private static final int DEFAULT_RETRY_TIME = 3;


    /**
     * 默认的操作回调。只用于打印提示
     */
    private static XGIOperateCallback defaultXGOperateCallback = new XGIOperateCallback() {

        // This shared callback only logs. unregisterPush, bindAccount, appenAccount and delAccount
        // all use it, so their failures are reported but never repeated.
        @Override
        public void onSuccess(Object data, int flag) {
            LogWrapper.i(TAG, "操作成功，返回数据为>>" + data + " i >>" + flag);
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            LogWrapper.e(TAG, "操作失败，返回数据为>>" + data + " errCode : " + errCode + " , msg: " + msg);
        }

    };
    /**
     * 记录绑定账号的时间
     */
    private static long lastBindAccountTime = -1;

    /**
     * 开/关/ debug开关
     *
     * @param context
     * @param enable
     */
    public static void enableDebug(Context context, boolean enable) {
        XGPushConfig.enableDebug(context, enable);//信鸽的debug模式
        XGPushConfig.setHuaweiDebug(enable);//华为推送的debug模式
    }

    /**
     * 空实现
     */
    public static void attacgBase(Context context) {
    }

    /**
     * 开启信鸽的厂商推送
     *
     * @param context 上下文
     */
    public static void configOtherPush(Context context) {
        // Only switches vendor channels on. Vendor credentials are written separately by
        // canRegisterOppo and canRegisterXiaoMi.
        XGPushConfig.enableOtherPush(context, true);
    }

    /**
     * 是否配置OPPO的厂商推送
     *
     * @param context 上下文
     * @return 是否支持回调注册OPPO
     */
    public static boolean canRegisterOppo(Context context) {
        String oppoAppKey = AppUtils.getMetaData(context, APP_KEY_OPPO);
        String oppoAppSecret = AppUtils.getMetaData(context, APP_SECRET_OPPO);
        // Both values must be non-empty. If either is missing, nothing is written to XGPushConfig
        // and false is returned.
        if (!TextUtils.isEmpty(oppoAppKey) && !TextUtils.isEmpty(oppoAppSecret)) {
            XGPushConfig.setOppoPushAppId(context, oppoAppKey);
            XGPushConfig.setOppoPushAppKey(context, oppoAppSecret);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 是否配置VIVO的厂商推送
     *
     * @param context 上下文
     * @return 是否支持回调注册VIVO
     */
    public static boolean canRegisterVivo(Context context) {
        String vivoAppId = AppUtils.getMetaData(context, APP_ID_VIVO);
        String vivoAppKey = AppUtils.getMetaData(context, APP_KEY_VIVO);
        // Only checks that both meta-data values exist. Unlike the OPPO and Xiaomi checks, nothing
        // is written to XGPushConfig here.
        return !(TextUtils.isEmpty(vivoAppId) || TextUtils.isEmpty(vivoAppKey));
    }

    /**
     * 是否配置小米的厂商推送
     *
     * @param context 上下文
     * @return 是否支持回调注册小米
     */
    public static boolean canRegisterXiaoMi(Context context) {
        String miPushAppId = AppUtils.getMetaData(context, APP_ID_MI);
        String miPushAppKey = AppUtils.getMetaData(context, APP_KEY_MI);
        if (!TextUtils.isEmpty(miPushAppId) && !TextUtils.isEmpty(miPushAppKey)) {
            // Every single quote is stripped before the values are stored; for example, a
            // meta-data value of '123' is passed on as 123.
            miPushAppId = miPushAppId.replaceAll("'", "");
            miPushAppKey = miPushAppKey.replaceAll("'", "");
            XGPushConfig.setMiPushAppId(context, miPushAppId);
            XGPushConfig.setMiPushAppKey(context, miPushAppKey);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 是否配置华为的厂商推送
     *
     * @param context 上下文
     * @return 是否支持回调注册华为
     */
    public static boolean canRegisterHuawei(Context context) {
        String hwPushAppId = AppUtils.getMetaData(context, APP_ID_HUAWEI);
        // True when the Huawei app id meta-data is non-empty. As with VIVO, no configuration is
        // written.
        return !TextUtils.isEmpty(hwPushAppId);
    }

    /**
     * 注册获得token
     *
     * @param context
     */
    public static void tokenRegister(Context context) {
        // The result arrives asynchronously through the callback. Success data is logged as the
        // device token, and a failure is only logged, not retried.
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogWrapper.i(TAG, "注册成功，设备的taken为>>" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogWrapper.e(TAG, "注册失败，设备的taken为>>" + data + " errCode : " + errCode + " , msg: " + msg);
            }
        });
    }


    /**
     * 注销推送
     *
     * @param context
     */
    public static void unregisterPush(Context context) {
        XGPushManager.unregisterPush(context, defaultXGOperateCallback);
    }

    /**
     * 将某个应用绑定到某个账号，这样就能向某个账号推送消息了
     *
     * @param context
     * @param accountName
     */
    public static void bindAccount(Context context, final String accountName) {
        XGPushManager.bindAccount(context, accountName, defaultXGOperateCallback);
    }

    /**
     * 绑定账号并且自动重试
     *
     * @param context
     * @param accountName
     */
    public static void bindAccountRetryIfFailed(final Context context, final String accountName) {
        bindAccountRetryIfFailed(context, accountName, DEFAULT_RETRY_TIME);
    }

    /**
     * 绑定账号并且自动重试
     *
     * @param context
     * @param accountName
     * @param retryTime   重试次数
     */
    public static void bindAccountRetryIfFailed(final Context context, final String accountName, final int retryTime) {
        // Each call builds a fresh callback, so the attempt counter starts at zero for every bind
        // request.
        XGPushManager.bindAccount(context, accountName, new XGIOperateCallback() {
            // Counts the retries already issued for this one request. The count survives between
            // attempts because the same callback object is passed again.
            private int time = 0;

            @Override
            public void onSuccess(Object data, int flag) {
                LogWrapper.i(TAG, "操作成功，返回数据为>>" + data + " i >>" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                //未达到重试次数则重试
                if (time < retryTime) {
                    // Trace with retryTime 3: failures seen at time 0, 1 and 2 each bump time to
                    // 1, 2 and 3 and re-issue bindAccount. The fourth failure sees time 3 and only
                    // logs, so at most four attempts are made. A retryTime of 0 or less gives a
                    // single attempt.
                    time++;
                    LogWrapper.e(TAG, "操作失败，返回数据为>>" + data + " errCode : " + errCode + " , msg: " + msg + ",准备重试：" + time);
                    // The retry is issued straight from the failure callback, with no delay
                    // between attempts.
                    XGPushManager.bindAccount(context, accountName, this);
                } else {
                    LogWrapper.e(TAG, "操作失败，返回数据为>>" + data + " errCode : " + errCode + " , msg: " + msg);
                }
            }
        });
    }

    /**
     * Uses the default retry count of 3 for the bind it may start.
     */
    public static void bindAccountTimed(Context context, final String accountName) {
        bindAccountTimed(context, accountName, DEFAULT_RETRY_TIME);
    }

    /**
     * 根据时间定时绑定账号
     *
     * @param context
     * @param accountName
     */
    public static void bindAccountTimed(Context context, final String accountName, final int retryTime) {
        // lastBindAccountTime is static, so the window is shared by every caller and every account
        // name in the process.
        long nowTime = System.currentTimeMillis();
        // The first call only records the time. The difference is then 0, below 180000 ms, so no
        // bind happens on that call. For example, calls at t=0, t=60 s and t=200 s bind only at
        // t=200 s.
        if (lastBindAccountTime == -1) {
            lastBindAccountTime = nowTime;
        }
        //两次绑定时间间隔大于开始绑定定期
        if (nowTime - lastBindAccountTime >= DEFAULT_RETRY_BIND_ACCOUNT) {
            LogWrapper.i(TAG, "开始定时开启Push");
            bindAccountRetryIfFailed(context, accountName, retryTime);
            // The stamp is updated when the bind is started, not when it succeeds, so the next
            // window opens even if every retry fails.
            lastBindAccountTime = nowTime;
        } else {
            LogWrapper.i(TAG, "未到时间");
        }
    }

    /**
     * 向已有的账号添加账号
     *
     * @param context
     * @param account
     */
    public static void appenAccount(Context context, String account) {
        XGPushManager.appendAccount(context, account, defaultXGOperateCallback);
    }

    /**
     * 解绑账号
     *
     * @param context
     * @param accountName
     */
    public static void delAccount(Context context, String accountName) {
        XGPushManager.delAccount(context, accountName, defaultXGOperateCallback);
    }

    /**
     * 解绑账号并且自动重试
     *
     * @param context
     * @param accountName
     */
    public static void delAccountRetryIfFailed(final Context context, final String accountName) {
        delAccountRetryIfFailed(context, accountName, DEFAULT_RETRY_TIME);
    }

    /**
     * 解绑账号并且自动重试
     *
     * @param context
     * @param accountName
     * @param retryTime   重试次数
     */
    public static void delAccountRetryIfFailed(final Context context, final String accountName, final int retryTime) {
        // Same retry scheme as bindAccountRetryIfFailed, applied to unbinding. There is one first
        // attempt plus up to retryTime immediate re-issues through the same callback, whose
        // counter starts at zero per call.
        XGPushManager.delAccount(context, accountName, new XGIOperateCallback() {
            private int time = 0;

            @Override
            public void onSuccess(Object data, int flag) {
                LogWrapper.i(TAG, "操作成功，返回数据为>>" + data + " i >>" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                //未达到重试次数则重试
                if (time < retryTime) {
                    time++;
                    LogWrapper.e(TAG, "操作失败，返回数据为>>" + data + " errCode : " + errCode + " , msg: " + msg + ",准备重试：" + time);
                    XGPushManager.delAccount(context, accountName, this);
                } else {
                    LogWrapper.e(TAG, "操作失败，返回数据为>>" + data + " errCode : " + errCode + " , msg: " + msg);
                }
            }
        });
    }

    /**
     * 获取token
     *
     * @param context
     */
    public static void getToken(Context context) {
        XGPushConfig.getToken(context);
    }

    /**
     * 为某个应用设置标签(标签方便分类设备，方便推送)
     *
     * @param context
     * @param tag
     */
    public static void setTag(Context context, String tag) {
        XGPushManager.setTag(context, tag);
    }

    /**
     * 添加某个应用的标签(标签方便分类设备，方便推送)
     *
     * @param context
     * @param operateName 操作名
     * @param tags        标签集合
     */
    public static void addTags(Context context, String operateName, Set<String> tags) {
        XGPushManager.addTags(context, operateName, tags);
    }

    /**
     * 删除某个应用的标签
     *
     * @param context
     * @param operateName 操作名
     * @param tags        标签集合
     */
    public static void deleteTags(Context context, String operateName, Set<String> tags) {
        XGPushManager.deleteTags(context, operateName, tags);
    }

    /**
     * 清除应用的本地标签
     *
     * @param context
     * @param operateName 操作名
     */
    public static void cleanTags(Context context, String operateName) {
        XGPushManager.cleanTags(context, operateName);
    }

    /**
     * 设置通知栏的样式
     *
     * @param context
     * @param index          Notification Builder 的 ID
     * @param notifiBuilder
     */
    public static void setPushNotificationBuilder(Context context, int index, XGPushNotificationBuilder notifiBuilder) {
        XGPushManager.setPushNotificationBuilder(context, index, notifiBuilder);
    }

    /**
     * 本地通知
     *
     * @param context
     * @param notification
     * @return
     */
    public static long addLocalNotification(Context context, XGLocalMessage notification) {
        return XGPushManager.addLocalNotification(context, notification);
    }

    /**
     * 检查是否开启渠道能接受状态栏推送
     *
     * @param context
     * @return
     */

    public static boolean isNotificationOpened(Context context) {
        return XGPushManager.isNotificationOpened(context);
    }

    /**
     * 取消指定的状态栏推送
     *
     * @param context
     * @param notifyId
     */
    public static void cancelNotifaction(Context context, int notifyId) {
        XGPushManager.cancelNotifaction(context, notifyId);
    }

    /**
     * 取消全部推送
     *
     * @param context
     */
    public static void cancelAllNotifaction(Context context) {
        XGPushManager.cancelAllNotifaction(context);
    }

    /**
     * 获得点击状态栏推送的参数
     *
     * @param act 当前Activity
     * @return
     */
    public static XGPushClickedResult clickedResult(Activity act) {
        // Reads the click data for the given activity through XGPushManager.onActivityStarted.
        // PushOperateManager.onLaunchActivityCreate uses it to pick up the custom content of a
        // clicked notification.
        return XGPushManager.onActivityStarted(act);
    }
}
