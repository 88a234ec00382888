/*
 * Stand-in of the OpenIM SDK (not served by any registry): the client the app holds. initSDK takes
 * the IM service's URLs (handed out by the stand-in backend's POST api/im/token), login checks the
 * IM token with the service and opens its push socket; messages, conversations and groups go
 * through the managers. Login status: 1 logged out, 2 logging in, 3 logged in.
 */
package io.openim.android.sdk;

import android.app.Application;
import com.google.gson.JsonObject;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;

public class OpenIMClient {
    private static final OpenIMClient INSTANCE = new OpenIMClient();

    public final MessageManager messageManager = new MessageManager();
    public final ConversationManager conversationManager = new ConversationManager();
    public final GroupManager groupManager = new GroupManager();

    public static OpenIMClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the service's URLs; there is no local database or log file in this stand-in. */
    public boolean initSDK(Application app, int platformID, String apiUrl, String wsUrl, String dataDir, int logLevel,
                           boolean isLogStandardOutput, String logFilePath, boolean isExternalExtensions, OnConnListener listener) {
        Link l = Link.get();
        l.apiUrl = apiUrl;
        l.wsUrl = wsUrl;
        l.connListener = listener;
        return apiUrl != null && !apiUrl.isEmpty() && wsUrl != null && !wsUrl.isEmpty();
    }

    public void login(OnBase<String> base, String userID, String token) {
        Link l = Link.get();
        l.status = Link.LOGGING_IN;
        l.token = token;
        if (l.connListener != null) l.connListener.onConnecting();
        l.call("login", new JsonObject(), JsonObject.class, new OnBase<JsonObject>() {
            @Override
            public void onError(int code, String error) {
                l.status = Link.LOGGED_OUT;
                if (code == 605 && l.connListener != null) l.connListener.onUserTokenExpired();
                base.onError(code, error);
            }

            @Override
            public void onSuccess(JsonObject data) {
                l.userID = userID;
                l.status = Link.LOGGED_IN;
                base.onSuccess("");
                l.loggedIn();
            }
        });
    }

    public void logout(OnBase<String> base) {
        Link l = Link.get();
        l.loggedOut();
        l.userID = null;
        l.token = null;
        l.main(() -> base.onSuccess(""));
    }

    public int getLoginStatus() {
        return Link.get().status;
    }

    public String getLoginUserID() {
        return Link.get().userID;
    }
}
