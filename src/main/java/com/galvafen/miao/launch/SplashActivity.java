/*
 * Decides where the app goes at launch. onCreate stops early when the app was opened from a push
 * or brought back from the background; otherwise it checks the launch permissions and calls
 * initIfNeed. That method preloads data, and once at least LAUNCH_INTERVAL has passed since
 * creation it opens LaunchActivity or continues toward login. With a cached login, the two flags
 * get set by separate async callbacks in either order, so enter() is called from both and only
 * acts once both are true.
 */
package com.galvafen.miao.launch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvafen.miao.App;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.DataPreLoader;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.gdtaction.GDTActionWrapper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LocalNotificationWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.provider.IMiaoProvider;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.tpns.PushOperateManager;

import io.reactivex.disposables.Disposable;

public class SplashActivity extends BaseFloatActivity {
    /**
     * Minimum splash time in milliseconds, measured from startTime, which is set when the instance
     * is constructed.
     */
    private static final long LAUNCH_INTERVAL = 1500;
    private long startTime = System.currentTimeMillis();
    private WeakHandler weakHandler;
    private static final String[] PHONE_STATE_PERMISSIONS = {"android.permission.READ_PHONE_STATE"};

    public static final Long SPLASH_TIMEOUT_TIME = 7000L;

    // 是否获取到oss配置信息
    private boolean getOssConfigInfoSuccess = false;
    /**
     * Set by either loadUserInfo callback; enter() needs it together with getOssConfigInfoSuccess.
     */
    private boolean loadUserInfoSuccess = false;

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        weakHandler = new WeakHandler();
        immersionBar.fullScreen(true).init();
        LocalNotificationWrapper.clearAllNotification(this);
        // A push-opened launch skips all initialisation and routing here.
        if (PushOperateManager.onLaunchActivityCreate(this)) {
            // 如果是推送打开的不执行初始化和跳转到启动页
            finish();
        } else if (!finishIfFromBack()) {
            // The callback does not check the grant result before logging and initialising.
            checkRunPermission(AppConfig.launchPermission(), true, (granted) -> {
                GDTActionWrapper.getInstance().logAction("START_APP");
                initIfNeed();
            });
        }
    }

    /**
     * Set once a login is started from this screen, so that onResume sends the user to the login
     * entry when they come back.
     */
    private boolean isAutoLogin;

    private void initIfNeed() {
        // The guide page is only prepared when LaunchActivity has not run before, because only
        // that case routes to LaunchActivity below.
        if (!LaunchActivity.isLaunched()) {
            GuidePageManager.getInstance().loadGuidePage();
        }
        App.initDB(BaseApp.getInstance(), true);
        Disposable disposable = DataPreLoader.getInstance().preLoad(r ->
                delayExec(o -> {
                    if (LaunchActivity.isLaunched()) {
                        if (AccountWrapper.getInstance().isCacheLogin()) {
                            getOssConfigInfoSuccess = true;
                            enter();
                        } else {
                            isAutoLogin = true;
                            AccountWrapper.getInstance().login(SplashActivity.this);
                        }
                    } else {
                        ActWrapper.startActivity(SplashActivity.this, LaunchActivity.class);
                        ActivityCompat.finishAfterTransition(SplashActivity.this);
                    }
                })
        );
        // User info loads alongside the preload, and whichever finishes last triggers the real
        // entry.
        if (AccountWrapper.getInstance().isCacheLogin()) {
            loadUserInfo();
        }
        // Ties the preload subscription to this activity's lifecycle so its callback does not
        // outlive the screen.
        Api.manageLifeCycle(this, disposable);
    }

    private void loadUserInfo() {
        OnNextAction<String> nextAction = (m) -> {
            loadUserInfoSuccess = true;
            enter();
        };
        // The same action is passed as both callbacks, so the flag is set whichever one runs.
        AccountWrapper.getInstance().loadUserInfo(this, false, nextAction, nextAction);
    }

    private void enter() {
        if (loadUserInfoSuccess && getOssConfigInfoSuccess) {
            // User info can still be null after loading, and then the user goes to login instead
            // of the cached entry.
            if (UserInfoManager.getInstance().userInfo() == null) {
                AccountWrapper.getInstance().enterLogin(this);
            } else {
                ActionUtils.next(o -> {
                    isAutoLogin = true;
                    IMiaoProvider tribeProvider = (IMiaoProvider) ARouter.getInstance().build("/app/provider/v1/provider").navigation();
                    tribeProvider.onLoginSuccess(this, AccountWrapper.getInstance().defaultLoginSuccessAction);
                }, "cache enter");
            }
        }
    }

    private void delayExec(@NonNull OnNextAction action) {
        // Example: if the preload ends 400 ms after start, the action is posted 1100 ms later; if
        // it ends at 2000 ms, it runs at once.
        long interval = System.currentTimeMillis() - startTime;
        if (interval > LAUNCH_INTERVAL) {
            action.onNext();
        } else {
            weakHandler.postDelayed(action::onNext, LAUNCH_INTERVAL - interval);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAutoLogin) {
            AccountWrapper.getInstance().enterLogin(this);
        }
        boolean isPermission = PermissionWrapper.checkPermissions(PHONE_STATE_PERMISSIONS);
        if (isPermission){
            GDTActionWrapper.getInstance().logAction("START_APP");
        }
    }

    /**
     * 如果是从后台进入则直接结束开屏Act
     */
    private boolean finishIfFromBack() {
        // A launch that only brings an existing task to the front must not restart the splash
        // flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return true;
        }
        // A launcher MAIN intent on an activity that is not the task root means the app is already
        // running underneath, so this extra splash instance just closes.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && TextUtils.equals(action, Intent.ACTION_MAIN)) {
                finish();
                return true;
            }
        }
        return false;
    }
}
