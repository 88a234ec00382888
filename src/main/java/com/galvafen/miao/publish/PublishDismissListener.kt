/*
 * Turns the choice returned by the publish picture dialog into a publish type and a media value on
 * the fragment's view model. The listener first stores a fresh instance of the chosen type, then
 * launches a coroutine that either shows the emoji picker or takes or selects a single photo. In
 * every branch the media is written to mediaLiveData, and a property change is raised so bound
 * views refresh.
 */
package com.galvafen.miao.publish

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseDialog
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.base.takeSinglePhoto
import com.galvafen.miao.base.selectSinglePhoto

import kotlinx.coroutines.launch

class PublishDismissListener(private val fragment: PublishFragment) :
    BaseDialog.OnDismissDataListener {

    override fun onDismissData(data: Any?) {
        // Each branch creates a new instance of the matching subtype rather than reusing the
        // dismissed object. Any other value, null included, falls back to PHOTO.
        fragment.viewModel.publishType = when (data) {
            is PublishFragment.Type.PHOTO -> PublishFragment.Type.PHOTO()
            is PublishFragment.Type.CAMERA -> PublishFragment.Type.CAMERA()
            is PublishFragment.Type.EMOJI -> PublishFragment.Type.EMOJI()
            else -> PublishFragment.Type.PHOTO()
        }
        // lifecycleScope runs on the main dispatcher, so assigning mediaLiveData.value below
        // happens on the main thread. The scope is cancelled when the fragment is destroyed.
        fragment.lifecycleScope.launch(NetCoroutineException()) {
            if (data is PublishFragment.Type.EMOJI) {
                // The emoji result arrives later through the callback, after this coroutine has
                // already finished. A null selection passes a null objectId straight into
                // generateHttpAsLocalMedia.
                EmojiDialogFragment().apply {
                    onEmojiSelected = {
                        fragment.viewModel.mediaLiveData.value =
                            LocalMedia.generateHttpAsLocalMedia(it?.objectId)
                        fragment.viewModel.notifyPropertyChanged(81)
                    }
                }.show(
                    fragment.childFragmentManager,
                    "e2m@oj*(i_"
                )
            } else {
                // Null or unknown data also lands here and opens the selector, because only CAMERA
                // routes to the camera.
                val requireActivity = fragment.requireActivity()
                fragment.viewModel.mediaLiveData.value =
                    if (data is PublishFragment.Type.CAMERA) requireActivity.takeSinglePhoto() else requireActivity.selectSinglePhoto(true)
                fragment.viewModel.notifyPropertyChanged(81)
            }
        }
    }

}
