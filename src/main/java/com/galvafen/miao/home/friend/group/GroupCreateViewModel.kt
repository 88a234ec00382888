/*
 * Backs the group creation screen. The user picks and crops an avatar, which is uploaded and then
 * reviewed. The name and avatar are validated, and the create request is sent with the ids of the
 * previewed members. avatarMedia is shared state: clickAvatar sets it, and the upload, the upload
 * name and the submit check all read it, so the avatar must be chosen before submitting. The two
 * editing flags tell CheckTextByFocusCallback which field gets a rejected review.
 */
package com.galvafen.miao.home.friend.group

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.R
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.maozhua.api.business.GroupInfoReq
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

class GroupCreateViewModel : GroupViewModel() {
    val previewAdapter: GroupPreviewAdapter = GroupPreviewAdapter()

    /**
     * The same list the preview adapter shows, so the request carries exactly the members on
     * screen.
     */
    val memberList = previewAdapter.items

    var categoryId: String? = null
    var subCategoryId: String? = null
    /**
     * These flags route review errors and enable the line limit in onInputChanged; clickSubmit
     * points them at the name field when the name fails.
     */
    var isEditingName: Boolean = false
    var isEditingDesc: Boolean = false

    val nameError = ObservableField("")
    val descError = ObservableField("")
    val avatarError = ObservableField("")

    val avatarPath = ObservableField("")
    var avatarMedia: LocalMedia? = null
    val isSubmitting = ObservableBoolean(false)
    val lessThanTwoMembers = ObservableBoolean(true)

    fun clickAvatar(v: View) {
        avatarError.set("")
        val activity = (v.context as? GroupCreateActivity)
        // The picker only runs from GroupCreateActivity; from any other context the tap just
        // clears the avatar error.
        activity ?: return
        PermissionDialog.getInstance().showEmojiPermission({
            if (it is PermissionDialog.Status.GRANTED) {
                // The handler shows a failure's message as a toast, for example the crop error
                // thrown by uploadFileSync.
                viewModelScope.launch(NetCoroutineException(false) { showToast(it.message) }) {
                    val weakRef = WeakReference(activity)
                    val activity = weakRef.get() ?: return@launch
                    // The crop is sized to the dp_180 dimension in pixels.
                    val cropEngine = createCropEngine(
                        activity,
                        RWrapper.getDimensionPixelSize(
                            R.dimen.dp_180
                        )
                    )
                    avatarMedia = activity.selectSinglePhotoWithCrop(false, cropEngine)
                    avatarPath.set(avatarMedia?.getMediaPath())
                    // The upload must finish first, because the review below is given the URL
                    // built from the uploaded image's name.
                    uploadFileSync()
                    // Clear the avatar again if the uploaded image fails the review
                    checkFile(this@GroupCreateViewModel, getUploadImageName().transferOssUrl()) {
                        if (!it.isSuccess()) {
                            avatarError.set("头像非法，请重新上传")
                            // Clearing avatarMedia as well makes clickSubmit stop again at the
                            // "upload the avatar first" error.
                            avatarPath.set(null)
                            avatarMedia = null
                        }
                    }
                }
            }
        }, activity)
    }

    /**
     * Does nothing when no avatar is set; if the cropped file is missing it throws, and the
     * launching coroutine's handler shows the message.
     */
    private suspend fun uploadFileSync() {
        avatarMedia?.let {
            val file = File(it.getMediaPath())
            if (file.exists()) {
                AliOssManager.getInstance()
                    .uploadFileSync(getUploadImageName(), file.absolutePath)
            } else {
                throw IllegalArgumentException("头像裁剪异常，请重新选择")
            }
        }
    }

    /**
     * The name is recomputed from the avatar file on each call rather than stored; it is empty
     * when there is no avatar or the generator returns null.
     */
    fun getUploadImageName(): String {
        avatarMedia?.let {
            val file = File(it.getMediaPath())
            AliOssManager.getInstance().genUploadImageName(file)?.apply {
                return this
            }
        }
        return ""
    }

    fun clickSubmit(
        button: Button,
        nameView: AppCompatEditText,
        avatarView: ShapeableImageView,
        descView: EditText,
        checkBox: MaterialCheckBox
    ) {
        (nameView.context as? FragmentActivity)?.let { KeyboardUtils.hideSoftInput(it) }
        val name = nameView.text.toString()
        // The first failing check sets its error and returns, in this order: blank name, invalid
        // name, missing avatar. Only a name that is all spaces counts as blank.
        when {
            name.trim().isEmpty() -> {
                nameError.set("群聊名称不可为空")
                isEditingName = true
                isEditingDesc = false
                KeyboardUtils.showSoftInput(nameView)
                return
            }

            !name.isValidGroupName() -> {
                nameError.set("仅支持输入中英文、数字、下划线、减号")
                isEditingName = true
                isEditingDesc = false
                KeyboardUtils.showSoftInput(nameView)
                return
            }

            this.avatarMedia == null -> {
                avatarError.set("请先上传群聊头像")
                return
            }
        }
        // isSubmitting is only read here, so this guard depends on it being set elsewhere.
        if (isSubmitting.get()) {
            return
        }
        if (!checkBox.isChecked) {
            showToast("请先阅读同意《服务声明》")
            return
        }
        // The failure handler below makes the button clickable again; after a successful request
        // it stays disabled.
        button.isClickable = false
        val memberIds = ArrayList<String>()
        this.memberList.forEach {
            memberIds.add(it.userId.toString())
        }
        val groupInfoReq = GroupInfoReq(
            nameView.text?.trim().toString(),
            "",
            descView.text?.trim().toString(),
            getUploadImageName(),
            null, 0, categoryId, subCategoryId
        )
        viewModelScope.launch(NetCoroutineException(false) { showToast(it.message); button.isClickable = true }) {
            requestCreateGroup(memberIds, groupInfoReq)
        }
    }

    /**
     * The line limit applies only while the description is being edited. For example, if a fifth
     * newline is typed at index 10, the count becomes 5. The character at 10 is then removed, the
     * cursor returns to 10 and the keyboard closes.
     */
    fun onInputChanged(v: EditText, text: CharSequence, start: Int) {
        if (isEditingDesc) {
            val len = text.toString().let {
                var count = 0
                for (element in it) {
                    if (TextUtils.equals(element.toString(), "\n")) {
                        count++
                    }
                }
                return@let count
            }
            if (len > 4) {
                v.setText(text.removeRange(start, start + 1).toString())
                v.setSelection(start)
                v.imeOptions = EditorInfo.IME_ACTION_DONE
                KeyboardUtils.hideSoftInput(v)
            }
        }
        // The view's tag identifies the field, and any edit clears that field's error.
        if (TextUtils.equals(v.tag as? String, "name")) {
            val content = v.text.toString()
            nameError.set("")
        }
        if (TextUtils.equals(v.tag as? String, "desc")) {
            val content = v.text.toString()
            descError.set("")
        }

    }

    /** The agreement line beside the check box, its service statement opening the statement page. */
    fun checkBoxText(view: MaterialCheckBox): CharSequence {
        // Without LinkMovementMethod the span would never receive clicks.
        view.movementMethod = LinkMovementMethod.getInstance()
        val link = "《服务声明》"
        return SpannableString("我已阅读并同意$link").apply {
            // The prefix is 7 characters and the link is 6, so the span covers 7 to 13, only the
            // bracketed title.
            setSpan(CheckBoxTextSpan(), length - link.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** Checks the text of a field once the keyboard closes; a rejected text shows its error. */
    fun checkTextByFocus(text: String) {
        // Empty text is never sent for review, and the text goes as text rather than as a file.
        if (text.isNotEmpty()) checkFile(this, text = text, checkResultListener = CheckTextByFocusCallback(this))
    }
}
