package com.galvafen.miao.account;

import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.miao.chat.OldImSession;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import stubs.backend.StubServer;

/**
 * A user of the older generation after its log-in: the session of OldImSession, then the user's
 * record loaded from the backend through AccountWrapper.loadUserInfo, as the log-in does (phone,
 * comment and works locks included).
 */
public final class OldLogin {
    private OldLogin() {
    }

    /** A user on the backend only, with its nickname saved as the older profile edit saves it. */
    public static OldImSession other(String phone, String nickName) {
        OldImSession session = OldImSession.other(phone, nickName);
        JsonObject edit = new JsonObject();
        edit.addProperty("nickName", nickName);
        OldImSession.server().call(session.token, "POST", "/platform/user", edit);
        return session;
    }

    public static OldImSession as(String phone, String nickName) throws InterruptedException {
        OldImSession session = OldImSession.me(phone, nickName);
        JsonObject edit = new JsonObject();
        edit.addProperty("nickName", nickName);
        OldImSession.server().call(session.token, "POST", "/platform/user", edit);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] loaded = {false};
        AccountWrapper.getInstance().loadUserInfo(host, false, m -> loaded[0] = true, m -> loaded[0] = true);
        OldImSession.waitFor(() -> loaded[0]);
        return session;
    }

    /** The phone's SMS code asked (type 1 register or bind, 2 forgotten password) and checked, as the code screen does. */
    public static StubServer verify(String phone, int type) {
        StubServer server = OldImSession.server();
        JsonObject ask = new JsonObject();
        ask.addProperty("phone", phone);
        ask.addProperty("type", type);
        server.call(null, "POST", "/platform/verify/getVerifyCode", ask);
        JsonObject check = new JsonObject();
        check.addProperty("phone", phone);
        check.addProperty("verifyCode", server.lastSmsCode(phone));
        server.call(null, "POST", "/platform/verify/checkVerifyCode", check);
        return server;
    }
}
