/*
 * Adapts the QQ SDK's IUiListener callbacks to three OnNextAction callbacks: success with a
 * JSONObject, failure with a message, and cancel. Every outcome hands its value to
 * ActionUtils.next and then clears all three callbacks, so one listener serves a single request.
 */
package com.caltaren.wrappers.qq;

import android.text.TextUtils;

import com.caltaren.wrappers.wechat.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.Locale;

import org.json.JSONObject;

public class QQUiListener implements IUiListener {

    private static final String TAG = QQUiListener.class.getName();
    private OnNextAction<JSONObject> ok;
    private OnNextAction<String> fail;
    private OnNextAction cancel;

    public QQUiListener() {
    }

    public QQUiListener(OnNextAction<JSONObject> ok, OnNextAction<String> fail,
                        OnNextAction cancel) {
        this.ok = ok;
        this.fail = fail;
        this.cancel = cancel;
    }

    @Override
    public void onComplete(Object response) {
        // Only a JSONObject counts as success; any other response, including null, goes to the
        // fail action with the qq_data_null string resource.
        if (response instanceof JSONObject) {
            ActionUtils.next(ok, (JSONObject) response);
        } else {
            ActionUtils.next(fail, RWrapper.getString(R.string.qq_data_null));
        }
        resetAction();
    }

    @Override
    public void onError(UiError uiError) {
        LogWrapper.e(TAG, String.format(Locale.getDefault(),
                "qq login fail>>code: %d ,msg: %s detail:%s",
                uiError.errorCode, uiError.errorMessage, uiError.errorDetail));
        // The SDK's own message is preferred, and the generic qq_fail resource is used only when
        // errorMessage is null or empty.
        String error = RWrapper.getString(R.string.qq_fail);
        if (!TextUtils.isEmpty(uiError.errorMessage)) {
            error = uiError.errorMessage;
        }
        ActionUtils.next(fail, error);
        resetAction();
    }

    @Override
    public void onCancel() {
        ActionUtils.next(cancel);
        resetAction();
    }

    /**
     * Runs after each outcome, so if the SDK reported again on this listener, ActionUtils.next
     * would receive null rather than the original callbacks.
     */
    private void resetAction() {
        this.ok = null;
        this.fail = null;
        this.cancel = null;
    }
}
