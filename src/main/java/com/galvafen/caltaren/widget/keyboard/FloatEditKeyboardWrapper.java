/*
 * Keeps one shared instance that launches FloatKeyboardActivity and holds the configuration for
 * it. A caller fills a Builder and calls show, which stores that Builder and starts the activity
 * from the Builder's activity; getBuilder returns that same Builder. Code in this package can
 * register the running FloatKeyboardActivity as proxy, so cancel can finish it from outside. Only
 * one Builder and one proxy are held at a time, so each show replaces the earlier configuration.
 */
package com.galvafen.caltaren.widget.keyboard;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

/**
 * 对外提供key单例
 */
public class FloatEditKeyboardWrapper {

    private static final String TAG = FloatEditKeyboardWrapper.class.getName();

    private Builder builder;

    private FloatKeyboardActivity floatActivityProxy;

    private FloatEditKeyboardWrapper() {}

    /**
     * Sub is initialised, and INSTANCE created, on the first call; JVM class initialisation
     * creates it only once.
     */
    public static FloatEditKeyboardWrapper getInstance() {
        return Sub.INSTANCE;
    }


    /**
     * Holds the Builder from the most recent show; before any show the field is unset.
     */
    @NonNull
    public Builder getBuilder() {
        return builder;
    }

    /**
     * builder.activity must be set, as Builder.with does, because it supplies the Context for the
     * Intent and starts the activity.
     */
    public void show(Builder builder) {
        this.builder = builder;
        Intent intent = new Intent(builder.activity, FloatKeyboardActivity.class);
        builder.activity.startActivity(intent);
    }

    void registerProxy(FloatKeyboardActivity activityProxy) {
        this.floatActivityProxy = activityProxy;
    }

    void unRegisterProxy() {
        this.floatActivityProxy = null;
    }

    public FloatKeyboardActivity getFloatActivityProxy() {
        return floatActivityProxy;
    }

    /**
     * The proxy is cleared after finishing, so a second cancel does nothing.
     */
    public void cancel() {
        if(floatActivityProxy != null) {
            floatActivityProxy.finish();
            floatActivityProxy = null;
        }
    }

    /**
     * 配置类
     */
    public static class Builder {

        /**
         * Package-private fields, so other classes in this package read them directly without
         * getters.
         */
        Activity activity;
        boolean isStatusBarLight;
        String draft;
        boolean isSentClose;
        boolean isSentFinish;
        @StyleRes
        int activityTheme;
        int maxLength;
        int maxLines;
        String hint;
        boolean isStartShowEmoji;
        boolean isShowEmoji;
        OnNextAction<String> textChangedAction;
        ISendView customSendView;

        /**
         * Fallback listeners only write log lines, so the listener fields hold a usable object
         * when the caller sets none.
         */
        private OnFloatKeyboardListener defaultFloatListener = new OnFloatKeyboardListener() {
            @Override
            public void onShow(boolean isShow, int height) {
                LogWrapper.i(TAG, "on keyboard show " + isShow + " height :" + height);
            }

            @Override
            public void onSend(String content) {
                LogWrapper.i(TAG, "on send click " + content);
            }
        };

        private OnFloatEmojiListener defaultEmojiListener = new OnFloatEmojiListener() {
            @Override
            public void onEmojiShow(boolean isShow) {
                LogWrapper.i(TAG, ">> onEmojiShow " + isShow);
            }
        };

        OnFloatKeyboardListener onFloatKeyboardListener = defaultFloatListener;
        OnFloatEmojiListener onFloatEmojiListener = defaultEmojiListener;

        {
            isSentClose = true;
            isStartShowEmoji = false;
            isShowEmoji = true;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Null is ignored and the current listener kept, so this field never becomes null.
         */
        public Builder onFloatKeyboardListener(OnFloatKeyboardListener onFloatKeyboardListener) {
            if(onFloatKeyboardListener != null) {
                this.onFloatKeyboardListener = onFloatKeyboardListener;
            }
            return this;
        }

        public Builder onFloatEmojiListener(OnFloatEmojiListener onFloatEmojiListener) {
            // As above, null keeps the current emoji listener.
            if(onFloatEmojiListener != null) {
                this.onFloatEmojiListener = onFloatEmojiListener;
            }
            return this;
        }

        public Builder statusBarLight(boolean isStatusBarLight) {
            this.isStatusBarLight = isStatusBarLight;
            return this;
        }

        public Builder draft(String draft) {
            this.draft = draft;
            return this;
        }

        public Builder sentClose(boolean isSentClose) {
            this.isSentClose = isSentClose;
            return this;
        }

        public Builder sentFinish(boolean isSentFinish) {
            this.isSentFinish = isSentFinish;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder maxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setStartShowEmoji(boolean isStartShow) {
            this.isStartShowEmoji = isStartShow;
            return this;
        }

        public Builder setShowEmoji(boolean isShow) {
            this.isShowEmoji = isShow;
            return this;
        }

        public Builder onTextChangedAction(OnNextAction<String> action) {
            this.textChangedAction = action;
            return this;
        }

        public Builder customSendView(ISendView customSendView) {
            this.customSendView = customSendView;
            return this;
        }

        public Builder activityTheme(int theme) {
            this.activityTheme = theme;
            return this;
        }

        /**
         * Shortcut for new Builder().activity(activity), the usual starting point of a call chain.
         */
        public static Builder with(Activity activity) {
            return new Builder().activity(activity);
        }


        /**
         * Passes this Builder to the shared instance, which stores it and starts the activity.
         */
        public void show() {
            FloatEditKeyboardWrapper.getInstance().show(this);
        }
    }

    /**
     * Holder class used only for lazy creation of the single instance.
     */
    private static final class Sub {
        private static final FloatEditKeyboardWrapper INSTANCE = new FloatEditKeyboardWrapper();
    }

    public interface OnFloatEmojiListener {

        /**
         * emoji show
         * @param isShow true : show | hide
         */
        void onEmojiShow(boolean isShow);

    }

    public interface OnFloatKeyboardListener {

        /**
         * keyboard show or hide
         * @param isShow true : show | hide
         * @param height the keyboard height
         */
        void onShow(boolean isShow, int height);

        /**
         * send button click
         * @param content the send content
         */
        void onSend(String content);

    }
}
