// Stand-in for the QQ open SDK (not served): the QQ user-info service cannot be reached, so the
// request answers with a network error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-2, "QQ service not reachable", null));
        }
    }
}
