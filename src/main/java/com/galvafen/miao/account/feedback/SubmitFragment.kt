/*
 * Collects a feedback text with one optional photo and submits it. The draft and selected photo
 * live in SubmitFeedbackViewModel, which the layout binds to. Picking, previewing or clearing the
 * photo updates selectedImage and then signals binding property 80. On submit, the draft length is
 * checked first. If a photo is selected it is uploaded to OSS, then startSubmit runs, and on
 * success the screen closes.
 */
package com.galvafen.miao.account.feedback

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseViewDataBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.components.PreviewImgFragment
import com.galvafen.miao.databinding.FragmentFeedbackBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class SubmitFragment :
    BaseViewDataBindingFragment<FragmentFeedbackBinding>(R.layout.fragment_feedback) {

    val viewModel by viewModels<SubmitFeedbackViewModel>()

    override fun initView() {
        // Returns early when the binding is not available, so no listeners are attached.
        val binding = binding ?: return

        binding.viewModel = viewModel

        binding.photoCover.setOnDelayClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            PermissionDialog.instance
                .showEmojiPermission({
                    // The picker opens only for GRANTED; any other permission status does nothing.
                    if (it is PermissionDialog.Status.GRANTED) {
                        lifecycleScope.launch(NetCoroutineException()) {
                            val photo = requireActivity().selectSinglePhoto() as LocalMedia

                            viewModel.selectedImage.value = photo
                            // The binding is signalled after each change to selectedImage, so
                            // views bound to that property refresh.
                            viewModel.notifyPropertyChanged(80)
                        }
                    }
                }, requireActivity())
        }
        binding.photoImage.setOnDelayClick {
            // Preview opens only when a selected image path exists.
            viewModel.selectedImagePath()?.let {
                PreviewImgFragment.show(requireActivity(), it, null)
            }
        }
        binding.photoPlaceholder.setOnDelayClick {
            viewModel.selectedImage.value = null
            viewModel.notifyPropertyChanged(80)
        }
        binding.submitButton.setOnDelayClick {
            when {
                // Checks run in order: empty shows the empty hint, fewer than 4 characters shows
                // the minimum hint, more than 800 shows the maximum hint. For example, 3
                // characters fails the minimum check and 801 fails the maximum check, while 4 to
                // 800 inclusive reaches submission.
                viewModel.draft.get()?.isEmpty() == true -> {
                    ToastWrapper.showToast(RWrapper.getString(R.string.feedback_content_empty_hint))
                }
                viewModel.draft.get()!!.length < 4 -> {
                    ToastWrapper.showToast(
                        RWrapper.getFormattedString(
                            R.string.publish_content_min_hint,
                            4
                        )
                    )
                }
                viewModel.draft.get()!!.length > 800 -> {
                    ToastWrapper.showToast(
                        RWrapper.getFormattedString(
                            R.string.publish_content_max_hint,
                            800
                        )
                    )
                }

                else -> {
                    // The loading dialog is dismissed by errorBlock if the coroutine fails, or
                    // after startSubmit returns.
                    LoadingWrapper.instance.show(getString(R.string.uploading), false)
                    lifecycleScope.launch(NetCoroutineException(errorBlock = {
                        LoadingWrapper.instance.dismiss()
                    })) {
                        // Without a selected image, the upload is skipped and submission runs
                        // straight away.
                        viewModel.selectedImagePath()?.let { img ->
                            File(img).let { file ->
                                if (file.exists()) {
                                    // The object name is generated from the selected file. The
                                    // upload runs synchronously, so it finishes before startSubmit
                                    // is called.
                                    AliOssManager.instance.uploadFileSync(
                                        viewModel.selectedImagePath()?.let { AliOssManager.instance.genUploadImageName(File(it)) }
                                            ?: "",
                                        file.absolutePath,
                                    )
                                } else {
                                    // A missing file throws here, so startSubmit is not reached.
                                    require(false) {
                                        "图片不存在了"
                                    }
                                }
                            }
                        }

                        // Only a true result clears the draft and finishes the activity; false
                        // leaves the screen open with the draft kept.
                        val result = viewModel.startSubmit()
                        LoadingWrapper.instance.dismiss()

                        if (result) {
                            ToastWrapper.showToast(getString(R.string.feedback_success))
                            viewModel.draft.set("")

                            // Keeps the success toast visible for one second before the activity
                            // finishes.
                            delay(1000)

                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
    }
}
