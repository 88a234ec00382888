/*
 * Binds the search screen layout to a SearchViewModel. It puts a text watcher on the search input
 * that copies the typed text into the view model, and it restyles the empty-text view from the
 * view model's isLoading flag. Setters and observer callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. The included list-layout binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.galvafen.miao.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.galvafen.miao.BR
import com.galvafen.miao.R
import com.galvafen.miao.home.friend.search.SearchViewModel

/**
 * The os slots follow the indices that mapBindings fills. Slot 3 is the included activity_list
 * binding from sIncludes, and slot 5 is the cancel view from sViewsWithIds. Slot 4, the _title
 * view, is not passed to the base class.
 */
class FragmentSearchBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) :
    FragmentSearchBinding(bindingComponent, root, os[5] as AppCompatTextView, os[3] as ActivityListBinding, os[1] as AppCompatEditText, os[2] as AppCompatTextView) {

    /**
     * mapBindings walks the root once and fills a six-slot array using sIncludes and
     * sViewsWithIds, and the private constructor then unpacks that array.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags the views carried for mapping and links listLayout so that its changes reach
     * this binding. It then marks everything dirty so that the first executeBindings pass sets
     * every view.
     */
    init {
        searchInput.setTag(null)
        emptyText.setTag(null)
        (root as View).setTag(null)
        setContainedBinding(listLayout)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false. A value that is not a
     * SearchViewModel fails the cast with an exception.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        setViewModel(variable as SearchViewModel?)
        return true
    }

    /**
     * Bit 0x1 is the included list layout, 0x2 the view model, 0x4 its isLoading field and 0x8 a
     * full invalidation. Kotlin runs initializers in textual order, so this -1 is assigned after
     * the init block's invalidateAll. That leaves every bit set, which still makes the first pass
     * bind everything.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * This listener is kept across rebinds, so a new view model only changes its value instead of
     * creating another watcher.
     */
    @JvmField
    var mViewModelSearchInputAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged: OnTextChangedImpl? =
        null

    /**
     * True while this binding has unapplied bits or the included list layout reports pending work
     * of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (listLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x8 is inside both masks that executeBindings tests (0xe and 0xa), so a full invalidation
     * refreshes both the watcher and the empty-text styling. The list layout is invalidated too
     * because it is executed from this binding.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        listLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Local ids 1 and 2 match the updateRegistration calls for the view model and its isLoading
     * field, and 0 is handled as the list layout. Returning true means a rebind is needed.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeListLayout(
                    `object` as ActivityListBinding?,
                    fieldId
                )
            }
            1 -> {
                return onChangeViewModel(`object` as SearchViewModel?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsLoading(
                    `object` as ObservableBoolean?,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeListLayout(listLayout: ActivityListBinding?, fieldId: Int): Boolean {
        // Only a whole-object change (BR._all) marks a bit. Notifications about a single named
        // property are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel(viewModel: SearchViewModel?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(
        ViewModelIsLoading: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        // ObservableBoolean.set notifies with BR._all, so each change to isLoading lands here and
        // sets 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The included layout gets the same lifecycle owner as this binding.
        listLayout.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Reading and zeroing under one lock means that a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull:
                OnTextChangedImpl? = null
        var viewModelIsLoadingGetBoolean = false
        var colorAaaaaaAndroidColorDarkerGray = 0
        var doubleNullColorAccentObjectNullColorAccentPrimary = 0
        var viewModel: SearchViewModel? = this.viewModel
        var viewModelIsLoading: ObservableBoolean? = null
        // 0xe covers the view model, isLoading and a full invalidation, and any of these means the
        // loading state must be read again.
        if (dirtyFlags and 0xeL != 0L) {


            if (viewModel != null) {
                viewModelIsLoading = viewModel.isLoading
            }
            // Re-registers local id 2 on the current isLoading object, so observation moves off
            // the old one when the view model changes. With no view model it registers null, and
            // isLoading reads as false.
            updateRegistration(2, viewModelIsLoading)


            if (viewModelIsLoading != null) {
                viewModelIsLoadingGetBoolean = viewModelIsLoading.get()
            }
            // The branch taken is recorded as bits 0x20 and 0x80 for true or 0x10 and 0x40 for
            // false. The rest of this method tests only 0xe and 0xa.
            if (dirtyFlags and 0xeL != 0L) {
                if (viewModelIsLoadingGetBoolean) {
                    dirtyFlags = dirtyFlags or 160L
                } else {
                    dirtyFlags = dirtyFlags or 80L
                }
            }


            // Example: isLoading true selects color_ffd308 for the tint and theme_1 for the text,
            // while false selects color_aaaaaa and white.
            colorAaaaaaAndroidColorDarkerGray =
                ViewDataBinding.getColorFromResource(
                    emptyText,
                    if (viewModelIsLoadingGetBoolean) com.galvafen.base.R.color.color_ffd308 else com.galvafen.base.R.color.color_aaaaaa
                )
            doubleNullColorAccentObjectNullColorAccentPrimary =
                ViewDataBinding.getColorFromResource(
                    emptyText,
                    if (viewModelIsLoadingGetBoolean) com.galvafen.base.R.color.theme_1 else com.rich.oauth.R.color.white
                )
        }
        // 0xa is the view model or a full invalidation, so a change to isLoading alone leaves the
        // text watcher untouched.
        if (dirtyFlags and 0xaL != 0L) {


            if (viewModel != null) {


                // With a null view model the listener stays null and is passed on as null below.
                androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull =
                    mViewModelSearchInputAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged
                if (androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull == null) {
                    androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull =
                        OnTextChangedImpl()
                    mViewModelSearchInputAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged =
                        androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull
                }
                androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull
                    .value = viewModel
            }
        }
        if (dirtyFlags and 0xaL != 0L) {
            // Only the on-change callback is supplied, and the before and after callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(
                searchInput,
                null,
                androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedJavaLangObjectNull,
                null, null
            )
        }
        if (dirtyFlags and 0xeL != 0L) {
            // View.setBackgroundTintList needs API 21, so older builds keep the default background
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                emptyText.setBackgroundTintList(
                    Converters.convertColorToColorStateList(
                        colorAaaaaaAndroidColorDarkerGray
                    )
                )
            }
            // The empty-text view is enabled only while isLoading is true, which the watcher sets
            // whenever the input is non-empty.
            emptyText.setEnabled(viewModelIsLoadingGetBoolean)
            emptyText.setTextColor(doubleNullColorAccentObjectNullColorAccentPrimary)
        }
        // Runs the included list layout's pending bindings after this binding's own views.
        executeBindingsOn(listLayout)
    }


    /**
     * Registers the new view model at local id 1 so that its whole-object notifications set bit
     * 0x2. The views change on the next executeBindings, not inside this call.
     */
    override fun setViewModel(ViewModel: SearchViewModel?) {
        updateRegistration(1, ViewModel)
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(78)
        super.requestRebind()
    }

    /**
     * Carries search-input edits into the view model held in value. executeBindings assigns value
     * before the listener is passed to setTextWatcher.
     */
    class OnTextChangedImpl :
        TextViewBindingAdapter.OnTextChanged {
        var value: SearchViewModel? = null

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            value!!.nickname = s.toString()
            val nullableBooleanValueInt =
                        s.length > 0
            // Example: typing "a" sets isLoading true, and its notification marks bit 0x4. The
            // next pass then enables the empty-text view with the color_ffd308 tint, and clearing
            // the field sets the flag false again.
            value!!.isLoading.set(nullableBooleanValueInt)
        }

    }


    companion object {
        /**
         * There is one included layout, activity_list, placed inside root slot 0 and stored at
         * slot 3 of the six-slot array.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(6)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("activity_list"),
                intArrayOf(3),
                intArrayOf(R.layout.activity_list)
            )
            // These views are found by id instead of by tag, and slot 5 becomes the cancel view
            // that is handed to the base class.
            sViewsWithIds.put(R.id._title, 4)
            sViewsWithIds.put(R.id.cancel, 5)
        }
    }
}
