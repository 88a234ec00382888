package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.EditText;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubs.backend.StubServer;

/** Register: a verified phone with its password, the avatar picked here and the nickname typed here make the account; the app logs in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class RegisterHeaderActivityTest {

    @Test
    public void theNicknameRegistersAndLogsIn() throws Exception {
        String phone = "13900001511";
        StubServer server = OldLogin.verify(phone, 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterHeaderActivity.class)
                .putExtra(RegisterHeaderActivity.KEY_REGISTER_SOURCE, RegisterHeaderActivity.SOURCE_PHONE_REGISTER)
                .putExtra("KeyCachePhone", phone)
                .putExtra("KeyCachePwd", "secret123");
        RegisterHeaderActivity screen = Robolectric.buildActivity(RegisterHeaderActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.xet_nick_name)).setText("Newcomer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.imv_account_header).performClick();
        // the album hands back the picked picture
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(face.getPath());
        PhotoWrapper.getInstance().onNotify(2, Collections.singletonList(picked));
        // both chosen, the button turns active
        OldImSession.waitFor(() -> ((Button) screen.findViewById(R.id.btn_submit)).getCurrentTextColor() == 0xFFEEEEEE);
        screen.findViewById(R.id.btn_submit).performClick();
        OldImSession.waitFor(() -> UserInfoManager.getInstance().userId() != null
                && UserInfoManager.getInstance().userInfo() != null
                && "Newcomer".equals(UserInfoManager.getInstance().userInfo().getNickName()));

        assertEquals("Newcomer", UserInfoManager.getInstance().userInfo().getNickName());
        String token = server.signIn(phone);
        JsonObject user = server.call(token, "GET", "/platform/user", null).getAsJsonObject("content");
        assertEquals("Newcomer", user.get("nickName").getAsString());
        assertTrue(user.get("photo").getAsString().endsWith(".png"));
        // the log-in ends in the app's provider (looked up through ARouter), which opens the main screen
        ComponentName main = new ComponentName(screen, MainActivity.class);
        OldImSession.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
                && main.equals(shadowOf(screen).peekNextStartedActivity().getComponent()));
        assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent());
    }
}
