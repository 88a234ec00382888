/*
 * Shows short toasts and keeps the last one in a static field, so each new toast or a call to
 * cancelToast first cancels it, and a new toast replaces the previous one rather than queueing
 * behind it. The String and string-id overloads fall back to the application context. On Android
 * 7.1 (API 25) the toast is built through ToastCompat, which catches that release's window-token
 * failure and reports it to the listener, here by logging the text.
 */
package com.galvafen.caltaren.base.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.galvafen.caltaren.base.BaseApp;

import me.drakeet.support.toast.ToastCompat;

public class ToastWrapper {
    private static Toast toast ;

    public static void showToast(Context mContext, String showString) {
        if (null != mContext) {
            // Cancelling here, before any main-thread post, removes the previous toast at once
            // even when the new one is shown later.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
          // Off the main thread the toast is posted to the main Looper.
          if(Looper.getMainLooper().getThread() != Thread.currentThread()){
                new Handler(Looper.getMainLooper()).post(() -> show(mContext, showString));
            }else{
              show(mContext, showString);
          }
        }
    }

    @SuppressLint("ShowToast")
    private static void show(Context mContext, String showString) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            toast = ToastCompat.makeText(mContext, showString, Toast.LENGTH_SHORT)
                    .setBadTokenListener(toast -> Log.e("failed toast", showString));
        } else {
            toast = Toast.makeText(mContext, showString, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 默认application Context弹出短时提示
     *
     * @param showString 提示语
     * */
    public static void showToast(String showString) {
        showToast(BaseApp.getInstance(),showString);
    }

    /**
     * 弹出短时提示
     *
     * @param showStringId 提示res
     * */
    public static void showToast(@StringRes int showStringId) {
        // Resolves the id through RWrapper against the application context, then shows the text
        // like a plain string.
        showToast(RWrapper.getString(showStringId));
    }

    /**
     * 取消提示显示
     * */
    public static void cancelToast() {
        if(toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
