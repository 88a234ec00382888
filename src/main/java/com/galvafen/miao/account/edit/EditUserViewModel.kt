/*
 * Backs an edit-profile screen. Its observable fields are seeded once from UserInfoManager's
 * current user. Click handlers check the user's level, ask for permission and open dialogs,
 * pickers or a photo cropper. Nickname and description edits are staged in editedNickname and
 * editedDescription, and a picked avatar in selectedMedia. hasUnsavedChanges compares these staged
 * values with the stored user info, and saveUserInfo and saveIdentity send them through
 * IAccountApi.
 */
package com.galvafen.miao.account.edit

import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.business.IdentityReq
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.booleanOrFalse
import com.galvafen.miao.base.formatLevel
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.intOrZero
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.dialog.EdittextDialog
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showLevelTipDialog
import com.galvafen.miao.home.UserViewModel
import com.galvafen.miao.other.UCropEngine
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class EditUserViewModel : UserViewModel() {

    /**
     * getIdentityId matches identityName's text against these names, so any text not in this list
     * gives a null id.
     */
    val identities = listOf(
        Identity(1, "未成年"),
        Identity(2, "成年")
    )

    /**
     * Each field reads currentUserInfo only when the view model is built and does not follow later
     * changes to it. With no current user they start as empty strings or false, and gender starts
     * as null.
     */
    val homepageBackground = ObservableField(UserInfoManager.instance.currentUserInfo?.homepageBackground.orEmpty())
    val avatar = ObservableField(UserInfoManager.instance.currentUserInfo?.photo.orEmpty())
    val phone = ObservableField(UserInfoManager.instance.currentUserInfo?.phone.orEmpty())
    val nickname = ObservableField(UserInfoManager.instance.currentUserInfo?.name.orEmpty())
    val birthday = ObservableField(UserInfoManager.instance.currentUserInfo?.birth.orEmpty())
    val description = ObservableField(UserInfoManager.instance.currentUserInfo?.description.orEmpty())
    val convoy = ObservableField(UserInfoManager.instance.currentUserInfo?.isConvoy.booleanOrFalse())
    val modifyPassword = ObservableField(UserInfoManager.instance.currentUserInfo?.modifyPassword.booleanOrFalse())
    val gender = ObservableField(UserInfoManager.instance.currentUserInfo?.genderContent)
    val identityName = ObservableField(UserInfoManager.instance.currentUserInfo?.identityName.orEmpty())
    val province = ObservableField(UserInfoManager.instance.currentUserInfo?.province.orEmpty())
    /**
     * These staged copies are what saveUserInfo sends and what hasUnsavedChanges compares, not the
     * nickname and description fields.
     */
    var editedNickname = nickname.get().orEmpty()
    var editedDescription = description.get().orEmpty()
    /**
     * A non-null value marks a pending avatar change for both hasUnsavedChanges and saveUserInfo.
     */
    var selectedMedia: LocalMedia? = null

    companion object {

        /**
         * Picks and crops a single photo, uploads it synchronously to OSS, then passes the
         * generated object name to function. A cancelled pick (null media) returns without
         * uploading or calling function, and a null activity throws at the !! cast.
         */
        suspend fun cropAndUploadAvatar(
            activity: FragmentActivity?,
            options: UCrop.Options,
            function: (String) -> Unit
        ) {
            val localMedia = activity!!.selectSinglePhotoWithCrop(
                false,
                UCropEngine(activity, options)
            )
            if (localMedia == null) return

            val file = File(localMedia.getMediaPath())

            // require throws IllegalArgumentException with this message when the cropped file is
            // absent, so nothing is uploaded and the caller's coroutine handler receives the
            // error.
            require(file.exists()) {
                "剪裁异常，请重新选择"
            }

            val name = AliOssManager.instance.genUploadImageName(file)
            AliOssManager.instance.uploadFileSync(name, file.absolutePath)
            // This runs only after uploadFileSync has returned.
            function.invoke(name)
        }
    }

    fun updateUser(
        province: String? = null,
        nickname: String? = null,
        birthday: String? = null,
        gender: Int? = null,
        description: String? = null,
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        // Errors go to UpdateUserErrorHandler and are not pushed to the foreground.
        viewModelScope.launch(
            context = NetCoroutineException(
                showToast = false,
                errorBlock = UpdateUserErrorHandler
            )
        ) {
            // The arguments are passed by position in a different order from this method's own
            // parameter list.
            updateUserInfo(birthday, description, gender, nickname, province, onResult)
        }
    }

    fun onAvatarClick(view: View, levelInfo: UserLevelInfo?) {
        // The WeakReference is dereferenced at once, so this works as a plain cast. A context that
        // is not a FragmentActivity ends the click silently.
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return

        // A missing levelInfo gives -1, which is below any non-negative limit. For example, level
        // 3 against a limit of 5 shows the tip and stops, while a missing config limit becomes 0
        // through intOrZero and lets any known level pass.
        val levelCurrent = levelInfo?.userLevel ?: -1
        val levelEditAvatarLimit = GlobalConfig.config?.levelModifyHeader.intOrZero

        if (levelCurrent < levelEditAvatarLimit) {
            activity.showLevelTipDialog(
                "升级为${levelEditAvatarLimit.formatLevel()}\n即可开启头像编辑哦"
            )
            return
        }

        // The upload starts only on GRANTED, and every other status does nothing.
        PermissionDialog.instance.showEmojiPermission({ status ->
            if (status is PermissionDialog.Status.GRANTED) {
                uploadAvatar(view, activity)
            }
        }, activity)
    }

    private fun uploadAvatar(view: View, activity: FragmentActivity) {
        // Failures go to UploadAvatarErrorHandler. showToast keeps its default here, whereas
        // updateUser turns it off.
        viewModelScope.launch(
            context = NetCoroutineException(
                errorBlock = UploadAvatarErrorHandler
            )
        ) {
            uploadAvatarImage(activity, view)
        }
    }

    fun onBackgroundClick(view: View, levelInfo: UserLevelInfo?) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return

        val levelCurrent = levelInfo?.userLevel ?: -1
        val levelEditBackgroundLimit = GlobalConfig.config.homepageBgLevelLimit

        if (levelCurrent < levelEditBackgroundLimit) {
            activity.showLevelTipDialog(
                "升级为${levelEditBackgroundLimit.formatLevel()}\n即可编辑主页背景哦"
            )
            return
        }

        // 等级达标授权文件
        PermissionDialog.instance.showEmojiPermission(ClickBackgroundHandler(this, view, activity), activity)
    }

    fun onBirthdayClick(view: View) {
        // There is no early return here, so showBirthdayPicker may receive a reference that holds
        // null.
        val activity = WeakReference(view.context as? FragmentActivity)
        viewModelScope.launch {
            showBirthdayPicker(view, activity, this@EditUserViewModel)
        }
    }

    fun onNicknameClick(view: View) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return
        // 需要编辑的昵称
        val nickname = UserInfoManager.instance.currentUserInfo?.name.orEmpty()
        // 弹出昵称输入框
        val editTextDialog = EdittextDialog(activity)
        editTextDialog.textListener = SetNicknameCallback(this)
        editTextDialog.binding?.btnSend?.setOnDelayClick(block = NicknameConfirmClick(this, editTextDialog, nickname))
        editTextDialog.show(nickname)
    }

    fun onDescriptionClick(view: View) {
        val activity = WeakReference(view.context as? FragmentActivity).get() ?: return
        // 需要编辑的签名
        val description = UserInfoManager.instance.currentUserInfo?.description.orEmpty()
        val editTextDialog = EdittextDialog(activity)
        editTextDialog.textListener = SetDescriptionCallback(this)
        editTextDialog.binding?.btnSend?.setOnDelayClick(block = DescriptionConfirmClick(this, view, editTextDialog, description))
        editTextDialog.show(description)
    }

    /**
     * The date falls back to 2000-10-10 unless the birthday splits into at least three parts on
     * '-'. For example, "1995-3-7" gives [1995, 3, 7], "" keeps the default, and any parts after
     * the third are ignored.
     */
    fun getBirthParts(): IntArray {
        val birthParts = intArrayOf(2000, 10, 10)
        val birthday = birthday.get().orEmpty()
        val split = birthday.split("-")
        if (split.size >= 3) {
            birthParts[0] = split[0].toInt()
            birthParts[1] = split[1].toInt()
            birthParts[2] = split[2].toInt()
        }
        return birthParts
    }

    fun isNameValid(): Boolean {
        // apply returns the boolean unchanged and shows the hint toast only when it is false. For
        // example, "   " trims to empty, so this returns false and shows the toast.
        return editedNickname.trim().isNotEmpty().apply {
            if (!this) {
                ToastWrapper.showToast(RWrapper.getString(R.string.edit_user_name_hint))
            }
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // Any single difference counts. A null stored gender always counts as changed. The
        // province is compared after removing "省", so "X省" equals a stored "X".
        return (selectedMedia != null) ||
                (editedNickname != UserInfoManager.instance.currentUserInfo?.name) ||
                (birthday.get() != UserInfoManager.instance.currentUserInfo?.birth) ||
                (UserInfoManager.instance.currentUserInfo?.gender?.let {
                    it != getGenderValue()
                } ?: true) ||
                (editedDescription != UserInfoManager.instance.currentUserInfo?.description) ||
                (province.get()?.replace("省", "") != UserInfoManager.instance
                    .currentUserInfo
                    ?.province)
    }

    /**
     * Gives an empty string when no media is picked. saveUserInfo calls this only when
     * selectedMedia is set.
     */
    fun getUploadedAvatarName(): String {
        return selectedMedia?.let {
            AliOssManager.instance.genUploadImageName(
                File(it.getMediaPath())
            )
        }.orEmpty()
    }

    /**
     * Any text other than the boy string, including null, maps to 2.
     */
    fun getGenderValue(): Int {
        return if (gender.get() == RWrapper.getString(R.string.gender_boy)) {
            1
        } else {
            2
        }
    }

    fun getIdentityId(): Int? {
        return identities.find {
            it.name == identityName.get()
        }?.identity
    }

    /**
     * Returns false without a request when the identity is unknown or equals the stored one, and
     * true on success. Otherwise it throws with the server message. getIdentityId runs up to three
     * times, and each call rereads identityName.
     */
    suspend fun saveIdentity(): Boolean {
        if (getIdentityId() == null) return false
        if (getIdentityId() == UserInfoManager.instance.currentUserInfo?.identity) return false

        val req = IdentityReq(getIdentityId()!!)
        val response = Api.api(IAccountApi::class.java, req).saveUserIdentity(req)
        return if (response.isActionSuccess()) {
            true
        } else {
            throw Exception(
                response.message
            )
        }
    }

    suspend fun saveUserInfo(): Boolean {
        // 发送请求
        val req = UpdateUserReq(
            birth = birthday.get(),
            nickName = editedNickname,
            province = province.get()?.replace(
                "省",
                ""
            ),
            description = editedDescription,
            gender = getGenderValue()
        )
        // photo is set only for a newly picked avatar; otherwise it keeps whatever UpdateUserReq
        // defaults to.
        if (selectedMedia != null) {
            req.photo = getUploadedAvatarName()
        }
        val response = Api.api(IAccountApi::class.java, req).updateSimpleUserInfo(req)
        // On failure, birthday and the staged texts are reset from the current user info before
        // the throw. Province and gender keep their edited values.
        if (response.isActionSuccess()) {
            return true
        } else {
            // 请求失败，恢复更改
            UserInfoManager.instance
                .currentUserInfo
                .let { userInfo ->
                    birthday.set(userInfo?.birth ?: "")
                    editedNickname = userInfo?.nickname ?: ""
                    editedDescription = userInfo?.description ?: ""
                }
            throw Exception(response.message)
        }
    }
}
