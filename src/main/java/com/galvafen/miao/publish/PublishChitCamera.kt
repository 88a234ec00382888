/*
 * Takes one photo with the camera and, if one comes back, starts PublishActivity with the type's
 * data and the captured media.
 */
package com.galvafen.miao.publish

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.miao.base.takeSinglePhoto

suspend fun publishChitCamera(act: FragmentActivity, successType: PublishFragment.Type) {
    (act.takeSinglePhoto() as LocalMedia?)?.let {
        act.startActivity(Intent(act, PublishActivity::class.java).apply {
            putExtra(
                "KeyIsCamera",
                (successType as PublishFragment.Type.CAMERA).data
            )
            putExtra("KeyCameraMedia", it)
        })
    }
}
