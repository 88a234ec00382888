/*
 * Dispatches the chosen publish type. Camera and photo run suspend pickers in the activity's
 * lifecycle scope, and text opens PublishActivity directly. Emoji shows a picker dialog whose
 * callback opens PublishActivity, and video does nothing here. Every path that opens
 * PublishActivity puts the type's data under KeyIsCamera.
 */
package com.galvafen.miao.publish

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.galvafen.maozhua.api.NetCoroutineException

import kotlinx.coroutines.launch

class PublishChitTypeHandler(
    private val act: FragmentActivity,
) : (PublishFragment.Type) -> Unit {

    override fun invoke(successType: PublishFragment.Type) {
        when (successType) {
            is PublishFragment.Type.CAMERA -> {
                // lifecycleScope cancels the picker coroutine when the activity is destroyed, so
                // no PublishActivity is started after that.
                act.lifecycleScope.launch(NetCoroutineException()) {
                    publishChitCamera(act, successType)
                }
            }
            is PublishFragment.Type.TEXT -> {
                // Text carries no media, so only KeyIsCamera is set.
                act.startActivity(Intent(act, PublishActivity::class.java).also { intent ->
                    intent.putExtra(
                        "KeyIsCamera", successType.data
                    )
                })
            }
            is PublishFragment.Type.PHOTO -> {
                act.lifecycleScope.launch(NetCoroutineException()) {
                    publishChitPhoto(act, successType)
                }
            }
            is PublishFragment.Type.EMOJI -> {
                EmojiDialogFragment().apply {
                    onEmojiSelected = PublishChitEmojiCallback(act, successType)
                }.show(act.supportFragmentManager, "e2m@oj*(i_")
            }
            // The older chooser offers no video; a video is picked in NewPublishFragment.
            is PublishFragment.Type.Video -> Unit
        }
    }
}
