/*
 * Checks runtime permissions against the application context and requests the missing ones from an
 * activity. Request code 32768 is used for both the permission dialog and the app settings screen.
 * On Marshmallow and later, only permissions not yet granted are requested; on earlier releases
 * permissions are granted at install time and the callback receives true straight away.
 */
package com.galvafen.caltaren.base.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0权限请求
 */

public class PermissionWrapper {

    /**
     * 请求权限
     * */
    public final static int CODE_REQUEST_PERMISSION = 32768;

    /**
     * 检测权限并执行回调动作
     * */
    public static void checkAndRequestPermission(Activity act, String[] permissions,@NonNull OnNextAction<Boolean> onNextAction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> notGrantedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (!checkPermission(permission)) {
                    notGrantedPermissions.add(permission);
                }
            }

            // When any permission is missing, the callback is not called here; the answer reaches
            // the activity's onRequestPermissionsResult with CODE_REQUEST_PERMISSION. An empty
            // array leaves the list empty and yields true.
            if (!notGrantedPermissions.isEmpty()){
                ActivityCompat.requestPermissions(act, notGrantedPermissions.toArray(new String[0]), CODE_REQUEST_PERMISSION);
            } else {
                onNextAction.onNext(true);
            }
        } else {
            onNextAction.onNext(true);
        }
    }

    /**
     * 检查单个权限
     *
     * @param permission 权限申请string
     * @return 是否已获得需要的权限
     */
    public static boolean checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(BaseApp.getInstance(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 检查多个权限权限
     *
     * @param permissions 权限申请string[]
     * @return 是否已获得需要的权限
     */
    public static boolean checkPermissions(String[]permissions) {
        // A null array counts as not granted, while an empty array skips the loop and returns
        // true.
        if (permissions != null) {
            for (String permission : permissions) {
                if (!checkPermission(permission)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转应用内权限设置页
     *
     * */
    public static void startPermissionSetting(@NonNull Activity act) {
        Intent intent =  new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", act.getPackageName(), null));
        // The settings screen returns through onActivityResult with the same request code as the
        // permission request, so the activity can recheck permissions there.
        act.startActivityForResult(intent, CODE_REQUEST_PERMISSION);
    }
}
