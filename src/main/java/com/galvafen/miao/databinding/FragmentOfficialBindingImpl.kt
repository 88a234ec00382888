/*
 * Binds an official-account screen's views to four setter values, a hint, an enabled flag, a title
 * and an OfficialViewModel, and also to the model's chatEnabled observable. The setters and the
 * observable set dirty bits, and executeBindings recomputes the matching views. Typing in the
 * input goes through OnTextChangedImpl, which writes chatText and sets chatEnabled, and that
 * change switches the submit button against the action image. Clicks come back through onViewClick
 * and are forwarded to the view model.
 */
package com.galvafen.miao.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galvafen.miao.R
import com.galvafen.miao.account.official.OfficialViewModel
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.components.WorkImageView
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.views.MyRecyclerView
import com.galvafen.views.setShapeBackground
import com.galvafen.views.setVisible

/**
 * The class also acts as the OnClickListener.Listener, so both click callbacks land in
 * onViewClick.
 */
open class FragmentOfficialBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FragmentOfficialBinding(component, view, os[2] as AppCompatTextView?, os[1] as AppCompatImageView?, os[7] as WorkImageView?, os[11] as FrameLayout?, os[6] as AppCompatButton?, os[4] as AppCompatEditText?, os[3] as View?, os[10] as MyRecyclerView?), OnClickListener.Listener {

    @JvmField
    var textChangedListener: OnTextChangedImpl? = null

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val ivAction: AppCompatImageView

    @JvmField
    val submitClickListener: OnClickListener

    @JvmField
    val actionClickListener: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds))

    init {
        this.headerText.setTag(null)
        this.avatar.setTag(null)
        this.submitButton.setTag(null)
        this.inputEdit.setTag(null)
        this.divider.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.ivAction = os[5] as AppCompatImageView
        this.ivAction.setTag(null)
        this.setRootTag(view)
        // Source ids 2 and 1 are the values onViewClick switches on to tell the submit button from
        // the action image.
        this.submitClickListener = OnClickListener(this, 2)
        this.actionClickListener = OnClickListener(this, 1)
        this.invalidateAll()
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x40 lies inside every mask in executeBindings, so all the views are rebound.
            mDirtyFlags = 0x40
        }
        this.requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            9 -> {
                variable as Int?
                true
            }
            63 -> {
                setHint(variable as String?)
                true
            }
            45 -> {
                setEnabled(variable as Boolean?)
                true
            }
            66 -> {
                setViewModel(variable as OfficialViewModel?)
                true
            }
            2 -> {
                setTitle(variable as String?)
                true
            }
            else -> false
        }
    }

    final override fun setHint(hint: String?) {
        this.hint = hint
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(63)
        super.requestRebind()
    }

    final override fun setEnabled(enabled: Boolean?) {
        this.enabled = enabled
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(45)
        super.requestRebind()
    }

    final override fun setViewModel(viewModel: OfficialViewModel?) {
        // Local registration 1 makes whole-object changes of the view model arrive at
        // onChangeViewModel.
        this.updateRegistration(1, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(66)
        super.requestRebind()
    }

    final override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    public final override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeChatEnabled(observable as ObservableBoolean?, fieldId)
            1 -> onChangeViewModel(observable as OfficialViewModel?, fieldId)
            else -> false
        }
    }

    private fun onChangeChatEnabled(chatEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewModel(officialViewModel: OfficialViewModel?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            else -> false
        }
    }

    /**
     * If no view model is set, the click is ignored.
     */
    final override fun onViewClick(sourceId: Int, view: View) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.clickSelectedPhoto(view)
                }
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // The submit click passes the input field itself, so the view model reads the
                    // text from it.
                    viewModel.sendContent(inputEdit)
                }
            }
        }
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            // The flags are read and cleared in one locked step, so changes made during this pass
            // schedule another one.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val hint: String? = this.hint
        val enabled: Boolean? = this.enabled
        val officialViewModel: OfficialViewModel? = this.viewModel
        val title: String? = this.title
        val enabledDirtyFlags: Long = dirtyFlags and 0x50L
        var inputTextColor: Int = 0
        var dividerColor: Int = 0
        var inputHintColor: Int = 0
        var actionTintColor: Int = 0
        if (enabledDirtyFlags != 0L) {
            // A null enabled value unboxes to false, which selects the second colour of each pair
            // below.
            val enabledValue: Boolean = ViewDataBinding.safeUnbox(enabled)
            if (enabledDirtyFlags != 0L) {
                dirtyFlags = if (enabledValue) {
                    dirtyFlags or 0x5500L
                } else {
                    dirtyFlags or 0x2a80L
                }
            }
            // Each of the four colours is a pair picked by enabled: input text, divider, hint and
            // action-image tint.
            inputTextColor = ViewDataBinding.getColorFromResource(this.inputEdit,
                    if (enabledValue) com.galvafen.base.R.color.theme_1 else com.rich.oauth.R.color.white)
            dividerColor = ViewDataBinding.getColorFromResource(this.divider,
                    if (enabledValue) com.rich.oauth.R.color.white else com.galvafen.base.R.color.translate)
            inputHintColor = ViewDataBinding.getColorFromResource(this.inputEdit,
                    if (enabledValue) com.galvafen.base.R.color.theme_3 else com.galvafen.base.R.color.white_80)
            actionTintColor = ViewDataBinding.getColorFromResource(this.ivAction,
                    if (enabledValue) com.galvafen.base.R.color.theme_3 else com.rich.oauth.R.color.white)
        }
        val chatDirtyFlags: Long = dirtyFlags and 0x43L
        var chatEnabledGet: Boolean = false
        var showSubmit: Boolean = false
        var textChanged: OnTextChangedImpl? = null
        if (chatDirtyFlags != 0L) {
            var chatEnabled: ObservableBoolean? = null
            if (officialViewModel != null) chatEnabled = officialViewModel.chatEnabled
            // Registering again on each pass follows the current chatEnabled object; with no view
            // model it registers null and chatEnabledGet stays false.
            updateRegistration(0, chatEnabled)
            if (chatEnabled != null) chatEnabledGet = chatEnabled.get()
            // Example: the text "hi" sets chatEnabled to false, so the submit button shows and the
            // action image hides; clearing the field reverses this.
            showSubmit = !chatEnabledGet
            if ((dirtyFlags and 0x42L) != 0L && officialViewModel != null) {
                textChanged = this.textChangedListener
                // The watcher is built only when a view model exists, so textChanged stays null
                // otherwise.
                if (textChanged == null) {
                    textChanged = OnTextChangedImpl()
                    this.textChangedListener = textChanged
                }
                textChanged.viewModel = officialViewModel
            }
        }
        val titleDirtyFlags: Long = dirtyFlags and 0x60L
        if ((dirtyFlags and 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, hint)
        }
        if (titleDirtyFlags != 0L) {
            this.avatar.loadOssImgUrl(title, 0.0f, true, false, false, false, false, false, null, null, null, null, null,
                    0.0f, 0.0f)
        }
        if ((dirtyFlags and 0x40L) != 0L) {
            // Both listeners stay the same object for the life of the binding, so they are
            // attached only on a full rebind.
            this.submitButton.setOnClickListener(submitClickListener)
            this.ivAction.setOnClickListener(actionClickListener)
        }
        if (chatDirtyFlags != 0L) {
            this.submitButton.setVisible(showSubmit)
            this.ivAction.setVisible(chatEnabledGet)
        }
        if ((dirtyFlags and 0x50L) != 0L) {
            this.inputEdit.setTextColor(inputTextColor)
            this.inputEdit.setHintTextColor(inputHintColor)
            setShapeBackground(this.divider, null, null, null, dividerColor)
            // setImageTintList needs API 21, so older builds keep the image's own tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.ivAction.setImageTintList(Converters.convertColorToColorStateList(actionTintColor))
            }
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            // A null watcher is passed when there is no view model, so typing then updates
            // nothing.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, textChanged, null, null)
        }
    }

    /**
     * This adapts the data-binding text-change callback to the view model; the callback works only
     * after viewModel has been assigned in executeBindings.
     */
    open class OnTextChangedImpl : TextViewBindingAdapter.OnTextChanged {

        @JvmField
        var viewModel: OfficialViewModel? = null

        final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The non-null assertion throws if the watcher fires before a view model is assigned.
            val viewModel = this.viewModel!!
            viewModel.chatText = s.toString()
            val isEmpty: Boolean = s.length == 0
            // chatEnabled becomes true only when the text is empty, for example after the last
            // character is deleted.
            viewModel.chatEnabled.set(isEmpty)
        }
    }

    companion object {

        /**
         * This maps ids of views that have no binding expression to their slots in the twelve-slot
         * mapBindings array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.bgScreen, 7)
            sViewsWithIds.put(R.id._official, 8)
            sViewsWithIds.put(R.id.nestedScrollableHost, 9)
            sViewsWithIds.put(R.id.officialList, 10)
            sViewsWithIds.put(R.id.bottomInsetView, 11)
        }
    }

}
