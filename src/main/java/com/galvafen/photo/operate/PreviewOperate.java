/*
 * Preview operation: type reports PREVIEW, and operate opens PreviewActivity with the parameters,
 * passing param.requestCode as the request code.
 */
package com.galvafen.photo.operate;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.preview.PreviewActivity;

public class PreviewOperate extends BaseOperate {
    @Override
    public int type() {
        return PhotoOperateDefine.PREVIEW;
    }

    @Override
    public void operate(@NonNull Activity activity, @NonNull PhotoOperateParam param) {
        PreviewActivity.jump(activity, param,param.requestCode);
    }
}
