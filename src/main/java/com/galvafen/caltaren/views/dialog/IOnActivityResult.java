/*
 * Callback that hands back an activity's request code, result code and optional Intent.
 */
package com.galvafen.caltaren.views.dialog;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * 从activity返回时回调
 */
public interface IOnActivityResult {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

}
