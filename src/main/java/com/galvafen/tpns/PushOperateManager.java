/*
 * Routes push payloads to handlers registered under a keyword, where the keyword is the "type"
 * field of the payload's JSON. Callers register text handlers and notification handlers with the
 * two add methods. The receiver or a launching activity then extracts the type with getType and
 * calls the matching dispatch method. Text handlers are queued onto the main thread. Notification
 * handlers run at once on the caller's thread with an Activity and report whether any ran. Both
 * maps live in one process-wide instance and keep their handlers until clearOperate empties them.
 */
package com.galvafen.tpns;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.android.tpush.XGPushClickedResult;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送操作管理类
 */

public final class PushOperateManager {
    private static final String TAG = PushOperateManager.class.getName();

    /**
     * 储存透传消息的{@link IPushTextOperate}Map<keyword,List<IPushTextOperate>>
     */
    private Map<String, List<IPushTextOperate>> pushTextOperateMap = new HashMap<String, List<IPushTextOperate>>();


    /**
     * 储存状态栏消息的{@link IPushNotificationOperate}Map<keyword,List<IPushNotificationOperate>>
     */
    private Map<String, List<IPushNotificationOperate>> pushNotifiOperateMap = new HashMap<String, List<IPushNotificationOperate>>();

    /**
     * Holder class: the JVM creates INSTANCE only when getInstance first touches Sub, and class
     * initialization runs once, so every caller gets the same manager.
     */
    private static final class Sub {
        private static final PushOperateManager INSTANCE = new PushOperateManager();
    }

    public static PushOperateManager getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * Bound to the main looper, so every text handler posted through it runs on the UI thread,
     * whatever thread received the push.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private PushOperateManager() {

    }

    /**
     * 添加单独的消息操作
     *
     * @param keyword       关键字
     * @param textOperate   操作事件
     */
    public void addTextOperate(String keyword, IPushTextOperate textOperate) {
        // Lists are created lazily and never deduplicated. Adding the same handler twice under one
        // keyword makes it run twice per message, and a null handler is stored but skipped at
        // dispatch.
        List<IPushTextOperate> textOperates = pushTextOperateMap.get(keyword);
        if (textOperates == null) {
            textOperates = new ArrayList<>();
        }
        textOperates.add(textOperate);
        pushTextOperateMap.put(keyword, textOperates);
    }

    /**
     * 添加单独的消息操作
     *
     * @param keyword       关键字
     * @param textOperate   操作事件
     */
    public void addNotificationOperate(String keyword, IPushNotificationOperate textOperate) {
        // Same lazy-list scheme as addTextOperate, kept in a separate map, so one keyword can have
        // text and notification handlers at the same time.
        List<IPushNotificationOperate> textOperates = pushNotifiOperateMap.get(keyword);
        if (textOperates == null) {
            textOperates = new ArrayList<>();
        }
        textOperates.add(textOperate);
        pushNotifiOperateMap.put(keyword, textOperates);
    }

    /**
     * 根据{@link PushOperateManager#pushTextOperateMap}里注册的消息操作。用于传透推送时候的消息操作。
     *
     * @param keyword
     * @param data
     */
    public void operateTextByType(String keyword, String data) {
        LogWrapper.i(TAG, String.format("operate type >> %s and data >> %s", keyword, data));
        // Posting returns immediately and the map lookup happens later inside OperateRunnable, so
        // handlers added or cleared before it runs decide what is called.
        handler.post(new OperateRunnable(keyword, data));
    }

    /**
     * 根据{@link PushOperateManager#pushNotifiOperateMap}里注册的消息操作。用于状态栏推送时候的跳转事件
     *
     * @param keyword
     * @param data
     */
    public boolean operateNotificationByType(Activity activity, String keyword, String data) {
        LogWrapper.i(TAG, String.format("notification operate type >> %s and data >> %s", keyword, data));
        List<IPushNotificationOperate> textOperates = pushNotifiOperateMap.get(keyword);
        // Returns true only if at least one non-null handler ran; an unknown keyword, or a list
        // holding only nulls, yields false.
        if (textOperates != null) {
            boolean isOperate = false;
            for (IPushNotificationOperate textOperate : textOperates) {
                if (textOperate != null) {
                    isOperate = true;
                    textOperate.operate(activity, data);
                }
            }
            return isOperate;
        }
        return false;
    }

    /**
     * Non-static inner class, so run() can read the manager's text map at the moment it executes
     * rather than when it was posted.
     */
    class OperateRunnable implements Runnable {
        String keyword;
        String data;

        OperateRunnable(String keyword, String data) {
            this.keyword = keyword;
            this.data = data;
        }

        @Override
        public void run() {
            List<IPushTextOperate> textOperates = pushTextOperateMap.get(keyword);
            if (textOperates != null) {
                for (IPushTextOperate textOperate : textOperates) {
                    if (textOperate != null) {
                        textOperate.operate(data);
                    }
                }
            }
        }
    }

    /**
     * 清楚推送的操作
     */
    public void clearOperate() {
        pushNotifiOperateMap.clear();
        pushTextOperateMap.clear();
    }

    /**
     * 获取消息的类型
     * @param data 消息体
     * @return 有返回消息类型。否则为""
     */
    public static String getType(String data) {
        // Any exception from parsing or from the String cast is caught and printed, and the method
        // falls through to the empty string. For example, {"type":"news"} gives news, while
        // {"type":5} or {"id":1} give "".
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("type")) {
                return (String) jsonObject.get("type");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 在{@link android.app.Activity#onCreate}时期才回调进行判断
     */
    public static boolean onLaunchActivityCreate(@NonNull Activity activity) {
        boolean isOperate = false;
        //判断是否是点击状态栏跳转过来
        XGPushClickedResult clickedResult = PushWrapper.clickedResult(activity);
        // A null click result, or a payload without a usable type, leaves isOperate false and runs
        // no handler.
        if (clickedResult != null) {
            String data = clickedResult.getCustomContent();
            String type = PushOperateManager.getType(data);
            if (!TextUtils.isEmpty(type)) {
                isOperate = PushOperateManager.getInstance().operateNotificationByType(activity, type, data);
            }
        }
        return isOperate;
    }
}
