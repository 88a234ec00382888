/*
 * Binds one follow-list row from a FollowUserBean, a position and UserHeaderParams. Each setter
 * stores its value, ORs its own bit into mDirtyFlags (0x2 user, 0x4 position, 0x8 header params)
 * and requests a rebind. executeBindings later takes and clears those bits in one locked step and
 * writes only to views whose mask overlaps them, while bits from 0x80 upward are set inside that
 * pass only to choose branches. The included nickname binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.galvafen.miao.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.FollowUserBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserHeaderView
import com.galvafen.views.setVisible

/**
 * The os array comes from mapBindings: slots 1 to 6 and 8 are cast into the base class's views and
 * nested nickname binding, slot 0 is the root ConstraintLayout, and slot 7 is mapped but not
 * passed on.
 */
class ItemFollowBindingImpl private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        os: Array<Any?>
) : ItemFollowBinding(bindingComponent, root,
        os[1] as UserHeaderView?, os[4] as AppCompatTextView?, os[3] as AppCompatTextView?, os[6] as View?, os[2] as AppCompatImageView?, os[8] as View?, os[5] as IncludeNicknameBinding?
) {

    /**
     * mapBindings walks root and fills nine slots, finding the nested layout through
     * includedLayouts and the id-only views through viewIdMap.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap)
    )

    private companion object {
        private val includedLayouts = ViewDataBinding.IncludedLayouts(9)
        private val viewIdMap = SparseIntArray()

        init {
            // In the layout at index 0, slot 5 holds include_nickname, which mapBindings binds as
            // an IncludeNicknameBinding.
            includedLayouts.setIncludes(
                    0, arrayOf("include_nickname"), intArrayOf(5),
                    intArrayOf(R.layout.include_nickname))
            // These views are found by id; each number is their slot in the nine-entry os array.
            viewIdMap.put(R.id.followItem, 6)
            viewIdMap.put(R.id.imvMore, 7)
            viewIdMap.put(R.id.moreItem, 8)
        }
    }

    /**
     * Pending-change bits; starts with all bits set, and the init block's invalidateAll narrows it
     * to 0x10.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        // The mapping tags on the bound views are cleared, the root is tagged with this binding,
        // and invalidateAll schedules the first full bind.
        this.headerView.setTag(null)
        this.nameView.setTag(null)
        this.subtitleView.setTag(null)
        this.iconView.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        setContainedBinding(this.nicknameBinding)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Assigns 0x10 instead of OR-ing. Every view block in executeBindings tests a mask containing
     * 0x10, so this bit alone makes them all run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        nicknameBinding.invalidateAll()
        requestRebind()
    }

    /**
     * True while this binding has unapplied bits or the nested nickname binding still has its own
     * pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (nicknameBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Routes variable ids 14, 13 and 97 to their typed setters. Any other id returns false so the
     * caller knows it was not handled; a value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (14 == variableId) {
            setUser(variable as FollowUserBean?)
        } else if (13 == variableId) {
            setPosition(variable as Int?)
        } else if (97 == variableId) {
            setHeaderParams(variable as UserHeaderParams?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each setter stores the value, marks its bit under the lock, notifies observers of its id and
     * schedules executeBindings.
     */
    override fun setUser(user: FollowUserBean?) {
        this.mUser = user
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.mPosition = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    override fun setHeaderParams(headerParams: UserHeaderParams?) {
        this.mHeaderParams = headerParams
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    /**
     * Forwards the owner so the nested binding uses the same lifecycle as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        nicknameBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only local field 0, the nested nickname binding, is observed. A change reported with field
     * id 0 sets bit 0x1 and returns true.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeNicknameBinding(observable as IncludeNicknameBinding?, fieldId)
            }
        }
        return false
    }

    private fun onChangeNicknameBinding(binding: IncludeNicknameBinding?, fieldId: Int): Boolean {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Copies and clears the flags under the lock, so a setter called during the bind marks new
     * work instead of losing it. Derived values are then computed and written only where the
     * copied bits match.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val user: FollowUserBean? = this.user
        val position: Int? = this.position
        val headerParams: UserHeaderParams? = this.headerParams
        var followStatus: FollowStatusBean? = null
        var userInfo: UserInfo? = null
        var followStatusBeanStatus = 0
        var isMine = false
        var followed = false
        var bindFlag = false

        // Mask 0x12 means the user changed or a full invalidation. With a null user, every field
        // keeps its null, 0 or false default.
        if (dirtyFlags and 0x12L != 0L) {
            var workId: Long? = null
            if (user != null) {
                userInfo = user.user
                workId = user.workId
                bindFlag = user.badge
                followStatus = user.followStatusBean
            }
            // safeUnbox turns a null workId into 0, so a missing user or workId makes isMine true
            // and hides the subtitle below.
            val localInteger = ViewDataBinding.safeUnbox(workId)

            if (followStatus != null) {
                followStatusBeanStatus = followStatus.status
            }

            isMine = localInteger == 0L
            // Example: status 3 makes followed true and sets branch bit 0x100. Any other status,
            // including the default 0 from a null follow status, sets 0x80.
            followed = followStatusBeanStatus == 3

            if (dirtyFlags and 0x12L != 0L) {
                if (followed) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
        }

        // position == 1
        var doPattern = false
        if (dirtyFlags and 0x16L != 0L) {
            // Example: position 1 sets doPattern and bit 0x4000. Null unboxes to 0 and, like any
            // other position, sets 0x2000.
            doPattern = ViewDataBinding.safeUnbox(position) == 1
            if (dirtyFlags and 0x16L != 0L) {
                if (doPattern) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
        }

        // When only the position changed (bit 0x4), the user block above was skipped. This
        // re-reads the follow status so followed is correct for the position-1 case.
        if (dirtyFlags and 0x4000L != 0L) {
            if (user != null) {
                followStatus = user.followStatusBean
            }
            if (followStatus != null) {
                followStatusBeanStatus = followStatus.status
            }
            followed = followStatusBeanStatus == 3
            if (dirtyFlags and 0x12L != 0L) {
                if (followed) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
        }

        // position == 1 && followed
        var doPattern1 = false
        if (dirtyFlags and 0x16L != 0L) {
            // doPattern1 is true only at position 1 with status 3 and sets 0x1000. Otherwise 0x800
            // is set, which makes the next block fetch followBtnContent.
            doPattern1 = if (doPattern) followed else false
            if (dirtyFlags and 0x16L != 0L) {
                if (doPattern1) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
        }

        var followStatusBeanButtonText: String? = null
        if (dirtyFlags and 0x800L != 0L) {
            if (user != null) {
                followStatus = user.followStatusBean
            }
            if (followStatus != null) {
                followStatusBeanButtonText = followStatus.followBtnContent()
            }
        }

        // Requires branch bit 0x80, meaning not followed, together with status 1.
        val followedOneSide = dirtyFlags and 0x80L != 0L && followStatusBeanStatus == 1

        var nameViewBackground: Drawable? = null
        var nameViewTextColor = 0
        if (dirtyFlags and 0x12L != 0L) {
            // grey button once any follow relation exists
            var grayButton = true
            if (!followed) {
                grayButton = followedOneSide
            }
            if (dirtyFlags and 0x12L != 0L) {
                dirtyFlags = dirtyFlags or if (grayButton) 0x440L else 0x220L
            }
            nameViewBackground = AppCompatResources.getDrawable(nameView.context,
                    if (grayButton) R.drawable.btn_circle_20 else com.galvafen.views.R.drawable.btn_circle_20_ffe163)
            nameViewTextColor = ViewDataBinding.getColorFromResource(nameView,
                    if (grayButton) com.galvafen.base.R.color.color_848484 else com.galvafen.base.R.color.theme_1)
        }

        var nameViewStringValue: String? = null
        if (dirtyFlags and 0x16L != 0L) {
            // At position 1 with status 3 the text is a fixed literal. Otherwise it is
            // followBtnContent, or null when there is no follow status.
            nameViewStringValue = if (doPattern1) "发消息" else followStatusBeanButtonText
        }

        // Header params are applied on their own bit 0x8 or on full invalidation.
        if (dirtyFlags and 0x18L != 0L) {
            headerView.params = headerParams
        }
        if (dirtyFlags and 0x12L != 0L) {
            ViewBindingAdapter.setBackground(nameView, nameViewBackground)
            nameView.setTextColor(nameViewTextColor)
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
            subtitleView.visibility = if (isMine) View.INVISIBLE else View.VISIBLE
            iconView.setVisible(bindFlag)
            nicknameBinding.setUserInfo(userInfo)
        }
        if (dirtyFlags and 0x16L != 0L) {
            TextViewBindingAdapter.setText(nameView, nameViewStringValue)
        }
        // These constant values reach the nickname binding only on full invalidation, not after
        // later variable changes.
        if (dirtyFlags and 0x10L != 0L) {
            nicknameBinding.setVip(true)
            nicknameBinding.setFollowed(true)
            nicknameBinding.setLevel(ViewDataBinding.getColorFromResource(root, com.galvafen.base.R.color.theme_1))
            nicknameBinding.setAge(14)
        }
        // Runs the nested binding's pending work in this same pass, after its variables were set
        // above.
        ViewDataBinding.executeBindingsOn(nicknameBinding)
    }

}
