/*
 * Binds the settings screen's views to an EditUserViewModel, a SettingViewModel and a
 * UserLevelInfo, and sends clicks on its rows back to them. Observable fields of the two view
 * models are registered under local ids 0–13. A change arrives in onFieldChange, which ORs one bit
 * into mDirtyFlags. The data binding runtime later calls executeBindings, which takes and clears
 * the bits and updates only the views whose masks they hit. Setting a view model moves its
 * registration and sets its bit so every view it feeds is refreshed, while invalidateAll sets
 * 0x8000, which every mask contains. Each row listener carries a source id that onViewClick maps
 * to a view-model call, an activity start or the gender picker.
 */
package com.galvafen.miao.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Switch
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelpicker.SexPicker
import com.galvafen.base.wrapper.ActWrapper
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.miao.R
import com.galvafen.miao.account.AboutActivity
import com.galvafen.miao.account.BlackListActivity
import com.galvafen.miao.account.SettingViewModel
import com.galvafen.miao.account.edit.EditUserViewModel
import com.galvafen.miao.account.edit.EditUserViewModelPickListener
import com.galvafen.miao.account.edit.SexPickerTitleListener
import com.galvafen.miao.account.feedback.FeedbackActivity
import com.galvafen.miao.account.phone.ModifyPhoneActivity
import com.galvafen.miao.account.phone.VerifyPhoneActivity
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.views.NoPaddingTextView
import com.galvafen.views.setRoundBackground
import com.galvafen.views.setVisible
import java.lang.ref.WeakReference

/**
 * Implements OnClickListener.Listener so every row listener created in init calls back into
 * onViewClick with its source id. The private constructor reads the array filled by mapBindings,
 * and each os index is a fixed slot: if the layout's bound views or viewIndexMap change without
 * these casts changing too, the cast throws ClassCastException or picks up the wrong view.
 */
open class ActivitySettingUpBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ActivitySettingUpBinding(component, view, os[9] as NoPaddingTextView, os[12] as View, os[1] as View, os[26] as AppCompatTextView, os[2] as AppCompatTextView, os[6] as AppCompatTextView, os[23] as AppCompatTextView, os[25] as AppCompatTextView, os[24] as AppCompatTextView, os[8] as AppCompatTextView, os[10] as AppCompatTextView, os[27] as AppCompatTextView, os[28] as AppCompatTextView, os[4] as AppCompatTextView, os[15] as AppCompatTextView, os[21] as AppCompatTextView, os[20] as Switch, os[18] as AppCompatTextView, os[17] as Switch, os[39] as AppCompatTextView, os[38] as AppCompatTextView, os[36] as AppCompatTextView, os[13] as AppCompatTextView, os[35] as AppCompatTextView, os[37] as AppCompatTextView, os[19] as AppCompatTextView), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated tree and fills a 41-slot array before the private constructor
     * runs. Tagged views go to their binding index, and the ids listed in viewIndexMap go to slots
     * 29–40.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 41, null, viewIndexMap)
    )

    /**
     * Bitset of pending work: bit (1 shl id) for local field ids 0–13, 0x4000 set by
     * setUserLevelInfo, and 0x8000 set by invalidateAll. Every read and write happens inside
     * synchronized(this). The initial -1 marks everything pending until init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1
    /**
     * Views from slots the superclass constructor does not take; init stores them here so
     * executeBindings can write to them.
     */
    val avatarImage: AppCompatImageView
    val settingValueText: AppCompatTextView
    val passwordStatusText: AppCompatTextView
    val levelGroup: Group
    val qrCodeImage: AppCompatImageView
    val nicknameText: NoPaddingTextView
    val signatureText: NoPaddingTextView
    /**
     * Each listener forwards to onViewClick with the source id it gets in init. For example,
     * birthdayClickListener uses 3, which onViewClick routes to onBirthdayClick.
     */
    val birthdayClickListener: OnClickListener
    val genderClickListener: OnClickListener
    val logoffClickListener: OnClickListener
    val avatarClickListener: OnClickListener
    val nicknameClickListener: OnClickListener
    val logoutClickListener: OnClickListener
    val feedbackClickListener: OnClickListener
    val verifyPhoneClickListener: OnClickListener
    val aboutClickListener: OnClickListener
    val backgroundClickListener: OnClickListener
    val blackListClickListener: OnClickListener
    val coverSwitchClickListener: OnClickListener
    val appealClickListener: OnClickListener
    val modifyPhoneClickListener: OnClickListener

    init {
        // Resets to null the tag of each bound view that mapBindings located, before the listeners
        // are built and the first rebind is requested.
        genderText.tag = null
        otherSettingBackground.tag = null
        profileBackground.tag = null
        aboutRow.tag = null
        avatarRow.tag = null
        birthdayRow.tag = null
        blackListRow.tag = null
        feedbackRow.tag = null
        appealRow.tag = null
        genderRow.tag = null
        backgroundRow.tag = null
        logoffRow.tag = null
        logoutRow.tag = null
        (os[0] as NestedScrollView).tag = null
        avatarImage = os[11] as AppCompatImageView
        avatarImage.tag = null
        settingValueText = os[14] as AppCompatTextView
        settingValueText.tag = null
        passwordStatusText = os[16] as AppCompatTextView
        passwordStatusText.tag = null
        levelGroup = os[22] as Group
        levelGroup.tag = null
        qrCodeImage = os[3] as AppCompatImageView
        qrCodeImage.tag = null
        nicknameText = os[5] as NoPaddingTextView
        nicknameText.tag = null
        signatureText = os[7] as NoPaddingTextView
        signatureText.tag = null
        nicknameRow.tag = null
        verifyPhoneRow.tag = null
        coverStatusText.tag = null
        coverSwitch.tag = null
        teenagerModeStatusText.tag = null
        teenagerModeSwitch.tag = null
        modifyPhoneRow.tag = null
        coverSwitchRow.tag = null
        // Stores this binding on the root view so the runtime can look it up from that view.
        setRootTag(view)
        // These source ids are the keys onViewClick switches on. A new row needs an unused id here
        // and a matching branch there.
        birthdayClickListener = OnClickListener(this, 3)
        genderClickListener = OnClickListener(this, 4)
        logoffClickListener = OnClickListener(this, 13)
        avatarClickListener = OnClickListener(this, 1)
        nicknameClickListener = OnClickListener(this, 2)
        logoutClickListener = OnClickListener(this, 14)
        feedbackClickListener = OnClickListener(this, 11)
        verifyPhoneClickListener = OnClickListener(this, 7)
        aboutClickListener = OnClickListener(this, 12)
        backgroundClickListener = OnClickListener(this, 5)
        blackListClickListener = OnClickListener(this, 9)
        coverSwitchClickListener = OnClickListener(this, 8)
        appealClickListener = OnClickListener(this, 10)
        modifyPhoneClickListener = OnClickListener(this, 6)
        // Sets only 0x8000 and requests a rebind. Because 0x8000 is in every mask in
        // executeBindings, the first pass reads every value and also runs the static block.
        invalidateAll()
    }

    /**
     * True while any dirty bit is set. executeBindings zeroes the word, so this turns false after
     * a pass unless a change lands during it.
     */
    public final override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites the flags rather than ORing them. Any pending bits are dropped, and 0x8000 alone
     * re-evaluates every branch that reads a value.
     */
    public final override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32768
        }
        requestRebind()
    }

    /**
     * Routes a variable by id: 18 to setViewModel, 100 to setUserLevelInfo and 84 to
     * setSettingViewModel, the same ids each setter passes to notifyPropertyChanged. Any other id
     * returns false and changes nothing. A value of the wrong type throws from the cast, while
     * null is accepted.
     */
    public final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (18 == variableId) {
            setViewModel(variable as EditUserViewModel?)
        } else if (100 == variableId) {
            setUserLevelInfo(variable as UserLevelInfo?)
        } else {
            if (84 != variableId) {
                return false
            }
            setSettingViewModel(variable as SettingViewModel?)
        }
        return true
    }

    /**
     * Dispatches a change by the local id the observable was registered under in executeBindings
     * or a setter, and each handler sets bit (1 shl localFieldId). For example, nickname is
     * registered as 7, so its change sets 0x80. Ids outside 0–13 return false.
     */
    public final override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmTeenagerModeEnabled(`object` as ObservableBoolean, fieldId)
            1 -> return onChangeViewModelModifyPassword(`object` as ObservableField<Any?>, fieldId)
            2 -> return onChangeViewModelHomepageBackground(`object` as ObservableField<Any?>, fieldId)
            3 -> return onChangeViewModel(`object` as EditUserViewModel, fieldId)
            4 -> return onChangeViewModelAvatar(`object` as ObservableField<Any?>, fieldId)
            5 -> return onChangeSettingViewModelTeenagerModeEnabled(
                `object` as ObservableBoolean,
                fieldId
            )

            6 -> return onChangeViewModelPhone(`object` as ObservableField<Any?>, fieldId)
            7 -> return onChangeViewModelNickname(`object` as ObservableField<Any?>, fieldId)
            8 -> return onChangeViewModelGender(`object` as ObservableField<Any?>, fieldId)
            9 -> return onChangeViewModelBirthday(`object` as ObservableField<Any?>, fieldId)
            10 -> return onChangeViewModelConvoy(`object` as ObservableField<Any?>, fieldId)
            11 -> return onChangeSettingViewModel(`object` as SettingViewModel, fieldId)
            12 -> return onChangeSettingViewModelShowConvoy(`object` as ObservableField<Any?>, fieldId)
            13 -> return onChangeSettingViewModelCoverStatus(`object` as ObservableField<Any?>, fieldId)
        }
        return false
    }

    /**
     * Each handler below reacts only to fieldId 0, the id an ObservableField or ObservableBoolean
     * reports for a value change, and returns true so the runtime schedules a rebind; other field
     * ids mark nothing. Local id 0 holds settingViewModel.teenagerModeEnabled, registered for the
     * switch state.
     */
    private fun onChangeVmTeenagerModeEnabled(vmTeenagerModeEnabled: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelModifyPassword(viewModelModifyPassword: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHomepageBackground(viewModelHomepageBackground: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Fires when the EditUserViewModel itself, registered as id 3 in setViewModel, notifies a
     * change. Bit 0x8 is part of every view-model mask, so all eight of its fields are read again.
     */
    private fun onChangeViewModel(viewModel: EditUserViewModel, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelAvatar(viewModelAvatar: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Same observable as local id 0, registered a second time under id 5 for the status text, so
     * one change sets both 0x1 and 0x20.
     */
    private fun onChangeSettingViewModelTeenagerModeEnabled(settingViewModelTeenagerModeEnabled: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhone(viewModelPhone: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelNickname(viewModelNickname: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelGender(viewModelGender: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBirthday(viewModelBirthday: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelConvoy(viewModelConvoy: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x800 is part of every settingViewModel mask (0xb821, 0x8801, 0x8820, 0x9800, 0xa800),
     * so a change on the model itself refreshes all four of its views.
     */
    private fun onChangeSettingViewModel(settingViewModel: SettingViewModel, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeSettingViewModelShowConvoy(settingViewModelShowConvoy: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeSettingViewModelCoverStatus(settingViewModelCoverStatus: ObservableField<Any?>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock first, so a change that arrives during this
     * pass sets fresh bits and causes another pass instead of being lost. A value is read only
     * when its mask meets the copy, and each view is written under the same mask. Locals stay
     * false or null when a read is skipped or the model is null, so a null model clears texts and
     * unchecks switches.
     */
    public final override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        val settingViewModel = this.settingViewModel
        var modifyPasswordGet = false
        var passwordBtnText: String? = null
        var homepageBackgroundGet: String? = null
        var avatarGet: String? = null
        var phoneGet: String? = null
        var nicknameGet: String? = null
        var genderGet: String? = null
        var birthdayGet: String? = null
        var convoyGet = false
        // 0x87de combines 0x8000, the view-model bit 0x8 and the bits of its eight observed
        // fields, so the whole block is skipped unless one of them is dirty.
        if (dirtyFlags and 0x87deL != 0L) {
            // Example: a modifyPassword change sets 0x2, and 0x2 and 0x800a is nonzero. A nickname
            // change (0x80) gives 0 here and skips this read.
            val modifyPasswordFlags = dirtyFlags and 0x800aL
            if (modifyPasswordFlags != 0L) {
                val modifyPassword = viewModel?.modifyPassword
                // updateRegistration points the listener for id 1 at the current field, or drops
                // it when viewModel is null, so later changes reach
                // onChangeViewModelModifyPassword.
                updateRegistration(1, modifyPassword)
                // safeUnbox turns a null Boolean into false.
                modifyPasswordGet = ViewDataBinding.safeUnbox(modifyPassword?.get())
                if (modifyPasswordFlags != 0L) {
                    dirtyFlags =
                        if (modifyPasswordGet) dirtyFlags or 524288L else dirtyFlags or 262144L
                }
                // True gives setting_update_password; false, including a null view model, gives
                // setting_create_password. The label is later written to verifyPhoneRow.
                passwordBtnText = verifyPhoneRow.resources.getString(
                    if (modifyPasswordGet) R.string.setting_update_password else R.string.setting_create_password
                )
            }
            if (dirtyFlags and 0x800cL != 0L) {
                val homepageBackground = viewModel?.homepageBackground
                updateRegistration(2, homepageBackground)
                homepageBackgroundGet = homepageBackground?.get()
            }
            // The remaining reads follow one pattern: mask = 0x8000 | 0x8 | the field's own bit.
            // For example, avatar is bit 0x10, giving 0x8018.
            if (dirtyFlags and 0x8018L != 0L) {
                val avatar = viewModel?.avatar
                updateRegistration(4, avatar)
                avatarGet = avatar?.get()
            }
            if (dirtyFlags and 0x8048L != 0L) {
                val phone = viewModel?.phone
                updateRegistration(6, phone)
                phoneGet = phone?.get()
            }
            if (dirtyFlags and 0x8088L != 0L) {
                val nickname = viewModel?.nickname
                updateRegistration(7, nickname)
                nicknameGet = nickname?.get()
            }
            if (dirtyFlags and 0x8108L != 0L) {
                val gender = viewModel?.gender
                updateRegistration(8, gender)
                genderGet = gender?.get()
            }
            if (dirtyFlags and 0x8208L != 0L) {
                val birthday = viewModel?.birthday
                updateRegistration(9, birthday)
                birthdayGet = birthday?.get()
            }
            // A null convoy field or value becomes false through safeUnbox, which later hides
            // levelGroup.
            if (dirtyFlags and 0x8408L != 0L) {
                val convoy = viewModel?.convoy
                updateRegistration(10, convoy)
                convoyGet = ViewDataBinding.safeUnbox(convoy?.get())
            }
        }
        var teenagerModeChecked = false
        var teenagerModeStatus: String? = null
        var showConvoyGet = false
        var coverStatusGet: String? = null
        // 0xb821 combines 0x8000, the settingViewModel bit 0x800 and the field bits 0x1, 0x20,
        // 0x1000 and 0x2000.
        if (dirtyFlags and 0xb821L != 0L) {
            if (dirtyFlags and 0x8801L != 0L) {
                val teenagerModeEnabled = settingViewModel?.teenagerModeEnabled
                updateRegistration(0, teenagerModeEnabled)
                // The elvis fallback makes a missing model or a missing value read as unchecked.
                teenagerModeChecked = teenagerModeEnabled?.get() ?: false
            }
            // The same field is read again under id 5 for the status text. The switch and the text
            // each have their own bit, so either one can refresh alone.
            val teenagerModeStatusFlags = dirtyFlags and 0x8820L
            if (teenagerModeStatusFlags != 0L) {
                val teenagerModeEnabled = settingViewModel?.teenagerModeEnabled
                updateRegistration(5, teenagerModeEnabled)
                val enabled = teenagerModeEnabled?.get() ?: false
                if (teenagerModeStatusFlags != 0L) {
                    dirtyFlags =
                        if (enabled) dirtyFlags or 131072L else dirtyFlags or 65536L
                }
                // Picks one of two fixed labels: the first when enabled is true, the second
                // otherwise, including when settingViewModel is null.
                teenagerModeStatus = if (enabled) "开启" else "关闭"
            }
            if (dirtyFlags and 0x9800L != 0L) {
                val showConvoy = settingViewModel?.showConvoy
                updateRegistration(12, showConvoy)
                // A null showConvoy field or value becomes false, which unchecks coverSwitch.
                showConvoyGet = ViewDataBinding.safeUnbox(showConvoy?.get())
            }
            if (dirtyFlags and 0xa800L != 0L) {
                val coverStatus = settingViewModel?.coverStatus
                updateRegistration(13, coverStatus)
                coverStatusGet = coverStatus?.get()
            }
        }
        if (dirtyFlags and 0x8108L != 0L) {
            // Writes start here. Each test repeats the mask used to read its value, so a view is
            // written only when its value was just read in this pass.
            TextViewBindingAdapter.setText(genderText, genderGet)
        }
        // Static setup, only set by invalidateAll()
        if (dirtyFlags and 0x8000L != 0L) {
            // Installs the rounded white backgrounds (radius argument 10f) and every row listener.
            // The listeners are vals and do not change, so they are set only on a full pass.
            setRoundBackground(
                otherSettingBackground, 10.0f, null, null,
                ViewDataBinding.getColorFromResource(otherSettingBackground, com.rich.oauth.R.color.white)
            )
            setRoundBackground(
                profileBackground, 10.0f, null, null,
                ViewDataBinding.getColorFromResource(profileBackground, com.rich.oauth.R.color.white)
            )
            aboutRow.setOnClickListener(aboutClickListener)
            avatarRow.setOnClickListener(avatarClickListener)
            birthdayRow.setOnClickListener(birthdayClickListener)
            blackListRow.setOnClickListener(blackListClickListener)
            feedbackRow.setOnClickListener(feedbackClickListener)
            appealRow.setOnClickListener(appealClickListener)
            genderRow.setOnClickListener(genderClickListener)
            // genderRow also gets the theme_1 text colour on the full pass.
            genderRow.setTextColor(ViewDataBinding.getColorFromResource(genderRow, com.galvafen.base.R.color.theme_1))
            backgroundRow.setOnClickListener(backgroundClickListener)
            logoffRow.setOnClickListener(logoffClickListener)
            logoutRow.setOnClickListener(logoutClickListener)
            nicknameRow.setOnClickListener(nicknameClickListener)
            verifyPhoneRow.setOnClickListener(verifyPhoneClickListener)
            modifyPhoneRow.setOnClickListener(modifyPhoneClickListener)
            coverSwitchRow.setOnClickListener(coverSwitchClickListener)
        }
        if (dirtyFlags and 0x800cL != 0L) {
            // avatarImage is fed from homepageBackground (mask 0x800c), sized with the dp_26 and
            // dp_38 dimensions; the avatar field goes to qrCodeImage further down.
            avatarImage.loadOssImgUrl(
                homepageBackgroundGet, 6.0f, false, false, false, true, false, false, null, null, null, null, null,
                avatarImage.resources.getDimension(com.galvafen.base.R.dimen.dp_26),
                avatarImage.resources.getDimension(com.galvafen.base.R.dimen.dp_38)
            )
        }
        if (dirtyFlags and 0x8048L != 0L) {
            // The phone value is shown in settingValueText.
            TextViewBindingAdapter.setText(settingValueText, phoneGet)
        }
        if (dirtyFlags and 0x800aL != 0L) {
            // passwordStatusText is visible only when modifyPassword is true. verifyPhoneRow gets
            // the password label chosen during the read.
            passwordStatusText.setVisible(modifyPasswordGet)
            TextViewBindingAdapter.setText(verifyPhoneRow, passwordBtnText)
        }
        if (dirtyFlags and 0x8408L != 0L) {
            // convoy drives the visibility of the whole levelGroup.
            levelGroup.setVisible(convoyGet)
        }
        if (dirtyFlags and 0x8018L != 0L) {
            // qrCodeImage shows avatarGet, with the draw_circle_gray drawable passed in and dp_38
            // for both size arguments.
            qrCodeImage.loadOssImgUrl(
                avatarGet, 0.0f, true, false, false, true, false, false, null, null,
                AppCompatResources.getDrawable(qrCodeImage.context, com.galvafen.base.R.drawable.draw_circle_gray), null,
                null, qrCodeImage.resources.getDimension(com.galvafen.base.R.dimen.dp_38),
                qrCodeImage.resources.getDimension(com.galvafen.base.R.dimen.dp_38)
            )
        }
        if (dirtyFlags and 0x8088L != 0L) {
            TextViewBindingAdapter.setText(nicknameText, nicknameGet)
        }
        if (dirtyFlags and 0x8208L != 0L) {
            // The birthday value is written into signatureText.
            TextViewBindingAdapter.setText(signatureText, birthdayGet)
        }
        if (dirtyFlags and 0xa800L != 0L) {
            TextViewBindingAdapter.setText(coverStatusText, coverStatusGet)
        }
        if (dirtyFlags and 0x9800L != 0L) {
            // coverSwitch's checked state comes from showConvoy, while coverStatusText shows
            // coverStatus.
            CompoundButtonBindingAdapter.setChecked(coverSwitch, showConvoyGet)
        }
        if (dirtyFlags and 0x8820L != 0L) {
            TextViewBindingAdapter.setText(teenagerModeStatusText, teenagerModeStatus)
        }
        if (dirtyFlags and 0x8801L != 0L) {
            // teenagerModeSwitch follows the id-0 read and teenagerModeStatusText the id-5 read of
            // the same field.
            CompoundButtonBindingAdapter.setChecked(teenagerModeSwitch, teenagerModeChecked)
        }
    }

    /**
     * Moves the id-3 registration to the new model before storing it, then sets 0x8, which is in
     * every view-model mask. The next pass therefore reads all eight fields again and points their
     * registrations at the new model, so the old model's fields stop reaching onFieldChange.
     */
    public final override fun setViewModel(viewModel: EditUserViewModel?) {
        updateRegistration(3, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Same sequence for the setting view model: registration id 11, bit 0x800, then
     * notifyPropertyChanged(84) and a rebind request.
     */
    public final override fun setSettingViewModel(settingViewModel: SettingViewModel?) {
        updateRegistration(11, settingViewModel)
        this.settingViewModel = settingViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(84)
        super.requestRebind()
    }

    /**
     * Stored without updateRegistration, so changes inside the object are not observed. The avatar
     * and background click branches read this field when the click happens.
     */
    public final override fun setUserLevelInfo(userLevelInfo: UserLevelInfo?) {
        this.userLevelInfo = userLevelInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
        }
        notifyPropertyChanged(100)
        super.requestRebind()
    }

    /**
     * sourceId is the number each listener got in init. Every branch first requires its view model
     * to be non-null and otherwise does nothing. The navigation branches also take the activity
     * from a view's context and skip the start when that context is not a FragmentActivity.
     */
    public final override fun onViewClick(sourceId: Int, view: View) {
        when (sourceId) {
            // Logout and logoff pass the clicked view to the setting view model.
            14 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    settingViewModel.clickLogout(view)
                }
            }

            13 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    settingViewModel.clickLogoff(view)
                }
            }

            12 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    // The WeakReference is read immediately, so it holds the activity only for
                    // this call. The as? cast yields null for any context that is not a
                    // FragmentActivity.
                    val activity = WeakReference(
                        view.context as? FragmentActivity
                    ).get()
                    if (activity != null) {
                        // Hands the activity and the target class to
                        // ActWrapper.startActivityWithAnim.
                        ActWrapper.startActivityWithAnim(
                            activity,
                            AboutActivity::class.java
                        )
                    }
                }
            }

            11 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    val activity = WeakReference(
                        view.context as? FragmentActivity
                    )
                        .get()
                    if (activity != null) {
                        ActWrapper.startActivityWithAnim(
                            activity,
                            FeedbackActivity::class.java
                        )
                    }
                }
            }

            10 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    settingViewModel.clickAppeal(view)
                }
            }

            9 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    // Uses blackListRow's context rather than the clicked view's, then starts
                    // BlackListActivity with a plain Intent.
                    val activity = WeakReference(
                        blackListRow.context as? FragmentActivity
                    )
                        .get()
                    if (activity != null) {
                        activity.startActivity(
                            Intent(
                                activity,
                                BlackListActivity::class.java
                            )
                        )
                    }
                }
            }

            8 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    // Passes true and the coverSwitch view, not the clicked row.
                    settingViewModel.clickCover(true, coverSwitch)
                }
            }

            7 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    val activity = WeakReference(
                        verifyPhoneRow.context as? FragmentActivity
                    )
                        .get()
                    if (activity != null) {
                        activity.startActivity(
                            Intent(
                                activity,
                                VerifyPhoneActivity::class.java
                            )
                        )
                    }
                }
            }

            6 -> {
                val settingViewModel = this.settingViewModel
                if (settingViewModel != null) {
                    val activity = WeakReference(
                        modifyPhoneRow.context as? FragmentActivity
                    )
                        .get()
                    if (activity != null) {
                        val intent = Intent(
                            activity,
                            ModifyPhoneActivity::class.java
                        )
                        // Adds an integer extra of 0 under a fixed key before starting the
                        // activity.
                        intent.putExtra("dhksaj\$%^\$52", 0)
                        activity.startActivity(intent)
                    }
                }
            }

            5 -> {
                val viewModel = this.viewModel
                // userLevelInfo may be null and is passed to the handler unchanged.
                val userLevelInfo: UserLevelInfo? = this.userLevelInfo
                if (viewModel != null) {
                    viewModel.onBackgroundClick(view, userLevelInfo)
                }
            }

            4 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val contextRef = WeakReference(
                        view.context as? FragmentActivity
                    )
                    val activity = contextRef.get()
                    if (activity != null) {
                        // Builds the gender picker with body width 140 and
                        // setIncludeSecrecy(false), preselected and titled with the current gender
                        // value.
                        val sexPicker = SexPicker(activity)

                        sexPicker.setBodyWidth(140)
                        sexPicker.setIncludeSecrecy(false)
                        val gender = viewModel.gender
                        sexPicker.setDefaultValue(gender.get())
                        sexPicker.titleView.text = gender.get()
                        // The picked option goes to an EditUserViewModelPickListener wrapping
                        // viewModel. Selection changes on the wheel go to a SexPickerTitleListener
                        // given the picker and 1.
                        sexPicker.setOnOptionPickedListener(
                            EditUserViewModelPickListener(
                                viewModel
                            )
                        )
                        sexPicker.wheelLayout.setOnOptionSelectedListener(
                            SexPickerTitleListener(
                                sexPicker,
                                1
                            )
                        )
                        sexPicker.show()
                    }
                }
            }

            3 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onBirthdayClick(view)
                }
            }

            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.onNicknameClick(view)
                }
            }

            1 -> {
                val viewModel = this.viewModel
                val userLevelInfo: UserLevelInfo? = this.userLevelInfo
                if (viewModel != null) {
                    viewModel.onAvatarClick(view, userLevelInfo)
                }
            }
        }
    }

    companion object {
        /**
         * Maps the layout ids of views found by id to slots 29–40 of the mapBindings array. Slots
         * 35–39 feed the superclass constructor, and the other slots are not read in this class.
         */
        val viewIndexMap: SparseIntArray

        init {
            viewIndexMap = SparseIntArray()
            viewIndexMap.put(R.id._start, 29)
            viewIndexMap.put(R.id._end, 30)
            viewIndexMap.put(R.id._content_end, 31)
            viewIndexMap.put(R.id.profile_title, 32)
            viewIndexMap.put(R.id._profile_bottom, 33)
            viewIndexMap.put(R.id._other_setting, 34)
            viewIndexMap.put(R.id.updateWorkVisibleMode, 35)
            viewIndexMap.put(R.id.tv_work_visibility, 36)
            viewIndexMap.put(R.id.user_balance, 37)
            viewIndexMap.put(R.id.tv_user_balance, 38)
            viewIndexMap.put(R.id.teenagerTextView, 39)
            viewIndexMap.put(R.id._other_bottom, 40)
        }
    }
}
