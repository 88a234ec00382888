package com.galvafen.miao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.caltaren.wrappers.location.ShadowTencentLocationManager;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.Screens;
import com.galvafen.miao.StandInApp;
import com.galvafen.miao.chat.OldImSession;
import com.galvafen.miao.configs.AppConfig;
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
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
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

    /** The map service knows no place at the first fix, so the wait runs out and the picker opens; what is picked there stays when a later fix is found. */
    @Test
    @Config(shadows = ShadowTencentLocationManager.class)
    public void thePickedAddressStaysWhenALaterFixIsFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConfig.LOCATION_PERMISSIONS);
        ShadowTencentLocationManager.fix = ShadowTencentLocationManager.at(29.65, 91.13, "Xizang", "Lhasa");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterHeaderActivity.class)
                .putExtra(RegisterHeaderActivity.KEY_REGISTER_SOURCE, RegisterHeaderActivity.SOURCE_PHONE_REGISTER)
                .putExtra("KeyCachePhone", "13900001512")
                .putExtra("KeyCachePwd", "secret123")
                .putExtra("IS_SKIP_VEST_PAGE", true);
        RegisterHeaderActivity screen = Robolectric.buildActivity(RegisterHeaderActivity.class, intent).setup().get();
        screen.findViewById(R.id.item_boy).performClick();
        screen.findViewById(R.id.view_user_gender).findViewById(R.id.btn_sure).performClick();
        screen.findViewById(R.id.item_work).performClick();
        screen.findViewById(R.id.view_user_layer).findViewById(R.id.btn_sure).performClick();
        // the address page locates: a fix comes, and the 3 s wait runs out while the map service looks it up
        TencentLocationWrapper.getInstance().startLocationSingle(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        OldImSession.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> String.valueOf(l.msg).contains("no result"))
                && Screens.INSTANCE.dialog() != null && Screens.INSTANCE.texts(Screens.INSTANCE.dialog().getWindow().getDecorView()).contains("确定"));
        Screens.INSTANCE.click(Screens.INSTANCE.dialog().getWindow().getDecorView(), "确定");
        View address = screen.findViewById(R.id.item_address);
        assertTrue(Screens.INSTANCE.texts(address).contains("北京市，北京市"));

        ShadowTencentLocationManager.fix = ShadowTencentLocationManager.at(30.2440, 120.1500, "Zhejiang", "Hangzhou");
        TencentLocationWrapper.getInstance().startLocationSingle(null);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // the map service answers within this
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.INSTANCE.texts(address).toString(), Screens.INSTANCE.texts(address).contains("北京市，北京市"));
    }
}
