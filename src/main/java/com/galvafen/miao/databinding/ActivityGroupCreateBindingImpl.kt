/*
 * Binds a group-creation screen to a GroupCreateViewModel and a selected-member count, and sends
 * the screen's text edits and clicks back to the view model. Each observable the screen reads has
 * one bit in mDirtyFlags, and setters and onFieldChange set these bits under a lock before
 * requesting a rebind. executeBindings takes a snapshot of the bits, clears them, and rereads and
 * rewrites only the views whose mask overlaps the snapshot. Text-change and click callbacks go
 * through four listener objects created in init, and their numeric source ids choose the
 * view-model call in onTextChanged2 or onViewClick.
 */
package com.galvafen.miao.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.extension.animateNumber
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.miao.generated.callback.OnTextChanged
import com.galvafen.miao.home.friend.group.GroupCreateViewModel
import com.galvafen.views.NewNestedScrollView
import com.galvafen.views.setVisible

// bindings holds the views of the layout, indexed by their binding position
class ActivityGroupCreateBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityGroupCreateBinding(
    component,
    view,
    bindings[4] as AppCompatTextView,
    bindings[7] as AppCompatTextView,
    bindings[5] as AppCompatTextView,
    bindings[2] as AppCompatTextView,
    bindings[3] as ShapeableImageView,
    bindings[10] as MaterialButton,
    bindings[8] as AppCompatEditText,
    bindings[18] as RecyclerView,
    bindings[1] as AppCompatEditText,
    bindings[9] as MaterialCheckBox,
    bindings[11] as NewNestedScrollView,
    bindings[6] as AppCompatTextView
), OnTextChanged.Listener,
    OnClickListener.Listener {
    /**
     * Dirty bits: 0x1 nameError, 0x2 avatarError, 0x4 lessThanTwoMembers, 0x8 descError, 0x10
     * avatarPath, 0x20 viewModel, 0x40 selectedIndex, 0x80 full rebind. The initial -1 sets every
     * bit, so the first pass binds everything, and each mask in executeBindings includes 0x80 for
     * the same reason.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    //    input: model.onTextChanged(nameInput),
    @JvmField
    val nameTextWatcher: OnTextChanged

    //    input: model.onTextChanged(descInput),
    @JvmField
    val descTextWatcher: OnTextChanged

    //            android:onClick="@{model::pickAvatar}"
    @JvmField
    val pickAvatarListener: OnClickListener

    /**
     * Click listener with source id 4, which onViewClick turns into clickSubmit with the form's
     * views.
     */
    @JvmField
    val createClickListener: OnClickListener

    /**
     * mapBindings fills a 20-slot array: slots 11 to 19 come from the view ids in sViewsWithIds,
     * and the other slots come from the layout's binding tags.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 20, null, sViewsWithIds)
    )

    /**
     * Runs after the base constructor has stored the views, so the inherited properties such as
     * createText are already set here.
     */
    init {
        createText.setTag(null)
        cancelText.setTag(null)
        hintText.setTag(null)
        countText.setTag(null)
        avatarImage.setTag(null)
        submitButton.setTag(null)
        // The two inputs get the string tags "desc" and "name", while every other bound view and
        // the root has its mapping tag cleared.
        descInput.setTag("desc")
        (bindings[0] as FrameLayout).setTag(null)
        nameInput.setTag("name")
        agreeCheckBox.setTag(null)
        tipText.setTag(null)
        setRootTag(view)
        // listeners
        nameTextWatcher = OnTextChanged(this, 1)
        descTextWatcher = OnTextChanged(this, 3)
        pickAvatarListener = OnClickListener(this, 2)
        createClickListener = OnClickListener(this, 4)
        // Requests the first bind; before it runs, mDirtyFlags changes from -1 to 0x80.
        invalidateAll()
    }

    /**
     * Variable id 81 goes to the selected index and 101 to the view model. Any other id returns
     * false, so the caller can tell this layout does not use that variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (81 == variableId) {
            setSelectedIndex(variable as Int?)
        } else if (101 == variableId) {
            setViewModel(variable as GroupCreateViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * An Int is not observable, so nothing is registered. Only bit 0x40 is marked, and that bit
     * drives the tip text alone.
     */
    override fun setSelectedIndex(selectedIndex: Int?) {
        this.selectedIndex = selectedIndex
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(81)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: GroupCreateViewModel?) {
        // Registers the view model itself in slot 5, so that a whole-object change notified by it
        // reaches onChangeViewModel. The call also drops the listener from any previous view
        // model.
        updateRegistration(5, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    /**
     * @return true if the binding has pending updates.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any dirty bit is set, including right after construction because of the
            // -1 start value.
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    /**
     * Invalidates all binding expressions and requests a new rebind to refresh UI
     */
    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x80 is part of every mask in executeBindings, so every
            // view is still rewritten.
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * Marks the bindings that depend on a changed observable as dirty.
     *
     * @return true if the change was handled.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // The slot numbers are those passed to updateRegistration in setViewModel and
        // executeBindings. Slot 0 holds nameError and slot 1 holds avatarError, despite the method
        // names. An unknown slot returns false.
        when (localFieldId) {
            0 -> return onChangeViewModelCountText(observable as ObservableField<String?>?, fieldId)
            1 -> return onChangeViewModelCancelText(observable as ObservableField<String?>?, fieldId)
            2 -> return onChangeViewModelHintRed(observable as ObservableBoolean?, fieldId)
            3 -> return onChangeViewModelCreateText(observable as ObservableField<String?>?, fieldId)
            4 -> return onChangeViewModelAvatarUrl(observable as ObservableField<String?>?, fieldId)
            5 -> return onChangeViewModel(observable as GroupCreateViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelCountText(
        ViewModelCountText: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        // Only a whole-object notification (BR._all) marks the bit. A change reported with a
        // specific property id returns false and leaves the screen unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCancelText(
        ViewModelCancelText: ObservableField<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHintRed(ViewModelHintRed: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCreateText(
        ViewModelCreateText: ObservableField<String?>?,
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

    private fun onChangeViewModelAvatarUrl(
        ViewModelAvatarUrl: ObservableField<String?>?,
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

    private fun onChangeViewModel(ViewModel: GroupCreateViewModel?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Dispatches text changes by source id: 1 passes nameInput and 3 passes descInput to
     * onInputChanged. A null text becomes "", and nothing happens while no view model is set.
     */
    override fun onTextChanged2(sourceId: Int, start: Int, text: CharSequence?, before: Int, count: Int) {
        // localize variables for thread safety
        val viewModel: GroupCreateViewModel? = this.viewModel
        when (sourceId) {
            1 -> if (viewModel != null) {
                viewModel.onInputChanged(nameInput, text ?: "", start)
            }
            3 -> {
                if (viewModel != null) {
                    viewModel.onInputChanged(descInput, text ?: "", start)
                }
            }
        }
    }

    /**
     * Source 2 forwards the clicked view to clickAvatar, or avatarImage if the view is null.
     * Source 4 passes the submit button, both inputs, the avatar and the check box to clickSubmit.
     */
    override fun onViewClick(sourceId: Int, view: View?) {
        // localize variables for thread safety
        val viewModel: GroupCreateViewModel? = this.viewModel

        when (sourceId) {
            2 -> if (viewModel != null) {
                viewModel.clickAvatar(view ?: avatarImage)
            }
            4 -> {
                if (viewModel != null) {
                    val avatarImage = avatarImage
                    viewModel.clickSubmit(submitButton, nameInput, avatarImage, descInput, agreeCheckBox)
                }
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val selectedIndex = this.selectedIndex
        val viewModel: GroupCreateViewModel? = this.viewModel
        var isTextEmptyViewModelCancelText: Boolean = false
        val selectedCount: Int
        val selectedOn: Boolean
        // Runs only when the index or a full rebind is pending. safeUnbox turns a null index into
        // 0, so, for example, null gives count 0 and hides the tip, while 3 gives count 3 and
        // shows it.
        if (dirtyFlags and 0xc0L != 0L) {
            selectedCount = ViewDataBinding.safeUnbox(selectedIndex)
            selectedOn = selectedCount > 0
        } else {
            selectedCount = 0
            selectedOn = false
        }
        var viewModelCountText: String? = null
        var viewModelCancelText: String? = null
        var hintColor: Int = 0
        var viewModelCreateText: String? = null
        var descCharSequence: CharSequence? = null
        var viewModelAvatarUrl: String? = null
        // 0xbf is every bit except the selected index, so the view-model reads below are skipped
        // when only the index changed.
        if (dirtyFlags and 0xbfL != 0L) {
            if (dirtyFlags and 0xa1L != 0L) {
                // read viewModel.countText
                val countTextField = viewModel?.nameError
                // Moves the slot-0 listener to the current nameError field, or removes it when
                // viewModel is null. In that case the value stays null and countText is cleared.
                updateRegistration(0, countTextField)
                viewModelCountText = countTextField?.get()
            }
            if (dirtyFlags and 0xa2L != 0L) {
                // read viewModel.cancelText
                val cancelTextField = viewModel?.avatarError
                updateRegistration(1, cancelTextField)
                viewModelCancelText = cancelTextField?.get()
                // Holds true when the avatarError text is non-empty, so cancelText is visible only
                // while there is a message.
                isTextEmptyViewModelCancelText = !TextUtils.isEmpty(viewModelCancelText)
            }
            val hintRedDirty = dirtyFlags and 0xa4L
            if (hintRedDirty != 0L) {
                // read viewModel.hintRed
                val hintRedField = viewModel?.lessThanTwoMembers
                updateRegistration(2, hintRedField)
                // A null field counts as false, which selects the theme_1 color instead of
                // color_ff0000 for hintText.
                val viewModelHintRed = hintRedField?.get() ?: false
                if (hintRedDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelHintRed) 512L else 256L
                }
                hintColor = ViewDataBinding.getColorFromResource(
                    hintText,
                    if (viewModelHintRed) com.galvafen.base.R.color.color_ff0000 else com.galvafen.base.R.color.theme_1
                )
            }
            if (dirtyFlags and 0xa8L != 0L) {
                // read viewModel.createText
                val createTextField = viewModel?.descError
                updateRegistration(3, createTextField)
                viewModelCreateText = createTextField?.get()
            }
            // Recomputed only on a view-model change or a full rebind (0xa0). With no view model
            // the text stays null and the check box text is cleared.
            if (dirtyFlags and 0xa0L != 0L && viewModel != null) {
                // the agreement text of the check box
                descCharSequence = viewModel.checkBoxText(agreeCheckBox)
            }
            if (dirtyFlags and 0xb0L != 0L) {
                // read viewModel.avatarUrl
                val avatarUrlField = viewModel?.avatarPath
                updateRegistration(4, avatarUrlField)
                viewModelAvatarUrl = avatarUrlField?.get()
            }
        }
        if (dirtyFlags and 0xa8L != 0L) {
            TextViewBindingAdapter.setText(createText, viewModelCreateText)
        }
        if (dirtyFlags and 0xa2L != 0L) {
            TextViewBindingAdapter.setText(cancelText, viewModelCancelText)
            cancelText.setVisible(isTextEmptyViewModelCancelText)
        }
        if (dirtyFlags and 0xa4L != 0L) {
            hintText.setTextColor(hintColor)
        }
        if (dirtyFlags and 0xa1L != 0L) {
            TextViewBindingAdapter.setText(countText, viewModelCountText)
        }
        // Listeners and text watchers are attached only on a full rebind, not on each field
        // change.
        if (dirtyFlags and 0x80L != 0L) {
            avatarImage.setOnClickListener(pickAvatarListener)
            submitButton.setOnClickListener(createClickListener)
            TextViewBindingAdapter.setTextWatcher(descInput, null, descTextWatcher, null, null)
            TextViewBindingAdapter.setTextWatcher(nameInput, null, nameTextWatcher, null, null)
        }
        if (dirtyFlags and 0xb0L != 0L) {
            // Passes the avatar path, the icon_group_add_member drawable and the dp_60 dimension
            // twice to loadOssImgUrl. It runs again whenever avatarPath, the view model or a full
            // rebind is pending.
            avatarImage.loadOssImgUrl(
                viewModelAvatarUrl,
                0f,
                true,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                AppCompatResources.getDrawable(
                    avatarImage.context,
                    R.drawable.icon_group_add_member
                ),
                null,
                null,
                avatarImage.resources.getDimension(com.galvafen.base.R.dimen.dp_60),
                avatarImage.resources.getDimension(com.galvafen.base.R.dimen.dp_60)
            )
        }
        if (dirtyFlags and 0xa0L != 0L) {
            TextViewBindingAdapter.setText(agreeCheckBox, descCharSequence)
        }
        // Shows tipText only for a count above 0 and passes the count, two string literals and 1
        // to animateNumber.
        if (dirtyFlags and 0xc0L != 0L) {
            tipText.setVisible(selectedOn)
            animateNumber(
                tipText,
                selectedCount,
                "已选择",
                "人",
                1
            )
        }
    }

    /**
     * Maps the views that have ids but no binding expressions to their slots in the bindings
     * array, for example memberList to 18, which the constructor casts to RecyclerView.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.scrollView, 11)
            sViewsWithIds.put(R.id._name_warn, 12)
            sViewsWithIds.put(R.id._name_title, 13)
            sViewsWithIds.put(R.id._avatar_warn, 14)
            sViewsWithIds.put(R.id._avatar_title, 15)
            sViewsWithIds.put(R.id._member_warn, 16)
            sViewsWithIds.put(R.id._member_title, 17)
            sViewsWithIds.put(R.id.memberList, 18)
            sViewsWithIds.put(R.id._desc_title, 19)
        }
    }
}
