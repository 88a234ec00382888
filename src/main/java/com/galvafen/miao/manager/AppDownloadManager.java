/*
 * Downloads an update APK through the system DownloadManager and installs it once the download
 * completes. checkVersion asks the server for the latest version and, if it is newer, shows a
 * dialog whose confirm button calls downloadApk. While an activity has called register, a content
 * observer reports progress through updateView and a broadcast receiver reacts to completion by
 * checking the install permission and calling installApk. When that permission is missing, the
 * stored completion id lets onRequestedPermission retry the install after the user has been sent
 * to settings by openAppSourcePermissionSetting.
 */
package com.galvafen.miao.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.common.CheckAppVersion;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.io.File;
import java.util.Objects;

/**
 * Process-wide singleton, so the download id, the completion id and the busy flag are shared by
 * every screen that uses it.
 */
public class AppDownloadManager {

    private static final String TAG = AppDownloadManager.class.getName();

    /**
     * Request code passed to startActivityForResult by openAppSourcePermissionSetting, so the
     * caller's onActivityResult can recognise the return from the settings page.
     */
    public static final int CODE_REQUEST_APP_SOURCE = 0x4000;

    /**
     * The same fixed name is the download destination and, on 7.0 and later, the file the
     * FileProvider URI is built from, so both places depend on it.
     */
    private static final String APP_NAME = "maozhua.apk";

    private DownloadManager downloadManager;
    private OnUpdateListener updateListener;

    private OnAppInstallPermissionListener onAppInstallPermissionListener;

    /**
     * Id returned by the latest enqueue; stays 0 until the first download. updateView queries it,
     * cancel removes it, and installApk acts only on completions with this id.
     */
    private long reqId;

    /**
     * -1 means no completion broadcast has arrived yet; the receiver sets it and
     * onRequestedPermission reads it to retry the install.
     */
    private long completeDownLoadId = -1;

    /**
     * True from the dialog's confirm until an install attempt, so a second tap only shows a toast
     * instead of enqueuing another download.
     */
    private boolean isBackDownloading = false;

    private static final String KEY_LAST_CHECK_TIME = "KeyLastCheckTime";

    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so onChange
     * and updateView run on that thread.
     */
    private DownloadChangeObserver downLoadChangeObserver = new DownloadChangeObserver(new Handler());
    private DownloadReceiver downloadReceiver = new DownloadReceiver();

    /**
     * Holder idiom: the instance is built on first access and the JVM's class initialisation makes
     * that thread-safe without locking.
     */
    public static AppDownloadManager getInstance() {
        return Sub.INSTANCE;
    }

    private static final class Sub {
        private static final AppDownloadManager INSTANCE = new AppDownloadManager();
    }

    /**
     * Uses the application context, so the singleton keeps no activity alive.
     */
    private AppDownloadManager() {
        downloadManager = (DownloadManager) BaseApp.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void setUpdateListener(OnUpdateListener mUpdateListener) {
        updateListener = mUpdateListener;
    }

    public void setOnAppInstallPermissionListener(OnAppInstallPermissionListener onAppInstallPermissionListener) {
        this.onAppInstallPermissionListener = onAppInstallPermissionListener;
    }

    public void downloadApk(String url, String title, String desc) {
        // Removes an APK left from an earlier run, because the 7.0+ install path builds its URI
        // from this fixed name and not from the recorded download location.
        File file = new File(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APP_NAME);
        if (file.exists()) {
            file.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 标记在下载的记录中
        request.setTitle(title);
        request.setDescription(desc);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setDestinationInExternalFilesDir(BaseApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, APP_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        // 对下载进行排队
        reqId = downloadManager.enqueue(request);
    }

    /**
     * Before any download reqId is 0, so this targets id 0.
     */
    public void cancel() {
        downloadManager.remove(reqId);
    }

    /**
     * Both listeners are needed: the observer drives progress updates and the receiver drives the
     * install; pair every call with unRegister on the same activity.
     */
    public void register(Activity activity) {
        if (activity != null) {
            //监听内容改变
            activity.getContentResolver().registerContentObserver(Uri
                    .parse("content://downloads/my_downloads"), true, downLoadChangeObserver);
            //监听广播
            activity.registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Call only after register: unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    public void unRegister(Activity activity) {
        if (activity != null) {
            //取消监听
            activity.getContentResolver().unregisterContentObserver(downLoadChangeObserver);
            activity.unregisterReceiver(downloadReceiver);
        }
    }

    public void onRequestedPermission(Activity activity) {
        // Does nothing until a completion broadcast has stored an id, so returning from settings
        // without a finished download is ignored.
        if (activity != null && completeDownLoadId != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager pm = activity.getPackageManager();
                boolean haveInstallPermission = pm.canRequestPackageInstalls();
                if (haveInstallPermission) {
                    installApk(activity, completeDownLoadId);
                } else {
                    ToastWrapper.showToast(RWrapper.getString(R.string.download_permission_fail));
                }
            } else {
                installApk(activity, completeDownLoadId);
            }
            // Cleared even when permission is still missing, so the user can start a new download
            // from the dialog.
            isBackDownloading = false;
        }
    }

    private void updateView() {
        // Slot 0 holds bytes so far, slot 1 the total size (the provider reports -1 while it is
        // unknown), slot 2 the status, which is read but not passed on.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(reqId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            // With no matching row, for example after cancel, the listener receives 0 and 0.
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (updateListener != null) {
            updateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
        LogWrapper.i(TAG, "下载进度：" + bytesAndStatus[0] + "/" + bytesAndStatus[1]);
    }

    private void installApk(Context context, long completeDownLoadId) {
        LogWrapper.e(TAG, "收到下载完成的广播");
        Uri uri = null;
        Intent intentInstall = new Intent();
        // 执行动作 防止在service中启动activity报错
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentInstall.setAction(Intent.ACTION_VIEW);

        // Completion broadcasts for other downloads, or for an id replaced by a newer enqueue, are
        // dropped without any message.
        if (completeDownLoadId == reqId) {
            // Below 6.0 the download provider's own content URI is given to the installer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 6.0以下
                uri = downloadManager.getUriForDownloadedFile(completeDownLoadId);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 6.0 - 7.0
                File apkFile = queryDownloadedApk(context, completeDownLoadId);
                if (apkFile != null && apkFile.exists()) {
                    uri = Uri.fromFile(apkFile);
                }
            } else {
                // 7.0以上
                uri = queryDownloadedApk(context, completeDownLoadId) == null ? null : FileProvider.getUriForFile(context, "com.galvafen.miao.provider", new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APP_NAME));
                // The grant flags let the installer read the file through the FileProvider URI.
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            LogWrapper.e(TAG, "下载完成了" + uri);
            if (uri != null) {
                intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intentInstall);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.download_app_install_fail));
            }
        }
    }

    /**
     * Before 8.0 this opens the app details page; from 8.0 it opens this app's own "install
     * unknown apps" switch, addressed by the package URI.
     */
    public static void openAppSourcePermissionSetting(@NonNull Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        }
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, CODE_REQUEST_APP_SOURCE);
    }

    /**
     * 根据downLoadId查找已下载的apk地址
     */
    public static File queryDownloadedApk(Context context, long downLoadId) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns null for id -1, for a download that is not in the successful state, or when the
        // local URI column is empty.
        if (downLoadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downLoadId);
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }

    /**
     * 判断是否自动检测更新
     */
    public boolean isAutoCheckVersion() {
        long lastCheckTime = PreWrapper.getLong(GlobalConfig.SP_NAME, KEY_LAST_CHECK_TIME);
        // True when no check time is stored (0) or the stored time falls on another day than now,
        // so a declined prompt stays quiet for the rest of that day.
        return lastCheckTime == 0 || !TimeUtils.isSameDay(lastCheckTime, System.currentTimeMillis());
    }

    /**
     * 检查本地是否需要更新
     */
    public void checkVersion(@NonNull Activity activity) {
        // Automatic check: isManual false means no toast when already up to date or when the
        // server has no data.
        checkVersion(activity, false);
    }


    /**
     * 检查本地是否需要更新
     *
     * @param isManual 是否手动检测
     */
    public void checkVersion(@NonNull Activity activity, boolean isManual) {
        // A fixed channel string, so the isEmpty check below always passes.
        String channel = "xiaomi";
        if (!TextUtils.isEmpty(channel)) {
            // Network failures go to the empty error callback, so they show nothing even for a
            // manual check.
            Api.load(activity,
                    Api.api(IUserApi.class).checkVersion(channel),
                    (Api.LoadingAction) null,
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            Integer versionCode = response.getContent().getVersionCode();

                            // A null version code counts as no update; only a server code above
                            // the hard-coded 76 leads to the dialog.
                            if (versionCode != null && versionCode > 76) {
                                // Showing a dialog on a finishing or destroyed activity would
                                // throw a BadTokenException, so the dialog is skipped then.
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    showUpgradeDialog(activity, response.getContent());
                                }
                            } else {
                                if (isManual) {
                                    ToastWrapper.showToast(RWrapper.getString(R.string.download_latest_version));
                                }
                            }
                        } else {
                            if (isManual) {
                                ToastWrapper.showToast(RWrapper.getString(R.string.download_no_config));
                            }
                        }
                    },
                    (status, message) -> {
                    });
        }
    }

    /**
     * 升级对话框
     */
    private void showUpgradeDialog(@NonNull Activity activity, @NonNull CheckAppVersion.Response response) {
        DialogWrapper.Builder builder = DialogWrapper.Builder.with(activity)
                .title(RWrapper.getString(R.string.download_app_hint))
                .sureText(RWrapper.getString(R.string.download_at_once))
                .cancelText(RWrapper.getString(R.string.dowload_no_update))
                .gravity(Gravity.START)
                .content(response.getDesc())
                .sureAction(view -> {
                    if (isBackDownloading) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.download_backend));
                        return;
                    }
                    String url = response.getUrl();
                    url = AliOssTokenInfo.transferUrl(url);
                    // Set before enqueuing, so a quick second tap is already blocked.
                    isBackDownloading = true;
                    downloadApk(url, RWrapper.getString(R.string.home_app_name), RWrapper.getString(R.string.download_updating));
                    ToastWrapper.showToast(RWrapper.getString(R.string.download_backend));
                })
                .cancelAction(view -> {
                    // Declining stores the current time, which makes isAutoCheckVersion return
                    // false until the day changes.
                    long now = System.currentTimeMillis();
                    PreWrapper.putLong(GlobalConfig.SP_NAME, KEY_LAST_CHECK_TIME, now);//设置上次检测时间
                });

        // 强制更新时对话框不可取消
        if (Objects.equals(response.getNeedUpdate(), 1)) {
            // Forced update: only the confirm button is shown and neither back nor an outside tap
            // closes the dialog.
            builder.type(DialogWrapper.DialogType.TYPE_SURE).isCancelable(false).isClickedCancel(false);
        } else {
            builder.type(DialogWrapper.DialogType.TYPE_TWO_BTN);
        }

        builder.show();
    }

    public interface OnUpdateListener {
        /**
         * Values are byte counts from updateView: bytes so far and total size.
         */
        void update(int progress, int max);
    }

    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every change under the downloads URI triggers a fresh query of reqId, so updates may
            // arrive several times per second.
            updateView();
        }

    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id is compared against reqId inside installApk; a missing extra gives -1, which
            // never matches an enqueued id.
            completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager pm = context.getPackageManager();
                boolean haveInstallPermission = pm.canRequestPackageInstalls();
                // Without permission only the listener is told; the id stays stored and
                // isBackDownloading stays true until onRequestedPermission retries.
                if (!haveInstallPermission) {
                    if (AppDownloadManager.this.onAppInstallPermissionListener != null) {
                        AppDownloadManager.this.onAppInstallPermissionListener.onInstallPermissionFail();
                    }
                } else {
                    installApk(context, completeDownLoadId);
                    isBackDownloading = false;
                }
            } else {
                installApk(context, completeDownLoadId);
                isBackDownloading = false;
            }
        }
    }


    public interface OnAppInstallPermissionListener {
        void onInstallPermissionFail();
    }
}
