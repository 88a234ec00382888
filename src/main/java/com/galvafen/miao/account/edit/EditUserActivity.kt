/*
 * Lets the user edit their profile, with one picker or dialog per field, wired to
 * EditUserViewModel. Gender, birthday, province and identity are written to the view model and
 * saved right away, each in its own loading-wrapped coroutine. A new avatar is only stored as
 * selectedMedia and shown as a preview. The save button later uploads it to OSS, then saves the
 * remaining fields, refreshes the user and returns a result. Gender and identity edits are gated
 * by flags on the current user info, and avatar changes by VIP status.
 */
package com.galvafen.miao.account.edit

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import com.galvafen.base.BaseViewDataBindingActivity
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.miao.R
import com.galvafen.miao.base.createCropEngine
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.launchWithLoading
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.databinding.ActivityEditUserBinding
import com.galvafen.miao.user.vip.VipPriceCardFragment
import com.galvafen.views.LoadingWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class EditUserActivity :
    BaseViewDataBindingActivity<ActivityEditUserBinding>(R.layout.activity_edit_user) {
    val viewModel: EditUserViewModel by viewModels()

    companion object {}

    override fun onInitData() {
        // Asks the view model to load the current user so the bound fields have values before any
        // picker reads them.
        viewModel.refreshUser(null)
    }

    override fun setLightStatusBar() {
        super.setLightStatusBar()
        supportActionBar?.title = getString(R.string.edit_user)
        // All click handlers are attached in this override, so they exist only once the base
        // activity has called it.
        binding.setViewModel(viewModel)
        binding.layoutAvatar.setOnDelayClick {
            val userInfo = UserInfoManager.getInstance().currentUserInfo
            // A missing user info counts as not VIP, so the user sees the VIP price card instead
            // of the photo picker.
            val isVip = userInfo?.isCurrentVip() == true
            if (!isVip) {
                VipPriceCardFragment.show2(this@EditUserActivity)
                return@setOnDelayClick
            }
            lifecycleScope.launch(NetCoroutineException()) {
                // Suspends until the single-photo picker returns. The crop engine is sized to
                // dp_180. The result stays on the view model so the save button can upload it
                // later.
                viewModel.selectedMedia = createCropEngine(
                    this@EditUserActivity,
                    RWrapper.getDimensionPixelSize(com.galvafen.base.R.dimen.dp_180)
                ).let { engine ->
                    this@EditUserActivity.selectSinglePhotoWithCrop(
                        false,
                        engine
                    )
                }
                // also runs even when no media came back, so a cancelled pick sets avatar to null.
                viewModel.selectedMedia?.let { media ->
                    media.getMediaPath()
                }.also {
                    viewModel.avatar.set(it)
                }
            }
        }
        binding.layoutNickname.setOnDelayClick {
            viewModel.onNicknameClick(it)
        }
        binding.layoutDesc.setOnDelayClick {
            viewModel.onDescriptionClick(it)
        }
        binding.layoutGender.setOnDelayClick {
            // Only an explicit true enables gender editing; false or a missing user shows a hint
            // toast.
            val canModifyGender =
                UserInfoManager.getInstance().currentUserInfo?.modifyGender == true
            if (canModifyGender) {
                val sexPicker = SexPicker(this@EditUserActivity).apply {
                    setBodyWidth(140)
                    setIncludeSecrecy(false)
                    setDefaultValue(viewModel.gender.get())
                    setOnOptionPickedListener(OnOptionPickedListener { item ->
                        viewModel.gender.set(item.toString()?.substring(0, 1))
                        this@EditUserActivity.lifecycleScope.launchWithLoading { updateGender(viewModel) }
                    })
                    // Keeps the picker title in step with whichever row is currently selected
                    // while scrolling.
                    wheelLayout.setOnOptionSelectedListener { position ->
                        setTitle(wheelView.h(position))
                    }
                }
                sexPicker.show()
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.edit_user_gender_hint))
            }
        }
        binding.layoutBirthday.setOnDelayClick {
            BirthdayPicker(this@EditUserActivity).run {
                // getBirthParts is read as year, month and day at indices 0, 1 and 2.
                setDefaultValue(
                    viewModel.getBirthParts()[0],
                    viewModel.getBirthParts()[1],
                    viewModel.getBirthParts()[2],
                )
                setOnDatePickedListener(OnDatePickedListener { year, month, dayOfMonth ->
                    viewModel.birthday.set("$year-$month-$dayOfMonth")
                    this@EditUserActivity.lifecycleScope.launchWithLoading {
                        updateBirthday(viewModel)
                    }
                })
                wheelLayout.setResetWhenLinkage(false)
                show()
            }
        }
        binding.layoutProvince.setOnDelayClick {
            lifecycleScope.launch(NetCoroutineException()) {
                OptionPicker(this@EditUserActivity).run {
                    setData(provinces)
                    // Falls back to the first province when the stored name matches none, such as
                    // an unset province.
                    var defaultIndex = provinces.indexOfFirst { it.name == viewModel.province.get() }
                    if (defaultIndex < 0) {
                        defaultIndex = 0
                    }
                    setDefaultPosition(defaultIndex)
                    setOnOptionPickedListener { item ->
                        viewModel.province.set((item as ProvinceItem).name)
                        this@EditUserActivity.lifecycleScope.launchWithLoading {
                            // The province is saved as soon as it is picked, apart from the save
                            // button's flow.
                            viewModel.saveUserInfo()
                        }
                    }
                    show()
                }
            }
        }
        binding.layoutIdentity.setOnDelayClick {
            val canModifyIdentity =
                UserInfoManager.getInstance().currentUserInfo?.modifyIdentity == true
            if (canModifyIdentity) {
                OptionPicker(this@EditUserActivity).run {
                    setData(viewModel.identities)
                    // As with provinces, a stored identity name that matches no entry selects
                    // index 0.
                    val index = viewModel.identities.indexOfFirst { identity ->
                        identity.name == viewModel.identityName.get()
                    }.let {
                        if (it < 0) {
                            0
                        } else {
                            it
                        }
                    }
                    setDefaultPosition(index)
                    setOnOptionPickedListener { item ->
                        IdentityItemClick(this@EditUserActivity, item as Identity).invoke()
                    }
                    show()
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.edit_user_gender_hint))
            }
        }
        binding.btnSave.setOnDelayClick {
            // 保存前验证用户名
            if (!viewModel.isNameValid()) {
                return@setOnDelayClick
            }

            // 检查是否有未保存的更改
            val needUpload = viewModel.hasUnsavedChanges()

            // With no changes there is nothing to upload, so the screen closes without setting a
            // result.
            if (!needUpload) {
                // 没有未保存的更改，直接退出
                finish()
                return@setOnDelayClick
            }

            LoadingWrapper.getInstance().show(getString(R.string.uploading), false)
            this@EditUserActivity.lifecycleScope.launchWithLoading {
                // The avatar upload is awaited before saveUserInfo. require throws if the picked
                // file has been deleted, which ends the coroutine before any field is saved.
                viewModel.selectedMedia?.let { selectedMedia ->
                    val path = selectedMedia.getMediaPath()
                    val file = File(path)
                    require(file.exists()) { "图片不存在了" }
                    AliOssManager.getInstance().uploadFileSync(
                        viewModel.getUploadedAvatarName(),
                        file.absolutePath
                    )
                }
                // Saves first, then refreshes, so the reloaded user reflects the new values.
                viewModel.saveUserInfo()
                viewModel.refreshUser(null)
                ToastWrapper.showToast(getString(R.string.save_success))
                // Waits one second so the success toast can be seen before the activity closes.
                delay(1000)
                val intent = Intent().apply {
                    // Tells the caller through KeyEditResult that the profile was changed and
                    // saved.
                    putExtra("KeyEditResult", true)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Callable object for the identity picker. It writes the chosen name to the view model, then
     * launches saveIdentity on the activity's lifecycle scope.
     */
    internal class IdentityItemClick(
        private val activity: EditUserActivity,
        private val item: Identity,
    ) : () -> Unit {
        override fun invoke() {
            activity.viewModel.identityName.set(item.name)
            activity.lifecycleScope.launchWithLoading { activity.viewModel.saveIdentity() }
        }
    }
}
