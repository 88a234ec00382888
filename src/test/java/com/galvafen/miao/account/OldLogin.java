package com.galvafen.miao.account;

import androidx.appcompat.app.AppCompatActivity;

import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.happy.SolveWorryActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    /** A bottle "Listener" fetched: its author, its id and the worry shop that shows it. */
    public static final class Bottle {
        public OldImSession author;
        public long id;
        public SolveWorryActivity shop;
    }

    private static ActivityController<SolveWorryActivity> shop;

    /** "Listener" fetches the author's bottle (other fields as name and number pairs) in the worry shop, until its title shows in frame_solve. */
    public static Bottle fetchBottle(String listenerPhone, String authorPhone, String authorName, String title, Object... fields) throws InterruptedException {
        as(listenerPhone, "Listener");
        Bottle fetched = new Bottle();
        fetched.author = other(authorPhone, authorName);
        JsonObject bottle = new JsonObject();
        bottle.addProperty("title", title);
        for (int i = 0; i < fields.length; i += 2) bottle.addProperty((String) fields[i], (Number) fields[i + 1]);
        fetched.id = OldImSession.server().call(fetched.author.token, "POST", "/platform/bottleWorks", bottle).get("content").getAsLong();
        fetched.shop = (shop = Robolectric.buildActivity(SolveWorryActivity.class).setup()).get();
        fetched.shop.findViewById(R.id.btn_look).performClick();
        OldImSession.waitFor(() -> Screens.INSTANCE.texts(fetched.shop.findViewById(R.id.frame_solve)).toString().contains(title));
        return fetched;
    }

    /** The fetched bottle's shop leaves (in the case's @After), so that a late answer shows nothing after the case. */
    public static void leaveShop() {
        if (shop != null) shop.pause().stop().destroy();
        shop = null;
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
