/*
 * Lets a registering user set a nickname, a birth date and an optional avatar, then submit them
 * and move on to RegisterDeclarationFragment. A picked avatar is held in avatarMedia, and its
 * observer shows either that local file or the stored profile photo in ivAvatar. The UserInfoManager
 * observer fills etNickname and tvBirth from the stored profile. Submitting first uploads any picked avatar to
 * OSS, then sends an UpdateUserReq carrying the resulting key. The submit view tvSubmit is enabled only
 * while etNickname has text.
 */
package com.galvafen.miao.account.info

import android.util.Log
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseViewBindingFragment
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.business.UpdateUserReq
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.R
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.databinding.FragmentRegisterEditUserInfoBinding
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar

class RegisterEditUserInfoFragment :
    BaseViewBindingFragment<FragmentRegisterEditUserInfoBinding>(FragmentRegisterEditUserInfoBinding::inflate) {

    /**
     * Null means no new avatar was picked, so submit leaves photo unset and ivAvatar keeps showing the
     * stored photo.
     */
    private val avatarMedia: MutableLiveData<LocalMedia?> = MutableLiveData(null)

    override fun onViewBindingCreated(binding: FragmentRegisterEditUserInfoBinding) {
        binding.etNickname.addTextChangedListener(afterTextChanged = {
            updateSubmitState()
        })
        // Runs once up front so tvSubmit already matches any text in etNickname before the first edit.
        updateSubmitState()
        avatarMedia.observe(viewLifecycleOwner) {
            // A newly picked local file wins over the stored remote photo. When both are null,
            // loadOssImgUrl receives a null url together with the placeholder drawable.
            val url = it?.availablePath ?: UserInfoManager.getInstance().currentUserInfo?.photo
            Log.d(TAG, "onViewBindingCreated() called${it?.availablePath}\n" +
                    "${UserInfoManager.getInstance().currentUserInfo?.photo}\n" +
                    "$url")
            binding.ivAvatar.loadOssImgUrl(
                url = url, placeholder = RWrapper.getDrawable(R.drawable.icon_register_avatar_placehold)
            )
        }
        UserInfoManager.getInstance().userInfo.observe(viewLifecycleOwner) {
            Log.d(TAG, "onViewBindingCreated() called ${it?.nickname} -${it?.birth} -")
            binding.etNickname.setText(it?.nickname)
            // A missing or empty stored birth shows the default from defaultBirthDate, joined as
            // year-month-day with no zero padding.
            if (it?.birth.isNullOrEmpty()) {
                binding.tvBirth.text = defaultBirthDate().joinToString(prefix = "", separator = "-", postfix = "")
            } else {
                binding.tvBirth.setText(it?.birth)
            }
        }
        binding.ivAvatar.setOnDelayClick {
            PermissionDialog.getInstance().showEmojiPermission({
                // Any status other than GRANTED ends the click without opening the picker.
                if (it != PermissionDialog.Status.GRANTED) {
                    return@showEmojiPermission
                }
                lifecycleScope.launch {
                    val activity = requireActivity();
                    // The suspend picker result replaces avatarMedia even when it is null, which
                    // clears an earlier pick and makes the observer redraw ivAvatar.
                    avatarMedia.value = activity.selectSinglePhotoWithCrop(
                        false,
                        engine = createCropEngine(
                            requireActivity(),
                            RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_180)
                        )
                    )
                }
            }, requireActivity())
        }
        binding.tvSubmit.setOnDelayClick {
            lifecycleScope.launch {
                // The loading indicator covers both the upload and the profile update. The next
                // page is added only when submit returns true; a missing file or a failed upload
                // has already shown its own toast.
                LoadingWrapper.getInstance().show()
                val success = submit(binding)
                LoadingWrapper.getInstance().dismiss()
                if (success) {
                    // Using add with addToBackStack keeps this fragment under the declaration
                    // page, so going back returns here.
                    parentFragmentManager.beginTransaction()
                        .add(
                            R.id.fragment_container_view, RegisterDeclarationFragment()
                        )
                        .addToBackStack("profile")
                        .commitAllowingStateLoss()
                }
            }
        }
        binding.tvBirth.setOnDelayClick {
            BirthdayPicker(requireActivity()).apply {
                val defaultDate = defaultBirthDate()
                // When the stored birth splits into at least three dash-separated parts, those
                // parts replace the default as year, month and day, in that order.
                UserInfoManager.getInstance().currentUserInfo?.birth?.let { birthday ->
                    val birthDateAry = birthday.split("-")
                    if (birthDateAry.size >= 3) {
                        defaultDate[0] = birthDateAry[0].toInt()
                        defaultDate[1] = birthDateAry[1].toInt()
                        defaultDate[2] = birthDateAry[2].toInt()
                    }
                }
                setDefaultValue(defaultDate[0], defaultDate[1], defaultDate[2])
                setOnDatePickedListener { year, month, day ->
                    binding.tvBirth.text = "$year-$month-$day"
                }
                wheelLayout.setResetWhenLinkage(false)
            }.show()
        }
    }

    // Today's date twenty years ago, as year, month (1-based) and day.
    private fun defaultBirthDate(): IntArray {
        val date = IntArray(3)
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.YEAR, -20)
        date[0] = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so adding one gives the 1-based month used by the picker
        // and the text.
        date[1] = calendar[Calendar.MONTH] + 1
        date[2] = calendar[Calendar.DATE]
        return date
    }

    private suspend fun submit(binding: FragmentRegisterEditUserInfoBinding): Boolean {
        // Nickname and birth are always sent as the current text of etNickname and tvBirth. Photo is added only
        // after a successful upload.
        val updateUserReq =
            UpdateUserReq(nickName = binding.etNickname.text.toString(), birth = binding.tvBirth.text.toString())
        avatarMedia.value?.let {
            val imgFile = File(it.getMediaPath())
            // A missing local file stops the submit before any network call.
            if (!imgFile.exists()) {
                ToastWrapper.showToast("文件不存在")
                return false
            } else {
                // The generated OSS key is what gets stored as the user's photo, not the local
                // path.
                val avatarKey = AliOssManager.getInstance().genUploadImageName(imgFile)
                // Any exception from the blocking upload becomes false, so the profile update is
                // skipped.
                val success = try {
                    AliOssManager.getInstance().uploadFileSync(avatarKey, imgFile.absolutePath)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (!success) {
                    ToastWrapper.showToast("上传文件失败")
                    return false
                }
                updateUserReq.photo = avatarKey
            }
        }
        val success = Api.api(IAccountApi::class.java, updateUserReq)
            .updateSimpleUserInfo(updateUserReq).isSuccess(true)
        // UserInfoManager is asked to loadUserinfo only when isSuccess(true) reports success; the
        // same flag is returned to the caller.
        if (success) {
            UserInfoManager.getInstance().loadUserinfo()
        }
        return success
    }

    private fun updateSubmitState() {
        // binding can be null here. A null binding counts as having no name, and the safe calls
        // then skip the updates to tvSubmit.
        val hasName = binding?.etNickname?.text?.isNotEmpty() == true
        binding?.tvSubmit?.isEnabled = hasName
        binding?.tvSubmit?.alpha = if (hasName) 1f else 0.5f
    }

    companion object {
        private const val TAG = "RegisterEditUserInfo"
    }
}
