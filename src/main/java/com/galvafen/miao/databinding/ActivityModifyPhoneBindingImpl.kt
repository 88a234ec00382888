/*
 * Binds a phone-change screen to a ModifyViewModel. Each observable the view model exposes is
 * registered under a local id, and a change to it sets one bit in mDirtyFlags. executeBindings
 * snapshots and clears those bits, then refreshes only the views whose masks overlap them. Bits
 * 0x80 (set by invalidateAll) and 0x40 (set when the view model is replaced) appear in every mask,
 * so either one refreshes every model-driven view. Clicks on three views go through numbered
 * OnClickListener callbacks into onViewClick, which reads the two EditText inputs and calls the
 * view model.
 */
package com.galvafen.miao.databinding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.galvafen.miao.R
import com.galvafen.miao.account.phone.ModifyViewModel
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.views.setShapeBackground
import com.galvafen.views.setVisible

/**
 * The superclass receives slots 1, 2, 3, 4, 6, 9, 10 and 11 of the bindings array, and this class
 * keeps slots 0, 5, 7 and 8 itself; slots 9 to 13 are located by view id through sIdsToViews, and
 * slots 12 and 13 are mapped but never stored.
 */
class ActivityModifyPhoneBindingImpl private constructor(
    view0: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>
) : ActivityModifyPhoneBinding(bindingComponent, view0, bindings[2] as AppCompatTextView,
        bindings[1] as View, bindings[10] as View, bindings[3] as AppCompatTextView, bindings[4] as View,
        bindings[6] as AppCompatTextView, bindings[9] as EditText, bindings[11] as EditText
), OnClickListener.Listener {

    /**
     * mapBindings fills a 14-slot array from the view tree, and the private constructor then casts
     * each slot to its view type.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        view, component, ViewDataBinding.mapBindings(component, view, 14, null, sIdsToViews)
    )

    /**
     * The second OnClickListener argument is the sourceId later passed to onViewClick: mCallback30
     * is 1 (inputDivider), mCallback31 is 2 (nextButton) and mCallback29 is 3 (btnNext).
     */
    val mCallback31: OnClickListener
    val mCallback29: OnClickListener
    val mCallback30: OnClickListener

    /**
     * Pending-change bits: 0x1 phoneEditable (slot 0), 0x2 countdownText, 0x4 phoneEditable (slot
     * 2), 0x8 currentPhone, 0x10 canSendCode, 0x20 scene, 0x40 view model and 0x80 full rebind.
     * The initial -1 is replaced by 0x80 when init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    val group: Group
    val tvStatus: AppCompatTextView
    val btnNext: AppCompatTextView
    init {
        titleText.setTag(null)
        topLine.setTag(null)
        sendCodeButton.setTag(null)
        inputDivider.setTag(null)
        nextButton.setTag(null)
        val constraintLayout = bindings[0] as ConstraintLayout
        constraintLayout.setTag(null)
        group = bindings[5] as Group
        group.setTag(null)
        tvStatus = bindings[7] as AppCompatTextView
        tvStatus.setTag(null)
        btnNext = bindings[8] as AppCompatTextView
        btnNext.setTag(null)
        setRootTag(view0)

        // Listeners are created before invalidateAll so that the first executeBindings has
        // non-null callbacks to attach.
        this.mCallback31 = OnClickListener(this, 2)
        this.mCallback29 = OnClickListener(this, 3)
        this.mCallback30 = OnClickListener(this, 1)
        // Only 0x80 is set here, and every mask in executeBindings includes it, so the first pass
        // applies static setup and all model values.
        invalidateAll()
    }

    /**
     * Routes a click by sourceId, reading oldPhoneInput and newPhoneInput at click time. If the
     * view model, either input or its text is null, the click does nothing.
     */
    override fun onViewClick(sourceId: Int, view: View) {
        val areaInput = oldPhoneInput

        val viewModel = mViewModel
        if (sourceId != 1){
            if (sourceId != 2){
                // Source 3 (btnNext) needs both inputs and passes both texts to clickBindingPhone
                // along with the clicked view.
                if (sourceId == 3 && viewModel != null && areaInput != null) {
                    val phoneNumber = areaInput.text
                    if (phoneNumber != null) {
                        phoneNumber.toString()
                        val numberInput = newPhoneInput
                        if (numberInput != null){
                            val phoneNumber = numberInput.text
                            if (phoneNumber != null) {
                                phoneNumber.toString()
                                viewModel.clickBindingPhone(view,
                                    areaInput.text.toString(), numberInput.text.toString())
                            }
                        }
                    }
                }
            }else{
                // Source 2 passes nextButton and the old-phone text to clickGetVerificationCode;
                // nextButton is also the view that fires this callback.
                if (viewModel != null && areaInput != null) {
                    val phoneNumber = areaInput.text
                    if (phoneNumber != null) {
                        phoneNumber.toString()
                        viewModel.clickGetVerificationCode(nextButton, areaInput.text.toString())
                    }
                }
            }
        }else{
            // Source 1 only needs the view model: it turns phone editing off and requests the soft
            // keyboard on oldPhoneInput.
            if (viewModel != null) {
                viewModel.phoneEditable.set(false)
                KeyboardUtils.showSoftInput(areaInput)
            }
        }
    }

    /**
     * Works in two phases. It first reads and subscribes to each observable whose bit is dirty,
     * then writes only to the views whose masks overlap the snapshot.
     */
    override fun executeBindings() {
        var countdownTextJavaLangStringValue: String? = null
        var nextButtonAndroidTextColor = 0
        var btnNextAndroidTextColor = 0
        var phoneEditableGetValue = false
        var countdownTextJavaLangStringValue1: String? = null
        var colorParseColor1 = 0
        var phoneEditableGetValue1 = false
        var phoneEditableGetValue2 = false
        var nextButtonAndroidVisibilityCanSendCodeGetValueVisibleInvisibleXiXsetVisible1 = false
        var tvStatusAndroidVisibilityCanSendCodeGetValueGoneVisibleXiXsetVisible1 = false
        var flags: Long = 0L
        // The bits are taken and cleared under the lock, so a change that arrives during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) { flags = this.mDirtyFlags; this.mDirtyFlags = 0 }
        val model = mViewModel
        var titleTextAndroidTextA: String? = null
        var sceneGetValue: Boolean
        var phoneEditableGet: ObservableField<Boolean>?
        if ((255L and flags != 0L)) {
            // 193 is 0x80 | 0x40 | 0x1. A phoneEditable change under slot 0 picks the button text
            // colour and fill.
            if ((flags and 193L) != 0L){
                phoneEditableGet = model?.phoneEditable
                // Re-subscribes slot 0 to the current phoneEditable, or clears it when the model
                // is null, so that later set() calls reach onFieldChange.
                updateRegistration(0, phoneEditableGet)
                // safeUnbox maps a null model or value to false. Example: editable true gives
                // theme_1 text on "#D8D8D8"; false or missing gives white text on "#FFD200".
                phoneEditableGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(phoneEditableGet?.get())
                if ((flags and 193L) != 0L) {
                    flags = if (phoneEditableGetValue2) {
                        flags or 41472L
                    } else {
                        flags or 20736L
                    }
                }
                val nextButtonAndroidTextColorJavaLangObjectNull = nextButton

                nextButtonAndroidTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(nextButtonAndroidTextColorJavaLangObjectNull,
                    if (phoneEditableGetValue2) {
                        com.galvafen.base.R.color.theme_1

                    } else {
                        com.rich.oauth.R.color.white

                    })

                val btnNextAndroidTextColorJavaLangObjectNull = btnNext
                btnNextAndroidTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(btnNextAndroidTextColorJavaLangObjectNull,
                    if (phoneEditableGetValue2) com.galvafen.base.R.color.theme_1 else com.rich.oauth.R.color.white)
                val colorFFD200: String = if (phoneEditableGetValue2) {
                    "#D8D8D8"
                } else {
                    "#FFD200"
                }

                colorParseColor1 = Color.parseColor(colorFFD200)
            }
            // 194 is 0x80 | 0x40 | 0x2: countdownText becomes the tvStatus text, and a null model
            // yields null text.
            if ((flags and 194L) != 0L){
                val countdownText: ObservableField<String>? = model?.countdownText
                updateRegistration(1, countdownText)
                countdownTextJavaLangStringValue = countdownText?.get()
            }
            // The same phoneEditable field is observed again under slot 2 (0x4). Its value shows
            // or hides the group, and its inverse drives the enabled state of both buttons; for
            // example, true shows the group and disables nextButton and btnNext.
            if ((flags and 196L) != 0L){
                phoneEditableGet = model?.phoneEditable
                updateRegistration(2, phoneEditableGet)
                phoneEditableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(phoneEditableGet?.get())
                phoneEditableGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(!phoneEditableGetValue)
            }
            // 200 is 0x80 | 0x40 | 0x8: currentPhone is appended to a fixed prefix for titleText,
            // and a null phone appends nothing.
            if ((flags and 200L) != 0L) {
                val verifyButtonText = model?.currentPhone
                updateRegistration(3, verifyButtonText)
                val verifyButtonTextJavaLangStringValue =
                    verifyButtonText?.get()
                // titleText shows a fixed prefix followed by the current phone.
                countdownTextJavaLangStringValue1 =
                    "\u5df2\u7ed1\u5b9a" + (verifyButtonTextJavaLangStringValue ?: "")

            }
            // 208 is 0x80 | 0x40 | 0x10: canSendCode true makes nextButton visible and tvStatus
            // not; false or missing reverses this.
            if ((flags and 208L) != 0L) {
                val canSendCode = model?.canSendCode
                updateRegistration(4, canSendCode)
                nextButtonAndroidVisibilityCanSendCodeGetValueVisibleInvisibleXiXsetVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(canSendCode?.get())
                tvStatusAndroidVisibilityCanSendCodeGetValueGoneVisibleXiXsetVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(!nextButtonAndroidVisibilityCanSendCodeGetValueVisibleInvisibleXiXsetVisible1)

            }
            // 224 is 0x80 | 0x40 | 0x20: a scene of 0, or a missing model, picks the first fixed
            // btnNext label, and any other value picks the second.
            if ((flags and 224L) != 0L) {
                val scene = model?.scene
                updateRegistration(5, scene)
                sceneGetValue = (scene?.get() ?: 0) == 0
                if ((flags and 224L) != 0L) {
                    flags = if (sceneGetValue) {
                        flags or 2048L
                    } else {
                        flags or 1024L
                    }
                }

                titleTextAndroidTextA = if (sceneGetValue) {
                         "保存"
                    } else {
                         "下一步"
                    }

            }
        }
        if ((flags and 200L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, countdownTextJavaLangStringValue1)
        }
        // Only a full rebind (0x80) runs this block. It applies the static rounded backgrounds and
        // attaches the three click callbacks, and replacing the view model does not repeat it.
        if ((flags and 128L) != 0L) {
            setShapeBackground(titleText, 10f, null, null,
                androidx.databinding.ViewDataBinding.getColorFromResource(titleText, com.rich.oauth.R.color.white))
            setShapeBackground(topLine, 10f, null, null,
                androidx.databinding.ViewDataBinding.getColorFromResource(topLine, com.rich.oauth.R.color.white))
            setShapeBackground(sendCodeButton, 14f, null, null, Color.parseColor("#FFD200"))
            inputDivider.setOnClickListener(this.mCallback30)
            nextButton.setOnClickListener(this.mCallback31)
            btnNext.setOnClickListener(this.mCallback29)
        }
        if ((flags and 196L) != 0L) {
            this.nextButton.setEnabled(phoneEditableGetValue1)
            group.setVisible(phoneEditableGetValue)
            this.btnNext.setEnabled(phoneEditableGetValue1)
        }
        // The same computed fill is used on both buttons, with radius 14 for nextButton and 28 for
        // btnNext.
        if ((flags and 193L) != 0L) {
            this.nextButton.setTextColor(nextButtonAndroidTextColor)
            setShapeBackground(nextButton, 14f, null, null, colorParseColor1)
            this.btnNext.setTextColor(btnNextAndroidTextColor)
            setShapeBackground(btnNext, 28f, null, null, colorParseColor1)

        }
        if ((208L and flags) != 0L) {
            this.nextButton.setVisible(nextButtonAndroidVisibilityCanSendCodeGetValueVisibleInvisibleXiXsetVisible1)
            tvStatus.setVisible(tvStatusAndroidVisibilityCanSendCodeGetValueGoneVisibleXiXsetVisible1)
        }
        if ((flags and 194L) != 0L) {
            TextViewBindingAdapter.setText(this.tvStatus, countdownTextJavaLangStringValue)
        }
        if ((flags and 224L) != 0L) {
            TextViewBindingAdapter.setText(this.btnNext, titleTextAndroidTextA)
        }


    }

    /**
     * Registers the model under slot 6, marks 0x40 and notifies property id 62, the same id
     * setVariable accepts. Because 0x40 is in every model mask, all bound views refresh on the
     * next pass.
     */
    override fun setViewModel(viewModel: ModifyViewModel?) {
        updateRegistration(6, viewModel)
        this.mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 64L }
        notifyPropertyChanged(62)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) { return true } }
        return false
    }

    /**
     * Overwrites rather than ORs the bits. This loses nothing, because every mask includes 0x80.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x80 }
        requestRebind()
    }

    /**
     * Local ids 0 to 6 match the updateRegistration slots used in executeBindings and
     * setViewModel; an unknown id returns false and schedules no rebind.
     */
    override fun onFieldChange(localFieldId: Int, anyObservableField: Any?, fieldId: Int): Boolean {
        when(localFieldId) {
            0 -> {
                return onChangeViewModelPhoneEditable(anyObservableField as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelCountdownText(anyObservableField as ObservableField<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelPhoneEditableEnabled(anyObservableField as ObservableField<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelVerifyButtonText(anyObservableField as ObservableField<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelCanSendCode(anyObservableField as ObservableField<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelScene(anyObservableField as ObservableInt?, fieldId)
            }
            6 -> {
                return onChangeViewModel(anyObservableField as ModifyViewModel?, fieldId)
            }
        }
        return false
    }

    /**
     * Each handler reacts only to fieldId 0, a change of the whole observable, by setting its one
     * dirty bit and returning true so that a rebind is requested; any other fieldId returns false.
     */
    private fun onChangeViewModelPhoneEditable(
        viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelCountdownText(
        viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) { synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhoneEditableEnabled(
        viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeViewModelVerifyButtonText(
        viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            return true
        }
        return false
    }

    private fun onChangeViewModelCanSendCode(
        viewModelField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            return true
        }
        return false
    }

    private fun onChangeViewModelScene(viewModelScene: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            return true
        }
        return false
    }

    private fun onChangeViewModel(viewModel: ModifyViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
            return true
        }
        return false
    }


    /**
     * Only variable id 62 is accepted; any other id is ignored and reported as not set.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean  {
        var variable = variableId
        var variableSet = true
        if (62 == variable) {
            setViewModel(variableValue as ModifyViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Maps layout view ids to bindings slots 9 to 13 for mapBindings; it is filled once when
         * the companion object is initialised.
         */
        val sIdsToViews = SparseIntArray()
        init {
            sIdsToViews.put(R.id.phone, 9)
            sIdsToViews.put(R.id._line, 10)
            sIdsToViews.put(R.id.verifyCode, 11)
            sIdsToViews.put(R.id._start, 12)
            sIdsToViews.put(R.id._end, 13)
        }
    }
}
