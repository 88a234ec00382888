/*
 * Binds a sign-in dialog to a SignInViewModel using dirty bits. Seven sources registered under
 * local ids 0 to 6 each set one bit, 0x80 requests a full rebind, and the view model bit 4 appears
 * in every mask, so replacing the model refreshes every model-driven view. executeBindings reads
 * and subscribes to the observables, then pushes text, checked state, enabled state and tint into
 * the views. Data flows back through two reused text watchers, which copy typed phone and code
 * text into the view model and ask it to recompute submitEnabled, and through two click callbacks
 * routed by sourceId.
 */
package com.galvafen.miao.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.galvafen.miao.R
import com.galvafen.miao.account.phone.SignInViewModel
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.views.XEditText
import com.galvafen.views.setMaterialBackground

/**
 * The superclass receives slots 1 to 6 and this class keeps root slot 0; slots 6 to 8 are found by
 * view id through sIdsToViews, and slots 7 and 8 are not stored.
 */
class DialogSignInBindingImpl private constructor(
    view0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>
) : DialogSignInBinding(
    bindingComponent,
    view0, bindings[3] as MaterialButton,
    bindings[6] as AppCompatImageView,
    bindings[1] as XEditText,
    bindings[4] as MaterialCheckBox,
    bindings[5] as MaterialButton,
    bindings[2] as AppCompatEditText
), OnClickListener.Listener {

    constructor(view: View, component: DataBindingComponent?) : this(
        view, component, ViewDataBinding.mapBindings(component, view, 9, null, sIdsToViews)
    )

    /**
     * Both watchers are created lazily in executeBindings and then reused; later rebinds only
     * point them at the current view model.
     */
    var mTextWatcher: OnTextChangedImpl? = null
    var mTextWatcher1: OnTextChangedImpl1? = null
    val mCallback13: OnClickListener
    val mCallback14: OnClickListener
    /**
     * Bits: 1 verifyCounting, 2 agreementChecked, 4 view model, 8 verifyButtonText, 16 phone, 32
     * submitEnabled, 64 password, 128 full rebind. The initial -1 is replaced by 0x80 in init.
     */
    var mDirtyFlags = -1L

    val rootLayout: ConstraintLayout

    init {
        val signInBtn: MaterialButton = bindings[3] as MaterialButton
        signInBtn.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        phoneInput.setTag(null)
        agreeCheckBox.setTag(null)
        sendCodeButton.setTag(null)
        codeInput.setTag(null)
        setRootTag(view0)
        // sourceId 1 is attached to signInButton and 2 to sendCodeButton, in the full-rebind block
        // of executeBindings.
        mCallback13 = OnClickListener(this, 1)
        mCallback14 = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Source 1 calls sendVerifyCode with signInButton, and source 2 calls signIn with
     * sendCodeButton and agreeCheckBox; a null view model drops the click.
     */
    override fun onViewClick(sourceId: Int, view: View) {
        when (sourceId) {
            1 -> viewModel?.sendVerifyCode(signInButton)
            2 -> viewModel?.signIn(sendCodeButton, agreeCheckBox)
        }
    }

    override fun executeBindings() {
        var flags: Long = 0L
        var signInBtnAndroidBackgroundTintAndroidGraphicsColorLightGrayNull = 0
        var signInButtonEnabled = false
        var agreementCheckedValue = false
        var submitEnabledValue = false
        var verifyCountingValue: Boolean
        var verifyButtonTextValue: String? = null
        var sendCodeButtonTintColor = 0
        var phoneValue: String? = null
        var passwordValue: String? = null
        var passwordTextWatcher: OnTextChangedImpl? = null
        var phoneTextWatcher: OnTextChangedImpl1? = null
        // Snapshot and clear under the lock, so a change raised during this pass triggers another
        // one.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel

        if ((flags and 255) != 0L) {
            var boolRef: ObservableBoolean?
            if ((flags and 133) != 0L) {
                boolRef = viewModel?.verifyCounting
                updateRegistration(0, boolRef)
                verifyCountingValue = boolRef?.get() ?: false
                if ((flags and 133) != 0L) {
                    flags = if (verifyCountingValue) flags or 512 else flags or 256
                }
                signInBtnAndroidBackgroundTintAndroidGraphicsColorLightGrayNull = getColorFromResource(
                    signInButton,
                    if (verifyCountingValue) com.galvafen.base.R.color.btn_invalid else com.galvafen.base.R.color.primary
                )
                signInButtonEnabled = !verifyCountingValue
            }
            // 134 is 128 | 4 | 2: agreementChecked, with null read as false, sets the checkbox
            // state.
            if ((flags and 134) != 0L) {
                boolRef = viewModel?.agreementChecked
                updateRegistration(1, boolRef)
                agreementCheckedValue = boolRef?.get() ?: false
            }

            // 140 is 128 | 4 | 8: verifyButtonText becomes the signInButton label.
            if ((flags and 140) != 0L) {
                val strRef = viewModel?.verifyButtonText
                updateRegistration(3, strRef)
                verifyButtonTextValue = strRef?.get()
            }
            if ((flags and 148) != 0L) {
                val strRef = viewModel?.phone
                updateRegistration(4, strRef)
                phoneValue = strRef?.get()
            }
            // 164 is 128 | 4 | 32: submitEnabled true enables sendCodeButton with a primary tint;
            // false or missing disables it with btn_invalid.
            if ((flags and 164) != 0L) {
                boolRef = viewModel?.submitEnabled
                updateRegistration(5, boolRef)
                submitEnabledValue = boolRef?.get() ?: false
                if ((flags and 164) != 0L) {
                    flags = if (submitEnabledValue) flags or 2048 else flags or 1024
                }
                sendCodeButtonTintColor = getColorFromResource(
                    sendCodeButton,
                    if (submitEnabledValue) com.galvafen.base.R.color.primary else com.galvafen.base.R.color.btn_invalid
                )
            }
            // 132 is 128 | 4, so the watchers are refreshed only on a full rebind or a new model.
            // With a null model both local watchers stay null and null is what gets attached.
            if ((flags and 132) != 0L && viewModel != null) {
                if (mTextWatcher == null) {
                    mTextWatcher = OnTextChangedImpl()
                }
                mTextWatcher?.viewModel = viewModel
                passwordTextWatcher = mTextWatcher
                val cChanged: OnTextChangedImpl1? = mTextWatcher1
                if (cChanged == null) {
                    val newCChanged = OnTextChangedImpl1()
                    mTextWatcher1 = newCChanged
                }
                mTextWatcher1?.viewModel = viewModel
                phoneTextWatcher = mTextWatcher1
            }

            // 196 is 128 | 64 | 4: password becomes the codeInput text.
            if ((flags and 196) != 0L) {
                val strRef = viewModel?.password
                updateRegistration(6, strRef)
                passwordValue = strRef?.get()
            }
        }
        // The tint is applied only on API 21 and above, but the enabled state is set on every
        // version.
        if ((flags and 133) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.signInButton.setBackgroundTintList(
                    Converters.convertColorToColorStateList(signInBtnAndroidBackgroundTintAndroidGraphicsColorLightGrayNull))
            }
            this.signInButton.setEnabled(signInButtonEnabled)
        }
        // Full rebind only: this attaches the click callbacks and gives the root, phoneInput and
        // codeInput rounded backgrounds with the dp_26 radius.
        if ((flags and 128) != 0L) {
            this.signInButton.setOnClickListener(this.mCallback13)
            setMaterialBackground(rootLayout, rootLayout.resources.getDimension(com.galvafen.base.R.dimen.dp_26), null, null,
                ViewDataBinding.getColorFromResource(rootLayout, com.galvafen.base.R.color.theme_6))
            setMaterialBackground(phoneInput, phoneInput.resources.getDimension(com.galvafen.base.R.dimen.dp_26), null, null,
                ViewDataBinding.getColorFromResource(phoneInput, com.galvafen.base.R.color.color_f4f4f4))
            this.sendCodeButton.setOnClickListener(this.mCallback14)
            setMaterialBackground(codeInput, codeInput.resources.getDimension(com.galvafen.base.R.dimen.dp_26), null, null,
                ViewDataBinding.getColorFromResource(codeInput, com.galvafen.base.R.color.color_f4f4f4))
        }

        if ((flags and 140) != 0L) {
            TextViewBindingAdapter.setText(this.signInButton, verifyButtonTextValue)
        }
        // When a watcher writes phone, this pushes it straight back.
        // TextViewBindingAdapter.setText leaves the view untouched when the contents already
        // match, which keeps typing from looping.
        if ((flags and 148) != 0L) {
            TextViewBindingAdapter.setText(this.phoneInput, phoneValue)
        }
        // phoneInput gets the phone watcher and codeInput the password watcher; each call replaces
        // whatever watcher the binding attached before.
        if ((flags and 132) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, phoneTextWatcher, null, null)
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, passwordTextWatcher, null, null)
        }
        if ((flags and 134) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreementCheckedValue)
        }
        if ((flags and 164) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.sendCodeButton.setBackgroundTintList(Converters.convertColorToColorStateList(sendCodeButtonTintColor))
            }
            this.sendCodeButton.setEnabled(submitEnabledValue)
        }
        if ((flags and 196) != 0L) {
            TextViewBindingAdapter.setText(this.codeInput, passwordValue)
        }
    }

    /**
     * Registers the model under slot 2, marks bit 4 and notifies property id 102, the id that
     * setVariable accepts.
     */
    override fun setViewModel(viewModel: SignInViewModel?) {
        updateRegistration(2, viewModel)
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        return false
    }

    /**
     * Overwrites the pending bits with 0x80, which every mask contains, so a full pass follows.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x80 }
        requestRebind()
    }

    /**
     * Local ids follow the updateRegistration slots, with the view model itself at slot 2; unknown
     * ids return false.
     */
    override fun onFieldChange(localFieldId: Int,
        cancelableBoolean: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelVerifyCounting(
                    cancelableBoolean as ObservableBoolean?,
                    fieldId
                )
            }
            1 -> {
                return onChangeViewModelAgreementChecked(
                    cancelableBoolean as ObservableBoolean?,
                    fieldId
                )
            }
            2 -> {
                return onChangeViewModel(cancelableBoolean as SignInViewModel?, fieldId)
            }
            3 -> {
                return onChangeViewModelVerifyButtonText(
                    cancelableBoolean as ObservableField<*>?,
                    fieldId
                )
            }
            4 -> {
                return onChangeViewModelPhone(cancelableBoolean as ObservableField<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelSubmitEnabled(
                    cancelableBoolean as ObservableBoolean?,
                    fieldId
                )
            }
            6 -> {
                return onChangeViewModelPassword(cancelableBoolean as ObservableField<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Like the other handlers, this reacts only to fieldId 0 by setting its bit and returning
     * true; other field ids leave the flags unchanged.
     */
    private fun onChangeViewModelVerifyCounting(
        viewModelField: ObservableBoolean?,
        fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1 }
            return true
        }
        return false
    }

    private fun onChangeViewModelAgreementChecked(
        viewModelField: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 2 }
            return true
        }
        return false
    }

    private fun onChangeViewModel(
        viewModel: SignInViewModel?,
        fieldId: Int)
            : Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 4 }
            return true
        }
        return false
    }

    private fun onChangeViewModelVerifyButtonText(viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 8 }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhone(viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 16 }
            return true
        }
        return false
    }

    private fun onChangeViewModelSubmitEnabled(viewModelField: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 32 }
            return true
        }
        return false
    }

    private fun onChangeViewModelPassword(viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 64 }
            return true
        }
        return false
    }


    /**
     * Only id 102 is accepted; any other id returns false without changing state.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variable = variableId
        var variableSet = true
        if (102 == variable) {
            setViewModel(variableValue as SignInViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * viewModel is lateinit and is assigned in executeBindings before the watcher is attached.
     * Each phone edit stores the full text and then asks the model to recompute submitEnabled.
     */
    class OnTextChangedImpl1 : TextViewBindingAdapter.OnTextChanged {
         lateinit var viewModel : SignInViewModel

        override fun onTextChanged(cancelableBoolean: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.phone.set(cancelableBoolean.toString())
            viewModel.refreshSubmitEnabled()
        }
    }

    /**
     * Works the same way for codeInput, but stores the text in password.
     */
    class OnTextChangedImpl : TextViewBindingAdapter.OnTextChanged {
        lateinit var viewModel: SignInViewModel

        override fun onTextChanged(cancelableBoolean: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.password.set(cancelableBoolean.toString())
            viewModel.refreshSubmitEnabled()
        }
    }

    companion object {
        /**
         * Maps layout view ids to bindings slots 6 to 8 for mapBindings, which allocates nine
         * slots in total.
         */
        val sIdsToViews = SparseIntArray()
        init {
            sIdsToViews.put(R.id.imvClose, 6)
            sIdsToViews.put(R.id._title, 7)
            sIdsToViews.put(R.id._desc, 8)
        }
    }
}
