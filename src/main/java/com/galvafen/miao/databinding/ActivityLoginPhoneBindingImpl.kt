/*
 * Binds a phone-login screen to a LoginPhoneViewModel, switching between a password view and a
 * verification-code view from the view model's observable flags. It also writes the phone field's
 * text back into the view model through an inverse-binding listener. setViewModel and
 * onFieldChange record what changed as bits in mDirtyFlags. executeBindings takes and clears those
 * bits, reads only the affected fields (registering a listener on each), then sets texts and
 * visibilities in the matching views. Bit 0x100, set by invalidateAll, covers the one-time setup
 * of backgrounds, HTML texts and the text watcher.
 */
package com.galvafen.miao.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.maning.pswedittextlibrary.MNPasswordEditText
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.account.phone.LoginPhoneViewModel
import com.galvafen.views.XEditText
import com.galvafen.views.setHtmlText
import com.galvafen.views.setMaterialBackground
import com.galvafen.views.setVisible

// bindings holds the views of the layout, indexed by their binding position
class ActivityLoginPhoneBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityLoginPhoneBinding(
    component,
    view,
    bindings[1] as AppCompatImageView,
    bindings[9] as MaterialButton,
    bindings[6] as MNPasswordEditText,
    bindings[13] as MaterialCheckBox,
    bindings[8] as TextView,
    bindings[12] as TextView,
    bindings[2] as TextView,
    bindings[10] as TextView,
    bindings[11] as LinearLayout
) {
    // Inverse Binding Event Handlers
    @JvmField
    val phoneEditandroidTextAttrChanged: InverseBindingListener =
        object : InverseBindingListener {
            // Runs after each edit of phoneEdit. It copies the current text into viewModel.phone
            // and does nothing while no view model or phone field exists.
            override fun onChange() {
                // Inverse of viewModel.phone.get()
                //         is viewModel.phone.set((java.lang.String) textString)
                val textString = TextViewBindingAdapter.getTextString(phoneEdit)
                // localize variables for thread safety
                val viewModel: LoginPhoneViewModel? = this@ActivityLoginPhoneBindingImpl.viewModel
                if (viewModel != null) {
                    // viewModel.phone
                    val viewModelPhoneInt: ObservableField<String>? = viewModel.phone
                    if (viewModelPhoneInt != null) {
                        // Setting phone notifies slot 6, which marks 0x40 and writes the same text
                        // back into phoneEdit. The library's TextViewBindingAdapter.setText skips
                        // text that has not changed, which keeps this round trip from looping.
                        viewModelPhoneInt.set(textString)
                    }
                }
            }
        }

    /**
     * Dirty bits: 0x1 and 0x4 verifyCodeEnabled (two slots), 0x2 viewModel, 0x8 loginFailed, 0x10
     * verifyButtonText, 0x20 needRegister, 0x40 phone, 0x80 view-model property 92, 0x100 full
     * rebind. The -1 start value marks them all.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * These four views are declared here rather than passed to the base class, and they are cast
     * from fixed slots of the same bindings array.
     */
    @JvmField
    val hintText: TextView = bindings[3] as TextView

    @JvmField
    val codeLayout: LinearLayout = bindings[4] as LinearLayout

    @JvmField
    val phoneEdit: XEditText = bindings[5] as XEditText

    @JvmField
    val tipText: TextView = bindings[7] as TextView

    /**
     * mapBindings fills 14 slots, and only rbAgree (slot 13) is found by view id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds)
    )

    /**
     * Clears the mapping tags on every bound view and on the root, then requests the first bind.
     */
    init {
        backButton.setTag(null)
        loginButton.setTag(null)
        passwordInput.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        hintText.setTag(null)
        codeLayout.setTag(null)
        phoneEdit.setTag(null)
        tipText.setTag(null)
        sendCodeText.setTag(null)
        agreeText.setTag(null)
        termsText.setTag(null)
        privacyText.setTag(null)
        container.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 102 is accepted; any other id returns false.
        if (102 == variableId) {
            setViewModel(variable as LoginPhoneViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: LoginPhoneViewModel?) {
        // Slot 1 watches the view model itself, so it can report BR._all or property 92.
        updateRegistration(1, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    /**
     * @return true if the binding has pending updates.
     */
    override fun hasPendingBindings(): Boolean {
        // True while any dirty bit remains set.
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI
     */
    public override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x100 alone is enough, because every mask below includes that bit.
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * Marks the bindings that depend on a changed observable as dirty.
     *
     * @return true if the change was handled.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Slots match the updateRegistration calls: slot 0 holds verifyCodeEnabled, although its
        // handler is named for a password. An unknown slot returns false.
        when (localFieldId) {
            0 -> return onChangeViewModelPassword(observable as ObservableBoolean?, fieldId)
            1 -> return onChangeViewModel(observable as LoginPhoneViewModel?, fieldId)
            2 -> return onChangeViewModelVerifyCodeEnabled(observable as ObservableBoolean?, fieldId)
            3 -> return onChangeViewModelLoginFailed(observable as ObservableBoolean?, fieldId)
            4 -> return onChangeViewModelVerifyButtonText(observable as ObservableField<String?>?, fieldId)
            5 -> return onChangeViewModelNeedRegister(observable as ObservableBoolean?, fieldId)
            6 -> return onChangeViewModelPhone(observable as ObservableField<String?>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelPassword(
        ViewModelPassword: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel(ViewModel: LoginPhoneViewModel?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelVerifyCodeEnabled(
        ViewModelVerifyCodeEnabled: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLoginFailed(
        ViewModelLoginFailed: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelVerifyButtonText(
        ViewModelVerifyButtonText: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelNeedRegister(
        ViewModelNeedRegister: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhone(ViewModelPhone: ObservableField<String?>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Bits are copied and cleared under the lock, so changes made during this pass request a new
     * one rather than being dropped.
     */
    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // viewModel
        val viewModel: LoginPhoneViewModel? = this.viewModel
        var phoneLabelText: String? = null
        var termsTextString: String? = null
        var viewModelPasswordGet = false
        var passwordInputVisibility = 0
        var codeLayoutVisibility = 0
        var privacyTextVisibility = 0
        var loginButtonVisibility = 0
        var sendCodeTextVisibility = 0
        var viewModelVerifyButtonTextGet: String? = null
        var tipTextVisibility = 0
        var viewModelPhoneGet: String? = null
        if (dirtyFlags and 0x1ffL != 0L) {
            // Here verifyCodeEnabled is read straight from the view model, with no registration.
            // The label is refreshed only by a view-model change, property 92 or a full rebind.
            if (dirtyFlags and 0x182L != 0L && viewModel != null) {
                if (viewModel.verifyCodeEnabled.get()) {
                    var phone: String = viewModel.phone.get() ?: ""
                    // hides the middle digits of the phone number
                    if (phone.length != 0 && phone.length >= 11) {
                        phone = phone.substring(0, 3) + "****" + phone.substring(7)
                    }
                    phoneLabelText = RWrapper.getFormattedString(R.string.login_verify_phone, phone)
                } else {
                    phoneLabelText = RWrapper.getString(R.string.login_phone_label)
                }
            }
            val passwordDirty = dirtyFlags and 0x103L
            if (passwordDirty != 0L) {
                // read viewModel.password
                val viewModelPassword: ObservableBoolean? = viewModel?.verifyCodeEnabled
                // The same verifyCodeEnabled field is also registered in slot 2, so one change
                // marks both 0x1 and 0x4 and updates both groups of views.
                updateRegistration(0, viewModelPassword)
                viewModelPasswordGet = viewModelPassword?.get() ?: false
                if (passwordDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelPasswordGet) 1118208L else 559104L
                }
                // With the flag true, the password input is shown and the code layout is hidden;
                // with the flag false or no view model, the reverse.
                passwordInputVisibility = if (viewModelPasswordGet) View.VISIBLE else View.GONE
                codeLayoutVisibility = if (viewModelPasswordGet) View.GONE else View.VISIBLE
                termsTextString = termsText.resources.getString(
                    if (viewModelPasswordGet) R.string.account_verify_code else R.string.account_login
                )
            }
            val verifyCodeEnabledDirty = dirtyFlags and 0x106L
            if (verifyCodeEnabledDirty != 0L) {
                // read viewModel.verifyCodeEnabled
                val viewModelVerifyCodeEnabled: ObservableBoolean? = viewModel?.verifyCodeEnabled
                updateRegistration(2, viewModelVerifyCodeEnabled)
                val viewModelVerifyCodeEnabledGet = viewModelVerifyCodeEnabled?.get() ?: false
                if (verifyCodeEnabledDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelVerifyCodeEnabledGet) 4456448L else 2228224L
                }
                privacyTextVisibility = if (viewModelVerifyCodeEnabledGet) View.VISIBLE else View.GONE
                loginButtonVisibility = if (viewModelVerifyCodeEnabledGet) View.GONE else View.VISIBLE
            }
            val loginFailedDirty = dirtyFlags and 0x10aL
            if (loginFailedDirty != 0L) {
                // read viewModel.loginFailed
                val viewModelLoginFailed: ObservableBoolean? = viewModel?.loginFailed
                updateRegistration(3, viewModelLoginFailed)
                val viewModelLoginFailedGet = viewModelLoginFailed?.get() ?: false
                if (loginFailedDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelLoginFailedGet) 1024L else 512L
                }
                // sendCodeText is shown only while loginFailed is true; a null field counts as
                // false.
                sendCodeTextVisibility = if (viewModelLoginFailedGet) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x112L != 0L) {
                // read viewModel.verifyButtonText
                val viewModelVerifyButtonText: ObservableField<String>? = viewModel?.verifyButtonText
                updateRegistration(4, viewModelVerifyButtonText)
                viewModelVerifyButtonTextGet = viewModelVerifyButtonText?.get()
            }
            val needRegisterDirty = dirtyFlags and 0x122L
            if (needRegisterDirty != 0L) {
                // read viewModel.needRegister
                val viewModelNeedRegister: ObservableBoolean? = viewModel?.needRegister
                updateRegistration(5, viewModelNeedRegister)
                val viewModelNeedRegisterGet = viewModelNeedRegister?.get() ?: false
                if (needRegisterDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelNeedRegisterGet) 16384L else 8192L
                }
                // tipText is shown only while needRegister is true.
                tipTextVisibility = if (viewModelNeedRegisterGet) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x142L != 0L) {
                // read viewModel.phone
                val viewModelPhone: ObservableField<String>? = viewModel?.phone
                updateRegistration(6, viewModelPhone)
                // The value can be null, and the library's setText treats null as empty text.
                viewModelPhoneGet = viewModelPhone?.get()
            }
        }
        // backButton, passwordInput, codeLayout and termsText all follow the same
        // verifyCodeEnabled read, so they change together.
        if (dirtyFlags and 0x103L != 0L) {
            backButton.setVisible(viewModelPasswordGet)
            this.passwordInput.setVisibility(passwordInputVisibility)
            this.codeLayout.setVisibility(codeLayoutVisibility)
            TextViewBindingAdapter.setText(termsText, termsTextString)
        }
        if (dirtyFlags and 0x106L != 0L) {
            this.loginButton.setVisibility(loginButtonVisibility)
            this.privacyText.setVisibility(privacyTextVisibility)
            this.container.setVisibility(loginButtonVisibility)
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextViewBindingAdapter.setText(hintText, phoneLabelText)
        }
        // One-time setup on a full rebind: the rounded background of codeLayout with the dp_16
        // radius and two theme colors, then the inverse-binding watcher and the two HTML texts.
        if (dirtyFlags and 0x100L != 0L) {
            setMaterialBackground(
                codeLayout,
                codeLayout.getResources().getDimension(com.galvafen.base.R.dimen.dp_16),
                ViewDataBinding.getColorFromResource(codeLayout, com.galvafen.base.R.color.theme_4),
                1f,
                ViewDataBinding.getColorFromResource(codeLayout, com.galvafen.base.R.color.theme_6)
            )
            // The watcher attached here is what calls phoneEditandroidTextAttrChanged; without a
            // full rebind it would never be attached.
            TextViewBindingAdapter.setTextWatcher(phoneEdit, null, null, null, phoneEditandroidTextAttrChanged)
            setHtmlText(
                sendCodeText,
                sendCodeText.getResources().getString(R.string.login_error_again)
            )
            setHtmlText(
                agreeText,
                agreeText.getResources().getString(R.string.login_agree_hint)
            )
        }
        if (dirtyFlags and 0x142L != 0L) {
            TextViewBindingAdapter.setText(phoneEdit, viewModelPhoneGet)
        }
        if (dirtyFlags and 0x122L != 0L) {
            this.tipText.setVisibility(tipTextVisibility)
        }
        if (dirtyFlags and 0x10aL != 0L) {
            this.sendCodeText.setVisibility(sendCodeTextVisibility)
        }
        if (dirtyFlags and 0x112L != 0L) {
            TextViewBindingAdapter.setText(privacyText, viewModelVerifyButtonTextGet)
        }
    }

    /**
     * Maps rbAgree to slot 13, which the constructor casts to MaterialCheckBox.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.rbAgree, 13)
        }
    }
}
