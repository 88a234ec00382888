/*
 * Album-only operation: type reports ONLY_ALBUM, and operate opens AlbumActivity through its jump
 * method, passing the activity and parameters unchanged.
 */
package com.galvafen.photo.operate;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.album.AlbumActivity;

public class AlbumOperate extends BaseOperate{
    @Override
    public int type() {
        return PhotoOperateDefine.ONLY_ALBUM;
    }

    @Override
    public void operate(@NonNull Activity activity, @NonNull PhotoOperateParam param) {
        AlbumActivity.jump(activity,param);
    }


}
