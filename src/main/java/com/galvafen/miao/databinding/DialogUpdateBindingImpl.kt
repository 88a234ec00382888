/*
 * Binds an app-update dialog to two inputs, a download progress number and an AppVersionBean. Each
 * setter stores its value, sets a dirty bit under the object lock and asks for a rebind.
 * executeBindings then takes the bits and recomputes only the affected group: progress drives the
 * bar and the download group, and the version drives the icon and three texts. The constructor
 * maps the views first and then calls invalidateAll, so the first pass fills every view.
 */
package com.galvafen.miao.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galvafen.maozhua.api.bean.AppVersionBean
import com.galvafen.miao.R
import com.galvafen.views.setVisible

/**
 * The view array comes from mapBindings, and six of its slots are cast and handed to
 * DialogUpdateBinding. Slot 0 is the root card, slot 5 is the download group, and slots 7 and 8
 * are found through sViewsWithIds.
 */
open class DialogUpdateBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : DialogUpdateBinding(component, view, os[6] as ImageView?, os[2] as AppCompatTextView?, os[4] as ProgressBar?, os[8] as TextView?, os[3] as TextView?, os[1] as AppCompatTextView?) {

    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val downloadGroup: Group

    /**
     * mapBindings walks the inflated tree into a nine-slot array, one slot per tagged or id-listed
     * view.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds))

    init {
        // Clearing each view's tag removes the layout markers that mapBindings used to locate the
        // views.
        this.icon.setTag(null)
        this.updateTitle.setTag(null)
        this.progressBar.setTag(null)
        (os[0] as CardView).setTag(null)
        this.downloadGroup = os[5] as Group
        this.downloadGroup.setTag(null)
        this.percentText.setTag(null)
        this.updateButton.setTag(null)
        this.setRootTag(view)
        this.invalidateAll()
    }

    final override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because bit 4 falls inside both the 0x5 and 0x6 tests
            // in executeBindings and so rebinds both groups at once.
            mDirtyFlags = 4
        }
        this.requestRebind()
    }

    final override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    final override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Ids 72 and 102 route to the two setters; any other id returns false, which reports it as
        // not handled.
        return when (variableId) {
            72 -> {
                setProgress(variable as Int?)
                true
            }
            102 -> {
                setVersion(variable as AppVersionBean?)
                true
            }
            else -> false
        }
    }

    final override fun setProgress(progress: Int?) {
        this.progress = progress
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(72)
        super.requestRebind()
    }

    final override fun setVersion(version: AppVersionBean?) {
        this.appVersion = version
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    /**
     * Nothing in this class calls updateRegistration, so no observable can mark a field dirty and
     * every change arrives through the setters.
     */
    public final override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    public final override fun executeBindings() {
        var dirtyFlags: Long = 0L
        // The flags are read and cleared in one locked step, so a setter called while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val progress1: Int? = this.progress
        val version: AppVersionBean? = this.appVersion
        var progressAboveZero: Boolean = false
        var progressAboveTen: Boolean = false
        val dirtyFlagsAndLong50: Long = dirtyFlags and 0x5L
        if (dirtyFlagsAndLong50 != 0L) {
            // safeUnbox turns a null progress into 0, which hides the download group.
            val progress: Int = ViewDataBinding.safeUnbox(progress1)
            progressAboveZero = progress > 0
            progressAboveTen = progress > 10
            if (dirtyFlagsAndLong50 != 0L) {
                dirtyFlags = if (progressAboveTen) {
                    dirtyFlags or 0x40L
                } else {
                    dirtyFlags or 0x20L
                }
            }
        }
        var appVersionVersionName: String? = null
        var appVersionDesc: String? = null
        var appVersionNotForce: Boolean = false
        var updateLabel: String? = null
        var versionNameIsEmpty: Boolean = false
        var versionDescIsEmpty: Boolean = false
        val dirtyFlagsAndLong60: Long = dirtyFlags and 0x6L
        if (dirtyFlagsAndLong60 != 0L) {
            var appVersionIsForceUpdate: Boolean = false
            // With a null version the force flag stays false and the name and desc stay null, so
            // the dialog shows the non-forced label and blank texts.
            if (version != null) {
                appVersionIsForceUpdate = version.isForceUpdate()
                appVersionVersionName = version.versionName
                appVersionDesc = version.desc
            }
            if (dirtyFlagsAndLong60 != 0L) {
                dirtyFlags = if (appVersionIsForceUpdate) {
                    dirtyFlags or 0x400L
                } else {
                    dirtyFlags or 0x200L
                }
            }
            appVersionNotForce = !appVersionIsForceUpdate
            // The label is one of two fixed strings, picked by the force flag.
            updateLabel = if (appVersionIsForceUpdate) "强制升级" else "立即升级"
            versionNameIsEmpty = TextUtils.isEmpty(appVersionVersionName)
            versionDescIsEmpty = TextUtils.isEmpty(appVersionDesc)
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = if (versionNameIsEmpty) {
                    dirtyFlags or 0x100L
                } else {
                    dirtyFlags or 0x80L
                }
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = if (versionDescIsEmpty) {
                    dirtyFlags or 0x10L
                } else {
                    dirtyFlags or 0x8L
                }
            }
        }
        val versionDirtyFlags: Long = dirtyFlags and 0x6L
        var descText: String? = null
        var versionText: String? = null
        if (versionDirtyFlags != 0L) {
            // A null or empty desc or version name is replaced by an empty string before it
            // reaches the views.
            descText = if (versionDescIsEmpty) "" else appVersionDesc
            versionText = if (versionNameIsEmpty) "" else appVersionVersionName
        }
        // Examples: progress 5 is above zero but not above 10, so the group shows and the bar sits
        // at 10; progress 40 puts the bar at 40; null or 0 hides the group and the bar still gets
        // 10.
        val progressDirtyFlags: Long = dirtyFlags and 0x5L
        // the bar never shows less than 10
        val shownProgress: Int = if (progressDirtyFlags != 0L) ViewDataBinding.safeUnbox(if (progressAboveTen) progress1 else 10) else 0
        if (versionDirtyFlags != 0L) {
            // The icon is visible only when the update is not forced.
            this.icon.setVisible(appVersionNotForce)
            TextViewBindingAdapter.setText(this.updateTitle, descText)
            TextViewBindingAdapter.setText(this.percentText, updateLabel)
            TextViewBindingAdapter.setText(this.updateButton, versionText)
        }
        if (progressDirtyFlags != 0L) {
            // The true argument makes the bar animate to the new value.
            this.progressBar.setProgress(shownProgress, true)
            this.downloadGroup.setVisible(progressAboveZero)
        }
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.top_image, 7)
            sViewsWithIds.put(R.id.downloadProgressContent, 8)
        }
    }
}
