package com.galvafen.miao.publish

import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseDialog
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.miao.base.pickFromCamera
import com.galvafen.miao.base.pickFromGallery
import com.galvafen.miao.dialog.PublishPictureDialog
import kotlinx.coroutines.launch

class PublishDismissListener(private val fragment: PublishFragment) :
    BaseDialog.OnDismissDataListener {

    /**
     * Any unrecognised or null dismiss data, such as closing the dialog without a choice, falls
     * back to the photo type.
     */
    override fun onDismissData(data: Any?) {
        fragment.viewModel.currentType = when (data) {
            is PublishPictureDialog.ClickType.PHOTO -> PublishFragment.Type.PHOTO()
            is PublishPictureDialog.ClickType.SHOOT -> PublishFragment.Type.CAMERA()
            is PublishPictureDialog.ClickType.EMOJI -> PublishFragment.Type.EMOJI()
            else -> PublishFragment.Type.PHOTO()
        }
        // Picking runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        fragment.lifecycleScope.launch(NetCoroutineException()) {
            if (data is PublishPictureDialog.ClickType.EMOJI) {
                // The emoji result is wrapped as a remote media entry built from the picked object
                // id and set asynchronously through the callback.
                EmojiDialogFragment().apply {
                    onEmojiPicked = {
                        fragment.viewModel.selectedMedia.value =
                            LocalMedia.generateHttpAsLocalMedia(it?.objectId)
                        fragment.viewModel.notifyChanged(81)
                    }
                }.show(
                    fragment.childFragmentManager,
                    "e2m@oj*(i_"
                )
            } else {
                val requireActivity = fragment.requireActivity()
                fragment.viewModel.selectedMedia.value =
                    if (data is PublishPictureDialog.ClickType.PHOTO) requireActivity.pickFromGallery(true) else requireActivity.pickFromCamera()
                // Notifies observers of the change under the same id as the emoji path.
                fragment.viewModel.notifyChanged(81)
            }
        }
    }

}
