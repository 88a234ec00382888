/*
 * Single process-wide holder of one loading dialog at a time. show dismisses any current dialog
 * and builds a new one around a LoadingView on the main thread. It also registers a lifecycle
 * observer that dismisses the dialog when the owning activity is destroyed. updateText and dismiss
 * act on whichever dialog is current.
 */
package com.galvafen.caltaren.views;

import android.app.Dialog;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class LoadingWrapper {
    private Dialog loadingDialog;
    private LoadingView loadingView;

    /**
     * The nested holder class creates the instance on first use, and class loading makes that
     * creation thread-safe.
     */
    public static LoadingWrapper getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * 展示默认loading对象
     *
     * @param context
     * @return
     */
    @Nullable
    public Dialog show(@NonNull FragmentActivity context) {
        return show(context, "", true);
    }

    /**
     * 展示fragment或者activity时的loading 对象
     *
     * @param context
     * @param loadingText 文案提示
     * @param canceled    能否取消
     * @return
     */
    public Dialog show(@NonNull FragmentActivity context, String loadingText, boolean canceled) {
        final Lifecycle lifecycle = context.getLifecycle();
        // 需要一个观察者模式，当activity或者fragment 注销 ，则dialog 应该一并销毁
        lifecycle.addObserver(new DialogLifeOberver());
        // A new observer is added on every call. Before CREATED no dialog is built and the current
        // one, possibly null, is returned.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            dismiss();
            this.loadingDialog = showLoadingDialog(context, loadingText, canceled);
        }
        return loadingDialog;
    }

    /**
     * 展示loadingview
     *
     * @param context
     * @param loadingText
     * @param canceled
     * @return
     */
    @NonNull
    public Dialog showLoadingDialog(@NonNull FragmentActivity context, String loadingText, boolean canceled) {
        // Precondition: callers off the main thread get an IllegalArgumentException and no dialog.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalArgumentException("just show loading dialog in main thread!!!");
        }

        Dialog dialog = new Dialog(context, R.style.dialog);
        // The owner lets the observer of a destroyed activity dismiss only its own dialog.
        dialog.setOwnerActivity(context);
        // Kept in a field so updateText can change the caption while the dialog is showing.
        loadingView = new LoadingView(context);
        loadingView.setLoadingText(loadingText);
        dialog.setContentView(loadingView);
        dialog.setCancelable(canceled);
        dialog.show();
        return dialog;
    }

    /**
     * 动态更新提示语
     *
     * @param text loading 提示语
     */
    public void updateText(String text) {
        if (loadingView != null) {
            loadingView.setLoadingText(text);
        }
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Both fields are cleared even when the dialog was already hidden, so a later updateText
        // does nothing.
        loadingView = null;
        loadingDialog = null;
    }

    /**
     * 清除dialog值
     */
    class DialogLifeOberver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy(LifecycleOwner source) {
            // Each observer removes itself at destroy, so the observers added by repeated show
            // calls do not outlive their activity.
            source.getLifecycle().removeObserver(this);
            if (loadingDialog != null && loadingDialog.getOwnerActivity() == source) {
                dismiss();
            }
        }
    }

    private static final class Sub {
        private static final LoadingWrapper INSTANCE = new LoadingWrapper();
    }
}
