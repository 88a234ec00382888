/*
 * Base class for the app's activities that wires shared behaviour into the lifecycle. On create it
 * fixes portrait orientation, installs an optional supplied title view as the action bar's custom
 * view and configures ImmersionBar. Every lifecycle callback reports to the link and log wrappers,
 * and resume and pause also report to statistics. checkRunPermission stores the permissions, the
 * force flag and the callback; results for request code 32768 then reach requestedPermission,
 * which either reports the outcome or, when forced, requests again. finish and onBackPressed add
 * the shared exit behaviour.
 */
package com.galvafen.caltaren.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.linked.LinkedWrapper;
import com.caltaren.wrappers.log.LogRecordWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.provider.Supplier;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;

/**
 * ================================================
 * Activity基类
 * <p>
 * 1、初始化ImmersionBar
 * 2、Activity的log日志
 * 3、运行时权限检查回调处理
 * 4、正确的使用{@link #overridePendingTransition(int, int) }{@link #finish() }
 * 5、埋点统计使用
 * 6、初始化{@link ITitleView}
 *
 * </p>
 * ================================================
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the concrete subclass name, so log tags name the actual screen.
     */
    protected String TAG = BaseActivity.class.getSimpleName();
    protected ImmersionBar immersionBar;
    /**
     * These three fields are the state shared between checkRunPermission and the two result
     * callbacks, which read them later.
     */
    private boolean isForcePermissionChecked = false;
    private String[] permissions = new String[0];
    private OnNextAction<Boolean> runtimePermissionAction;

    /**
     * 设置屏幕竖长屏显示，这里使用是限制横竖屏切换，根据项目需求酌情修改
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The wrappers are notified before super.onCreate, so they see the activity before the
        // superclass restores any state.
        LinkedWrapper.getInstance().onCreate(this);
        LogRecordWrapper.getInstance().onActivityCreate(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before content is set, so it runs here ahead of
        // any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TAG = getClass().getSimpleName();

        /*注入actionBar*/
        View titleView = titleView();
        // The title view comes from Supplier, keyed on ITitleView. A null view hides the action
        // bar; otherwise the action bar becomes its host.
        initActionBarView(titleView);

        /*注入ImmersionBar*/
        immersionBar = ImmersionBar.with(this);
        // The back-click wiring applies only when the supplied view implements ITitleView.
        // ImmersionBar is created first, so the field is set even when immersion is disabled.
        if(titleView instanceof ITitleView){
            initTitleView((ITitleView) titleView);
        }
        if (isEnableImmersionBar()) {
            immersionBar.navigationBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true);
            // supportActionBar(true) is requested only when an action bar actually exists.
            if(getSupportActionBar() != null){
                immersionBar.supportActionBar(true);
            }
            immersionBar.init();
        }
    }

    /**
     * 初始化ActionBar，没有标题View时隐藏ActionBar
     */
    private void initActionBarView(View titleView){
        ActionBar actionBar = getSupportActionBar();
        if(titleView == null){
            if(actionBar != null){
                actionBar.hide();
            }
        }else{
            if(actionBar == null){
                // A title view on a theme without an action bar fails at create time instead of
                // quietly not showing.
                throw new NullPointerException("if use this title view,you must be user action bar theme!!!");
            }
            actionBar.setDisplayHomeAsUpEnabled(false);
            if(titleView instanceof ITitleView){
                ((ITitleView) titleView).setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
            }
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setElevation(0f);
            // Showing only the custom view drops the default home, title and icon so the title
            // view fills the bar.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(titleView, params);
        }
    }

    /**
     * 获取标题View
     */
    protected View titleView(){
        return (View) Supplier.getInstance().getSupplierByClazz(this, ITitleView.class, this);
    }

    /**
     * 设置公共标题的返回点击事件
     */
    protected void initTitleView(@NonNull ITitleView titleView){
        titleView.setOnLeftClickListener(v -> {
            // ClickWrapper.canClick gates repeated taps before navigating back.
            if (ClickWrapper.canClick(v)) {
                onBackPressed();
            }
        });
    }

    /**
     * 是否开启沉浸式
     */
    protected boolean isEnableImmersionBar() {
        return true;
    }

    /**
     * 统一处理运行时权限申请的结果
     * <p>
     * 被拒绝且不再提示时，提示用户并跳转到权限设置页
     * </p>
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 32768, the same code onActivityResult checks, are handled
        // here; other codes reach only the superclass.
        if (requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isOpenSetting = false, isAllSuccess = grantResults.length > 0;
                if (grantResults.length > 0) {
                    // Any denial clears isAllSuccess, and a denial for which
                    // shouldShowRequestPermissionRationale returns false sets isOpenSetting. For
                    // example, results [GRANTED, DENIED] with no rationale for the second
                    // permission show the hint and open settings, while the same denial with a
                    // rationale goes to requestedPermission(false).
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (isAllSuccess) {
                                isAllSuccess = false;
                            }
                            boolean enable = shouldShowRequestPermissionRationale(permissions[i]);
                            if(!enable && !isOpenSetting){
                                isOpenSetting = true;
                            }
                        }
                    }
                }
                // The settings path reports no result here. onActivityResult for the same request
                // code later rechecks through PermissionWrapper.checkPermissions.
                if(isOpenSetting){
                    ToastWrapper.showToast(RWrapper.getString(R.string.permission_setting_hint));
                    PermissionWrapper.startPermissionSetting(this);
                }else{
                    requestedPermission(isAllSuccess, permissions);
                }
            }
        }
    }

    /**
     * 从权限设置页返回后，重新检查一次权限
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == PermissionWrapper.CODE_REQUEST_PERMISSION){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Rechecks the permissions stored by checkRunPermission rather than anything
                // carried in the returned intent.
                boolean isSuccess = PermissionWrapper.checkPermissions(permissions);
                requestedPermission(isSuccess, permissions);
            }
        }
    }


    /**
     * 运行时权限申请的统一入口
     *
     * @param permissions 需要申请的权限
     * @param isForce     是否强制申请，指定这个值后，会重复调用申请，直到接收到申请成功
     */
    public void checkRunPermission(String[] permissions, boolean isForce, OnNextAction<Boolean> action){
        // A null array leaves the earlier state untouched and never invokes the callback.
        if (permissions != null) {
            this.permissions = permissions;
            this.isForcePermissionChecked = isForce;
            this.runtimePermissionAction = action;
            // The fields are stored before the request because the result callbacks read the same
            // permissions, flag and callback later.
            PermissionWrapper.checkAndRequestPermission(this, permissions, action);
        }
    }

    /**
     * 权限申请结果的回调
     *
     * @param isSuccess   所有申请的权限全部通过
     * @param permissions 申请的权限
     */
    protected void requestedPermission(boolean isSuccess, String[] permissions) {
        if(isSuccess){
            //权限通过
            ActionUtils.next(runtimePermissionAction, true);
        }else if(isForcePermissionChecked){
            // A forced check re-requests using the stored state and repeats until every permission
            // is granted, at which point the callback receives true.
            checkRunPermission(this.permissions, true, runtimePermissionAction);
        }else{
            ActionUtils.next(runtimePermissionAction, false);
        }
    }

    /**
     * 正确的使用，要求同finish
     * {@link #finish()}
     */
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            super.onBackPressed();
        } else {
            // With no registered back handling, the activity finishes with any shared-element
            // return transition.
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * 正确的使用，要求同onBackPressed
     * {@link #onBackPressed()}
     */
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so it sets the animation for this exit: no enter animation for
        // the screen being revealed, and act_exit_trans_right for the one leaving.
        overridePendingTransition(0, R.anim.act_exit_trans_right);
    }

    @Override
    protected void onDestroy() {
        // The wrappers are told before the superclass tears down, the same order used in start,
        // resume, pause and stop.
        LinkedWrapper.getInstance().onDestory(this);
        LogRecordWrapper.getInstance().onActivityDestory(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart is logged after the superclass runs, unlike the other callbacks.
        LogRecordWrapper.getInstance().onActivityRestart(this);
    }

    @Override
    protected void onStart() {
        LinkedWrapper.getInstance().onStart(this);
        LogRecordWrapper.getInstance().onActivityStart(this);
        super.onStart();
    }

    /**
     * 埋点start
     */
    @Override
    protected void onResume() {
        LinkedWrapper.getInstance().onResume(this);
        LogRecordWrapper.getInstance().onActivityResume(this);
        super.onResume();
        // Statistics are reported after the superclass call in both resume and pause.
        StatisticsWrapper.onResume(this);
    }

    /**
     * 埋点end
     */
    @Override
    protected void onPause() {
        LinkedWrapper.getInstance().onPause(this);
        LogRecordWrapper.getInstance().onActivityPause(this);
        super.onPause();
        StatisticsWrapper.onPause(this);
    }

    @Override
    protected void onStop() {
        LinkedWrapper.getInstance().onStop(this);
        LogRecordWrapper.getInstance().onActivityStop(this);
        super.onStop();
    }
}
