/*
 * Picks one photo from the gallery and, if one comes back, starts PublishActivity with the type's
 * data and the chosen media.
 */
package com.galvafen.miao.publish

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.miao.base.selectSinglePhoto

suspend fun publishChitPhoto(act: FragmentActivity, successType: PublishFragment.Type) {
    (act.selectSinglePhoto(true) as LocalMedia?)?.let {
        act.startActivity(Intent(act, PublishActivity::class.java).apply {
            putExtra(
                "KeyIsCamera",
                (successType as PublishFragment.Type.PHOTO).data
            )
            putExtra("KeyCameraMedia", it)
        })
    }
}
