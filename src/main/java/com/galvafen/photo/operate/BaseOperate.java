/*
 * Base for photo operations: subclasses report a type constant, start their flow in operate, and
 * may override onActivityResult, which does nothing here.
 */
package com.galvafen.photo.operate;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvafen.photo.PhotoOperateParam;

public abstract class BaseOperate {
    public abstract int type();

    public abstract void operate(@NonNull Activity activity, @NonNull PhotoOperateParam param);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 子类可重写此方法
    }

}
