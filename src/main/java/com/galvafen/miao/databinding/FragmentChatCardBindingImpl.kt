/*
 * Binds a chat-card fragment's views to a ChatCardViewMode and the observables it exposes: the
 * notBBAi boolean, the normalUserFlag int and its city and header values. The class registers
 * listeners on those observables with updateRegistration, and onFieldChange turns each
 * notification into a dirty bit. executeBindings recomputes only the views whose masks meet those
 * bits. An included input-ad binding is kept as a child, so invalidation, pending checks,
 * lifecycle owner and execution are all passed on to it.
 */
package com.galvafen.miao.databinding

import android.graphics.Color
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.galvafen.miao.R
import com.galvafen.miao.components.CardInputBarView
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserHeaderView
import com.galvafen.miao.home.chat.ChatCardViewMode
import com.galvafen.views.MyRecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvafen.views.setShapeBackground
import com.galvafen.views.setVisible

/**
 * Slots 9 to 13 come from sIncludes and sViewsWithIds; the rest are tagged views in the root
 * layout.
 */
open class FragmentChatCardBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FragmentChatCardBinding(component, view, os[9] as IncludeInputAdBinding?, os[12] as CardInputBarView?, os[3] as ImageView?, os[6] as LinearLayoutCompat?, os[4] as AppCompatImageView?, os[11] as MyRecyclerView?, os[5] as AppCompatTextView?, os[2] as TextView?, os[1] as UserHeaderView?, os[13] as SwipeRefreshLayout?) {

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val containerLayout: FrameLayout

    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewsWithIds))

    init {
        // Registers the included input-ad binding as a child, so it follows this binding's
        // rebinds.
        this.setContainedBinding(this.inputAd)
        this.imageView.setTag(null)
        this.linearLayout.setTag(null)
        val view5: Any? = os[8]
        // The background include in slot 8 is bound only when present, and no reference to it is
        // kept.
        if (view5 != null) IncludeBackgroundBinding.bind(view5 as View)
        (os[0] as ConstraintLayout).setTag(null)
        this.containerLayout = os[7] as FrameLayout
        this.containerLayout.setTag(null)
        this.actionImage.setTag(null)
        this.cityView.setTag(null)
        this.subtitle.setTag(null)
        this.userHeader.setTag(null)
        this.setRootTag(view)
        this.invalidateAll()
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x40 lies inside every mask tested in executeBindings, so all the views are
            // rebound.
            mDirtyFlags = 0x40
        }
        inputAd.invalidateAll()
        this.requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        // Pending work in the child counts too, so the parent is not treated as clean while the
        // input ad still needs a pass.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return if (inputAd.hasPendingBindings()) true else false
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            43 -> {
                this.hasNextCard = variable as Boolean?
                true
            }
            102 -> {
                setViewMode(variable as ChatCardViewMode?)
                true
            }
            else -> false
        }
    }

    final override fun setViewMode(viewMode: ChatCardViewMode?) {
        // The binding listens to the view mode itself under local id 1; calling this again moves
        // that listener to the new object.
        this.updateRegistration(1, viewMode)
        this.viewMode = viewMode
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    final override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The lifecycle owner is passed on so the included binding observes with the same owner.
        inputAd.setLifecycleOwner(lifecycleOwner)
    }

    public final override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // The local ids match the slots used in updateRegistration: 0 for notBBAi, 1 for the view
        // mode and 2 for normalUserFlag.
        return when (localFieldId) {
            0 -> onChangeContentVisible((observable as ObservableBoolean?), fieldId)
            1 -> onChangeViewMode((observable as ChatCardViewMode?), fieldId)
            2 -> onChangeInputMode((observable as ObservableInt?), fieldId)
            3 -> onChangeInputAd((observable as IncludeInputAdBinding?), fieldId)
            else -> false
        }
    }

    private fun onChangeContentVisible(contentVisible: ObservableBoolean?, fieldId: Int): Boolean {
        return when (fieldId) {
            // Field id 0 is the whole-object change that data binding sends for an observable
            // primitive.
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeViewMode(viewMode: ChatCardViewMode?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                true
            }
            // Bit 0x20 falls only in the 0x67, 0x63 and 0x62 masks, so this property change
            // recomputes just the city text and the city visibility.
            59 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeInputMode(inputMode: ObservableInt?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                true
            }
            else -> false
        }
    }

    private fun onChangeInputAd(inputAd: IncludeInputAdBinding?, fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                true
            }
            else -> false
        }
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewMode: ChatCardViewMode? = this.viewMode
        var contentVisible: ObservableBoolean? = null
        var contentVisibleGet: Boolean = false
        var hideImage: Boolean = false
        var userHeaderParams: UserHeaderParams? = null
        var displayCity: String? = null
        var hasDisplayCity: Boolean = false
        var showInputAd: Boolean = false
        var showContainer: Boolean = false
        if ((dirtyFlags and 0x67L) != 0L) {
            if ((dirtyFlags and 0x43L) != 0L) {
                // The registration is renewed on each pass so the listener tracks the current
                // notBBAi object; with a null view mode it registers null and the visibility reads
                // as false.
                if (viewMode != null) contentVisible = viewMode.notBBAi
                updateRegistration(0, contentVisible)
                if (contentVisible != null) {
                    contentVisibleGet = contentVisible.get()
                }
                // Hidden content therefore makes the image invisible and hides the action image
                // and the subtitle.
                hideImage = !contentVisibleGet
            }
            if ((dirtyFlags and 0x42L) != 0L && viewMode != null) {
                userHeaderParams = viewMode.getUserHeaderParams()
            }
            val cityDirtyFlags: Long = dirtyFlags and 0x63L
            if (cityDirtyFlags != 0L) {
                if (viewMode != null) displayCity = viewMode.displayCity
                // TextUtils.isEmpty treats null and an empty string the same, so either one leaves
                // hasDisplayCity false.
                hasDisplayCity = !TextUtils.isEmpty(displayCity)
                if (cityDirtyFlags != 0L) {
                    dirtyFlags = if (hasDisplayCity) {
                        dirtyFlags or 0x100L
                    } else {
                        dirtyFlags or 0x80L
                    }
                }
            }
            if ((dirtyFlags and 0x46L) != 0L) {
                val inputMode: ObservableInt? = viewMode?.normalUserFlag
                updateRegistration(2, inputMode)
                var inputModeGet: Int = 0
                if (inputMode != null) {
                    inputModeGet = inputMode.get()
                }
                // Examples: a flag of 0 shows the container and hides the ad, 1 does the reverse,
                // and any other value such as 2 hides both; a null view mode reads as 0.
                showContainer = inputModeGet == 0
                showInputAd = inputModeGet == 1
            }
        }
        // When a city is present, notBBAi is read here even if the 0x43 block was skipped. For
        // example, if only property 59 changed (flags 0x20), this read still gives showCity the
        // current visibility rather than false.
        if ((dirtyFlags and 0x100L) != 0L) {
            if (viewMode != null) {
                contentVisible = viewMode.notBBAi
            }
            this.updateRegistration(0, contentVisible)
            if (contentVisible != null) {
                contentVisibleGet = contentVisible.get()
            }
        }
        // Example: the city is set but notBBAi is false, so the city view is hidden; if the city
        // is empty it is hidden whatever the visibility.
        val cityDirtyFlags: Long = dirtyFlags and 0x63L
        // the city is shown only when it is set and the content is visible
        val showCity: Boolean = if (cityDirtyFlags != 0L && hasDisplayCity) contentVisibleGet else false
        if ((dirtyFlags and 0x46L) != 0L) {
            this.inputAd.root.setVisible(showInputAd)
            this.containerLayout.setVisible(showContainer)
        }
        if ((dirtyFlags and 0x43L) != 0L) {
            // The image uses INVISIBLE directly, while the other views are switched through the
            // setVisible extension.
            this.imageView.setVisibility(if (hideImage) View.INVISIBLE else View.VISIBLE)
            this.actionImage.setVisible(contentVisibleGet)
            this.subtitle.setVisible(contentVisibleGet)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // The city text is written whenever the view mode or property 59 changes, even while
            // the view itself stays hidden.
            this.cityView.setText(displayCity)
        }
        if (cityDirtyFlags != 0L) {
            this.cityView.setVisible(showCity)
        }
        if ((dirtyFlags and 0x40L) != 0L) {
            // The rounded background depends on no variable, so it is applied only on a full
            // rebind.
            setShapeBackground(this.cityView, 12.0f, null, null, Color.parseColor("#42FFFFFF"))
        }
        if ((dirtyFlags and 0x42L) != 0L) {
            this.userHeader.params = userHeaderParams
        }
        // This runs the child's own pending bindings on every pass of the parent.
        ViewDataBinding.executeBindingsOn(this.inputAd)
    }

    companion object {

        /**
         * Slot 6 (the LinearLayoutCompat) holds the include_input_ad layout, whose binding goes
         * into slot 9.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(14)

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(6, arrayOf("include_input_ad"), intArrayOf(9), intArrayOf(R.layout.include_input_ad))
            sViewsWithIds.put(R.id.v_top, 10)
            sViewsWithIds.put(R.id.rv, 11)
            sViewsWithIds.put(R.id.inputBar, 12)
            sViewsWithIds.put(R.id.swipe, 13)
        }
    }

}
