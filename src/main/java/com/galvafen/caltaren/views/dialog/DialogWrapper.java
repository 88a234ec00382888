/*
 * Shows dialogs described by a fluent Builder, either as a DialogWrapperDialog window through
 * show() or, on the deprecated path, by launching DialogWrapperActivity through showOld(). A
 * single shared instance keeps two uuid-keyed maps: builders, which the dialog or activity looks
 * up by the uuid it is given, and proxies, which those hosts register so dismiss(uuid) can close
 * them. The builder must therefore be stored before its host is created. Callers keep the returned
 * uuid to dismiss the dialog later.
 */
package com.galvafen.caltaren.views.dialog;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.views.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * dialog代理包装类
 */
public class DialogWrapper {
    /**
     * Builders are kept by uuid so the hosting dialog or activity can look them up; entries added
     * by show() are removed, with their proxy, once their dialog is dismissed.
     */
    private static final String TAG = DialogWrapper.class.getName();
    private Map<String, Builder> builderMap = new HashMap<>();
    /**
     * Filled by the hosts themselves, in their constructor or onCreate, through registerProxy;
     * show() itself never adds to it.
     */
    private Map<String, IDialogProxy> proxyMap = new HashMap<>();

    /**
     * The instance is created on the first call, when the JVM runs the holder class Sub's static
     * initializer once and thread-safely.
     */
    public static DialogWrapper getInstance() {
        return DialogWrapper.Sub.INSTANCE;
    }
    private static final class Sub {
        private static final DialogWrapper INSTANCE = new DialogWrapper();
    }

    /**
     * Only TYPE_DIALOG_CUSTOM with a custom view becomes an in-window dialog here. Every other
     * type, the bottom sheet included, is drawn by DialogWrapperActivity, which reads the builder
     * back by uuid. No code in this method removes the builders it stores.
     */
    @Deprecated
    @NonNull
    public String showOld(@NonNull Builder builder) {
        Activity activity = builder.activity;
        if (activity == null) {
            throw new NullPointerException("start this dialog must in activity!!!");
        }
        View clickView = builder.clickView;
        String uuid = builder.getUuid();
        // Stored before the dialog or activity is created, because both look it up by uuid and
        // throw when it is missing.
        builderMap.put(uuid, builder);
        if (builder.type == DialogType.TYPE_DIALOG_CUSTOM && builder.customView != null) {
            DialogWrapperDialog dialog = new DialogWrapperDialog(activity, uuid);
            dialog.setContentView(builder.customView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        } else {
            Intent intent = new Intent(activity, DialogWrapperActivity.class);
            intent.putExtra(DialogWrapperActivity.KEY_UUID, uuid);
            // The bottom type slides in from the bottom edge, and all other types fade.
            final int enterAnim = builder.type == DialogType.TYPE_BOTTOM ? R.anim.act_enter_bottom : R.anim.act_enter_alpha;
            final int exitAnim = builder.type == DialogType.TYPE_BOTTOM ? R.anim.act_exit_bottom : R.anim.act_exit_alpha;
            // Without a click view a plain custom animation is used. With one, the activity starts
            // with a shared-element morph from that view under the name "morph_transition".
            if (clickView == null) {
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(activity, enterAnim, exitAnim);
                // An ActivityOptions bundle is only passed on API 21+ here; older versions call
                // overridePendingTransition right after startActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.startActivity(intent, activityOptions.toBundle());
                } else {
                    activity.startActivity(intent);
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                ActWrapper.startActivity(activity, clickView, "morph_transition", intent);
            }
        }
        return uuid;
    }

    /**
     * Each host calls this as it is created so dismiss(uuid) can find it; a later registration for
     * the same uuid replaces the earlier one.
     */
    public void registerProxy(String uuid, IDialogProxy proxy) {
        proxyMap.put(uuid, proxy);
    }

    public void unRegisterProxy(String uuid) {
        proxyMap.remove(uuid);
    }

    /**
     * Returns the uuid to pass to dismiss(). Returns "" without showing anything when the activity
     * is not yet CREATED or is finishing or destroyed, and throws when no activity was set.
     */
    @NonNull
    public String show(@NonNull Builder builder) {
        Activity activity = builder.activity;
        if (activity == null) {
            throw new NullPointerException("start this dialog must in activity!!!");
        }
        // Only a FragmentActivity exposes a Lifecycle here; other activities get only the
        // finishing/destroyed check below.
        if (activity instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) activity).getLifecycle();
            if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                LogWrapper.e(TAG, "activity is uncreated!!!");
                return "";
            }
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogWrapper.e(TAG, "activity is finish!!!");
            return "";
        }
        String uuid = builder.getUuid();
        // Must be stored before the DialogWrapperDialog constructor runs, since that constructor
        // fetches the builder by uuid and registers itself as the proxy.
        builderMap.put(uuid, builder);
        Dialog dialog = new DialogWrapperDialog(activity, uuid);
        // Both custom types use the caller's view as it is. Any other type, or a custom type
        // without a view, gets a generated body: DefaultListContentView when an adapter is set,
        // otherwise DefaultContentView.
        if ((builder.type == DialogType.TYPE_DIALOG_CUSTOM || builder.type == DialogType.TYPE_DIALOG_CUSTOM_BOTTOM) && builder.customView != null) {
            View customView = builder.customView;
            // A view can have only one parent, so a custom view still attached from an earlier
            // dialog is detached first; otherwise setContentView would throw
            // IllegalStateException.
            ViewParent parent = customView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customView);
            }
            dialog.setContentView(customView);
        } else {
            IContentView view;
            if (builder.adapter != null) {
                view = new DefaultListContentView(activity);
            } else {
                view = new DefaultContentView(activity);
            }
            view.updateByBuilder(builder);
            dialog.setContentView(view.getView());
        }
        // The window is full width and as tall as its content, and the two bottom types also
        // anchor it to the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (DialogType.TYPE_BOTTOM == builder.type || DialogType.TYPE_DIALOG_CUSTOM_BOTTOM == builder.type) {
                lp.gravity = Gravity.BOTTOM;
            }
            dialog.getWindow().setAttributes(lp);
        }
        // The same flag controls cancelling by the Back key and by touching outside.
        dialog.setCancelable(builder.isCancelable);
        dialog.setCanceledOnTouchOutside(builder.isCancelable);
        // Runs on every dismissal, whether by cancel, by dismiss(uuid) or by the dialog itself,
        // and clears this uuid's entries.
        dialog.setOnDismissListener(dialog1 -> {
            builderMap.remove(uuid);
            // The two-argument remove drops the proxy only if it is still this dialog, so a newer
            // host registered under the same uuid is kept.
            proxyMap.remove(uuid, dialog1);
            ActionUtils.next(builder.onDismissAction, true);
        });
        dialog.show();
        return uuid;
    }

    /**
     * Does nothing for an unknown or already cleared uuid. The entry is removed after dismissing,
     * although show()'s listener may have removed it already.
     */
    public void dismiss(String uuid) {
        IDialogProxy proxy = proxyMap.get(uuid);
        if (proxy != null) {
            proxy.dismiss();
            proxyMap.remove(uuid);
        }
    }

    /**
     * Returns null if the uuid was never shown or once show()'s dismiss listener has removed the
     * entry.
     */
    @Nullable
    public Builder BuilderByUuid(@NonNull String uuid) {
        return builderMap.get(uuid);
    }

    /**
     * Values 0 to 6 select the layout. TYPE_BOTTOM and TYPE_DIALOG_CUSTOM_BOTTOM anchor to the
     * bottom, and the two custom types only take effect together with a customView.
     */
    public interface DialogType {
        int TYPE_TWO_BTN = 0;
        int TYPE_CANCEL = 1;
        int TYPE_SURE = 2;
        int TYPE_NONE = 3;
        int TYPE_BOTTOM = 4;
        int TYPE_DIALOG_CUSTOM = 5;
        int TYPE_DIALOG_CUSTOM_BOTTOM = 6;

        /**
         * This IntDef has source retention: lint checks that annotated fields and parameters use
         * these constants, and nothing is checked at runtime.
         */
        @Target({ElementType.PARAMETER, ElementType.FIELD})
        @Retention(RetentionPolicy.SOURCE)
        @androidx.annotation.IntDef({TYPE_TWO_BTN,
                TYPE_CANCEL,
                TYPE_SURE,
                TYPE_NONE,
                TYPE_BOTTOM,
                TYPE_DIALOG_CUSTOM,
                TYPE_DIALOG_CUSTOM_BOTTOM
        })
        @interface IntDef {
        }
    }

    /**
     * Collects every display option and callback. Its fields are package-private and the hosts in
     * this package read them directly; text fields left unset stay null.
     */
    public static class Builder {
        Activity activity;
        View clickView;
        View customView;
        /**
         * DialogWrapperActivity paints this color on the card behind a custom view.
         */
        int customBackgroundColor = Color.WHITE;
        String title;
        String content;
        int gravity = Gravity.CENTER;
        String cancelText;
        String sureText;
        OnNextAction<View> cancelAction;
        OnNextAction<View> sureAction;
        View.OnClickListener cancelListener;
        View.OnClickListener sureListener;
        @DialogType.IntDef
        int type = DialogType.TYPE_TWO_BTN;
        boolean isCancelable = true;
        boolean isClickedCancel = true;
        String uuid;
        RecyclerView.Adapter adapter;
        OnNextAction<Boolean> onDismissAction;
        IOnActivityResult onActivityResult;
        /**
         * The default 0 is not applied; DialogWrapperActivity passes any other value to the bottom
         * panel's setMaxHeight.
         */
        int bottomDialogMaxHeight;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder clickView(View clickView) {
            this.clickView = clickView;
            return this;
        }

        public Builder customView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder customBackgroundColor(int color) {
            this.customBackgroundColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder sureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        @Deprecated
        public Builder cancelListener(View.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        @Deprecated
        public Builder sureListener(View.OnClickListener sureListener) {
            this.sureListener = sureListener;
            return this;
        }

        public Builder cancelAction(OnNextAction<View> cancelAction) {
            this.cancelAction = cancelAction;
            return this;
        }

        public Builder sureAction(OnNextAction<View> sureAction) {
            this.sureAction = sureAction;
            return this;
        }

        public Builder type(@DialogType.IntDef int type) {
            this.type = type;
            return this;
        }

        public Builder isCancelable(boolean cancel) {
            this.isCancelable = cancel;
            return this;
        }

        public Builder isClickedCancel(boolean cancel) {
            this.isClickedCancel = cancel;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder onDismissAction(OnNextAction<Boolean> action) {
            this.onDismissAction = action;
            return this;
        }

        public Builder onActivityResult(IOnActivityResult onActivityResult) {
            this.onActivityResult = onActivityResult;
            return this;
        }

        public Builder bottomDialogMaxHeight(int bottomDialogMaxHeight) {
            this.bottomDialogMaxHeight = bottomDialogMaxHeight;
            return this;
        }

        /**
         * The id is created lazily and then cached, so every call returns the same one. It is a
         * random UUID's 36-character string with its four hyphens stripped, which leaves 32 hex
         * characters.
         */
        public String getUuid() {
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
            }
            return uuid;
        }

        public static Builder with(Activity activity) {
            Builder builder = new Builder();
            builder.activity(activity);
            return builder;
        }

        /**
         * Uses the current show() path, not showOld(), so this shortcut never starts the
         * activity-based host.
         */
        @NonNull
        public String show() {
            return DialogWrapper.getInstance().show(this);
        }


    }
}
