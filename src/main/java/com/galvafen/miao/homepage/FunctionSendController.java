/*
 * Abstract base for comment-sending controllers that opens a floating publish keyboard. It keeps a
 * few settings: whether sending closes the keyboard, the maximum length, the publish limit and the
 * publish source. Each show method opens the keyboard with a different start type: 0 for the
 * keyboard, 1 for photos, 2 for plus-one and 3 for emoji. Setters only affect keyboards opened
 * after they are called, since values are read when showFloatKeyboard builds the wrapper.
 * Subclasses supply the draft through getSavedDraft, and sent content is forwarded to
 * publishAction.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.publish.PublishKeyboardWrapper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

/**
 * <p>
 * Description：评论发送控制管理
 */

public abstract class FunctionSendController implements IHomeSendController {
    private Activity activity;
    /**
     * Defaults to true, so sending closes the keyboard unless sentSentFinish(false) is called.
     */
    private boolean isSentFinish = true;
    /**
     * Defaults to 1000 characters until maxLength is called; publishLimit stays 0 until set.
     */
    private int maxLength = 1000;
    private int publishSource;
    private int publishLimit;
    private OnNextAction<PublishBean> publishAction;
    private OnNextAction<PublishBean> draftSaveAction;

    /**
     * Only the source and the two actions are set here; the limit and the length keep their
     * defaults.
     */
    public FunctionSendController(Activity activity, int publishSource, OnNextAction<PublishBean> publishAction, OnNextAction<PublishBean> draftSaveAction) {
        this.activity = activity;
        this.publishAction = publishAction;
        this.draftSaveAction = draftSaveAction;
        this.publishSource = publishSource;
    }

    @Override
    public void showSubPhotos() {
        showFloatKeyboard(1);
    }

    @Override
    public void showSubPlusOne() {
        showFloatKeyboard(2);
    }

    @Override
    public void showSubEmoji() {
        showFloatKeyboard(3);
    }

    @Override
    public void showKeyboard() {
        showFloatKeyboard(0);
    }

    /**
     * 是否开启发送完成自动关闭键盘
     */
    @Override
    public void sentSentFinish(boolean sentFinish) {
        isSentFinish = sentFinish;
    }

    @Override
    public void publishLimit(int publishLimit) {
        this.publishLimit = publishLimit;
    }

    /**
     * 修改最大字数
     */
    @Override
    public void maxLength(int length) {
        maxLength = length;
    }

    /**
     * getSavedDraft is called each time the keyboard opens, so the newest draft is shown;
     * sentClose is always true, and onShow is ignored.
     */
    public void showFloatKeyboard(int action) {
        PublishKeyboardWrapper.Builder.with(activity)
                .sentFinish(isSentFinish)
                .sentClose(true)
                .startType(action)
                .draft(getSavedDraft())
                .publishSource(publishSource)
                .publishLimit(publishLimit)
                .maxLength(maxLength)
                .onDraftSaveAction(draftSaveAction)
                .onFloatKeyboardListener(new PublishKeyboardWrapper.OnFloatKeyboardListener() {
                    @Override
                    public void onShow(boolean isShow, int keyboardHeight) {

                    }

                    @Override
                    public void onSend(@NonNull PublishBean info) {
                        // Passes the sent PublishBean to publishAction through ActionUtils.next.
                        ActionUtils.next(publishAction, info);
                    }
                }).show();
    }

    /**
     * May return null when there is no draft to restore.
     */
    @Nullable
    public abstract PublishBean getSavedDraft();
}
