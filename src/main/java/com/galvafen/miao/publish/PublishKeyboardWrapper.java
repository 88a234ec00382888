/*
 * Singleton that holds one pending Builder: show stores it and starts either
 * PublishSolveWorryActivity for the three solve sources or PublishHomeBoardActivity, using a
 * slide-in-from-bottom animation. registerProxy records the board activity, and unRegisterProxy
 * clears both that activity and the builder, so the builder lives from show until unregistering.
 * cancel finishes the registered board. Builder fields are package-private, so code in this
 * package reads them directly. Its listeners start as log-only defaults.
 */
package com.galvafen.miao.publish;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.PublishSolveWorryActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.JsonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可进行发布的键盘弹窗。
 * 直接与{@link PublishBoardActivity} 交互
 */
public class PublishKeyboardWrapper {

    private static final String TAG = PublishKeyboardWrapper.class.getName();

    /**
     * Set by show and cleared by unRegisterProxy; a second show replaces it.
     */
    private Builder builder;

    /**
     * The board activity recorded by registerProxy, which lets cancel finish it.
     */
    private PublishBoardActivity floatActivityProxy;

    private PublishKeyboardWrapper() {
    }

    public static PublishKeyboardWrapper getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * Annotated non-null, but this is null until show has been called and again after the board unregisters.
     */
    @NonNull
    public Builder getBuilder() {
        return builder;
    }

    /**
     * 显示/打开 发布键盘界面
     */
    public void show(Builder builder) {
        // A null builder is only logged; no activity starts and the stored builder is left
        // unchanged.
        if (builder == null) {
            LogWrapper.e(TAG, "PublishKeyboardWrapper show builder is null ");
            return;
        }
        this.builder = builder;
        Intent intent;
        // Only the three solve-publish sources open the solve screen; every other value, including
        // the default, opens the home board.
        if (builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_CHAT || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP || builder.publishSource == IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE) {
            intent = new Intent(builder.activity, PublishSolveWorryActivity.class);
        } else {
            intent = new Intent(builder.activity, PublishHomeBoardActivity.class);
        }
        ActWrapper.startActivityCustomAnim(builder.activity, intent, R.anim.act_keyboard_enter_bottom, R.anim.anim_act_keep);
    }

    void registerProxy(PublishBoardActivity activity) {
        floatActivityProxy = activity;
    }

    /**
     * Clears the builder too, so getBuilder returns null afterwards.
     */
    void unRegisterProxy() {
        floatActivityProxy = null;
        builder = null;
    }

    public PublishBoardActivity getFloatActivityProxy() {
        return floatActivityProxy;
    }

    /**
     * 主动取消 关闭。
     */
    public void cancel() {
        // Finishes the board and forgets it, but leaves the builder; only unRegisterProxy clears
        // that.
        if (floatActivityProxy != null) {
            floatActivityProxy.finish();
            floatActivityProxy = null;
        }
    }

    private static final class Sub {
        private static final PublishKeyboardWrapper INSTANCE = new PublishKeyboardWrapper();
    }

    public static class Builder {

        Activity activity;
        boolean isStatusBarLight; // 虚拟按键 是否为 亮模式
        OnFloatKeyboardListener onFloatKeyboardListener; // 键盘监听
        OnFloatSubListener onFloatSubListener;
        PublishBean draft; // 存草稿
        OnNextAction<PublishBean> draftSaveAction;
        boolean isSentClose = true;  //  发送完成 是否关闭弹窗
        boolean isSentFinish; // 发送成功 后是否将调起的 activity 一起finish 掉
        int maxLength = 1000; // 文字长度
        /**
         * Stays 0 unless publishLimit is called.
         */
        int publishLimit;
        int startType = PublishBoardType.TYPE_KEYBOARD; // 进入 默认样式
        String hint; // 用于提示的文字
        int publishSource = IPublishSource.SOURCE_DEFAULT; // 区分来源，决定打开的发布界面
        /**
         * Default listeners only log, so the board can call them without null checks.
         */
        private OnFloatKeyboardListener defaultFloatListener = new OnFloatKeyboardListener() { // 默认仅打印日志
            @Override
            public void onShow(final boolean isShow, final int heightDiff) {
                LogWrapper.i(TAG, "on keyboard show " + isShow + " height :" + heightDiff);
            }

            @Override
            public void onSend(final PublishBean builder) {
                LogWrapper.i(TAG, "on send click " + JsonUtils.toString(builder));
            }
        };
        private OnFloatSubListener defaultSubListener = (subType, b) ->
                LogWrapper.i(TAG, subType + ">> onEmojiShow " + b);

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * A null argument is ignored, so the current listener (the logging default at first)
         * stays.
         */
        public Builder onFloatKeyboardListener(OnFloatKeyboardListener onFloatKeyboardListener) {
            if (onFloatKeyboardListener != null) {
                this.onFloatKeyboardListener = onFloatKeyboardListener;
            }
            return this;
        }

        public Builder onFloatSubListener(OnFloatSubListener onFloatSubListener) {
            if (onFloatSubListener != null) {
                this.onFloatSubListener = onFloatSubListener;
            }
            return this;
        }

        public Builder statusBarLight(boolean statusBarLight) {
            isStatusBarLight = statusBarLight;
            return this;
        }

        public Builder draft(PublishBean draft) {
            this.draft = draft;
            return this;
        }

        public Builder sentClose(boolean sentClose) {
            isSentClose = sentClose;
            return this;
        }

        public Builder sentFinish(boolean sentFinish) {
            isSentFinish = sentFinish;
            return this;
        }

        public Builder maxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder publishLimit(int publishLimit) {
            this.publishLimit = publishLimit;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder onDraftSaveAction(OnNextAction<PublishBean> draftSaveAction) {
            this.draftSaveAction = draftSaveAction;
            return this;
        }

        public Builder startType(int type) {
            startType = type;
            return this;
        }

        public Builder publishSource(int publishSource) {
            this.publishSource = publishSource;
            return this;
        }

        /**
         * Shorthand for a new Builder bound to the given activity.
         */
        public static Builder with(Activity act) {
            return (new Builder()).activity(act);
        }

        /**
         * Hands this builder to the singleton, which stores it and starts the board.
         */
        public void show() {
            getInstance().show(this);
        }

        {
            // Java runs initializers in textual order; the default listener fields come first, so
            // they are already set here. Moving this block above them would assign null.
            onFloatKeyboardListener = defaultFloatListener;
            onFloatSubListener = defaultSubListener;
        }
    }

    public interface OnFloatKeyboardListener {
        /**
         * boardHeight is the keyboard height, or the height difference as the default listener
         * logs it.
         */
        void onShow(boolean isShow, int boardHeight);

        void onSend(@NonNull PublishBean bean);
    }

    public interface OnFloatSubListener {
        void onSubShow(int type, boolean isShow);
    }

    /**
     * Values accepted by Builder.startType; TYPE_KEYBOARD is the default.
     */
    public interface PublishBoardType {
        int TYPE_KEYBOARD = 0; // 键盘
        int TYPE_PHOTOS = 1; // 仅照片操作
        int TYPE_PLUS_ONE = 2; // +1
        int TYPE_EMOJI = 3;   //  表情包操作

        @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
        @Retention(RetentionPolicy.SOURCE)
        @interface IntDef {
        }
    }
}
