/*
 * Binds another user's profile header from UserHeaderParams and a FollowStatusBean, set through
 * setVariable with ids 67 and 26. Each sets its bit in mDirtyFlags (0x2 params, 0x4 follow status)
 * and requests a rebind, while invalidateAll sets only 0x8. executeBindings takes and clears the
 * flags under a lock, then updates the user-info views on mask 0xA and the follow views on mask
 * 0xC. The nested nickname binding receives the user info and lifecycle owner, gets fixed values
 * on full invalidation, and is executed at the end of every pass.
 */
package com.galvafen.miao.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.components.UserHeaderParams
import com.galvafen.miao.components.UserHeaderView
import com.galvafen.views.setVisible

/**
 * mapBindings fills fourteen slots. Slots 2 to 7, 9, 11 and 12 go to the base class, slot 1
 * becomes imvBackground, and slot 0 is the root layout. Slot 8 is bound separately in init, and
 * slots 10 and 13 are mapped but not passed on.
 */
class ItemOtherUserInfoHeaderBindingImpl private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        os: Array<Any?>
) : ItemOtherUserInfoHeaderBinding(bindingComponent, root,
        os[11] as View?, os[12] as View?, os[6] as AppCompatTextView?, os[3] as AppCompatImageView?, os[4] as View?, os[9] as IncludeNicknameBinding?, os[5] as AppCompatTextView?, os[7] as AppCompatTextView?, os[2] as UserHeaderView?
) {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap)
    )

    private companion object {
        private val includedLayouts = ViewDataBinding.IncludedLayouts(14)
        private val viewIdMap = SparseIntArray()

        init {
            // Slot 9 in the layout at index 0 is the include_nickname layout, bound as the nested
            // IncludeNicknameBinding.
            includedLayouts.setIncludes(
                    0, arrayOf("include_nickname"), intArrayOf(9),
                    intArrayOf(R.layout.include_nickname))
            // These views are found by id; each number is their slot in the fourteen-entry os
            // array.
            viewIdMap.put(R.id.layout_user_labels, 8)
            viewIdMap.put(R.id.rvMedal, 10)
            viewIdMap.put(R.id._view_bottom, 11)
            viewIdMap.put(R.id._view_bottom_perch, 12)
            viewIdMap.put(R.id._dynamic_title, 13)
        }
    }

    /**
     * Starts with all bits set until the init block's invalidateAll replaces them with 0x8.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Holds slot 1, which the base class is not handed; executeBindings loads the homepage
     * background into it.
     */
    @JvmField
    val imvBackground: AppCompatImageView

    init {
        // Slot 8 is bound only when the view was found, and the resulting binding is not kept.
        os[8]?.let {
            LayoutUserLabelListBinding.bind(it as View)
        }
        this.descriptionView.setTag(null)
        this.mutualTag.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        this.imvBackground = os[1] as AppCompatImageView
        this.imvBackground.setTag(null)
        this.followClickArea.setTag(null)
        setContainedBinding(this.nicknameBinding)
        this.remarkView.setTag(null)
        this.followButton.setTag(null)
        this.headerView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * 0x8 is part of both view masks, 0xA and 0xC, so a full invalidation runs every block in
     * executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        nicknameBinding.invalidateAll()
        requestRebind()
    }

    /**
     * True while this binding or the nested nickname binding has unapplied work.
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
     * Handles both variables inline: id 67 stores header params with bit 0x2, id 26 stores the
     * follow status with bit 0x4, and any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (67 == variableId) {
            this.headerParams = variable as UserHeaderParams?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(67)
            super.requestRebind()
        } else if (26 == variableId) {
            this.followStatus = variable as FollowStatusBean?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(26)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Passes the owner on so the nested binding uses the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        nicknameBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only local field 0, the nested binding, is observed. Field id 0 marks bit 0x1 and returns
     * true.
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
     * Copies and clears the flags under the lock, so changes made during the pass schedule a new
     * one instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        val headerParams: UserHeaderParams? = this.headerParams
        val followStatus: FollowStatusBean? = this.followStatus

        var userInfo: UserInfo? = null
        var userInfoBackground: String? = null
        var userInfoDescription: String? = null
        var nicknameText: String? = null
        var hasRemarkName = false
        var hasDescription = false

        // Mask 0xA: header params changed or full invalidation. A null headerParams or userInfo
        // leaves every string null and both visibility flags false.
        if (dirtyFlags and 0xAL != 0L) {
            if (headerParams != null) {
                userInfo = headerParams.userInfo
            }

            var userInfoRemarkName: String? = null
            var userInfoNickname: String? = null
            if (userInfo != null) {
                userInfoBackground = userInfo.homepageBackground
                userInfoRemarkName = userInfo.remarkName
                userInfoDescription = userInfo.description
                userInfoNickname = userInfo.nickname
            }

            // TextUtils.isEmpty is true for null and for zero length, so either one hides
            // remarkView or descriptionView.
            val remarkNameEmpty = TextUtils.isEmpty(userInfoRemarkName)
            val descriptionEmpty = TextUtils.isEmpty(userInfoDescription)
            // The nickname is appended to a fixed prefix. The result goes into remarkView, whose
            // visibility follows the remark name, not the nickname.
            nicknameText = "\u6635\u79f0\uff1a" + userInfoNickname
            hasRemarkName = !remarkNameEmpty
            hasDescription = !descriptionEmpty
        }

        var followButtonText: String? = null
        var localBooleanFollowStatusBeanMutual = false
        var hasFollowStatus = false
        var followedFollowStatusBean = false

        // Mask 0xC: follow status changed or full invalidation. With a null status the button is
        // hidden, status stays 0, and meFollowed stays false, so the button ends up selected.
        if (dirtyFlags and 0xCL != 0L) {
            val followStatusBeanMutual = FollowStatusBean.status_Mutual
            var followStatusBeanStatus = 0
            var followStatusBeanMeFollowed = false
            if (followStatus != null) {
                followStatusBeanStatus = followStatus.status
                followButtonText = followStatus.centerBtnContent()
                followStatusBeanMeFollowed = followStatus.meFollowed
            }

            hasFollowStatus = followStatus != null
            // Example: a status equal to FollowStatusBean.status_Mutual shows mutualTag and makes
            // followClickArea and the nickname root clickable. Any other status hides the tag and
            // makes both unclickable.
            localBooleanFollowStatusBeanMutual = followStatusBeanStatus == followStatusBeanMutual
            // followButton is selected exactly when meFollowed is false.
            followedFollowStatusBean = !followStatusBeanMeFollowed
        }

        if (dirtyFlags and 0xAL != 0L) {
            TextViewBindingAdapter.setText(descriptionView, userInfoDescription)
            descriptionView.setVisible(hasDescription)
            // The same default drawable serves as placeholder and error image. The background URL
            // is passed on as read, including null.
            imvBackground.loadOssImgUrl(userInfoBackground,
                    placeholder = AppCompatResources.getDrawable(imvBackground.context, R.drawable.background_group_default),
                    errorDrawable = AppCompatResources.getDrawable(imvBackground.context, R.drawable.background_group_default))
            nicknameBinding.setUserInfo(userInfo)
            TextViewBindingAdapter.setText(remarkView, nicknameText)
            remarkView.setVisible(hasRemarkName)
            headerView.params = headerParams
        }

        if (dirtyFlags and 0xCL != 0L) {
            mutualTag.setVisible(localBooleanFollowStatusBeanMutual)
            followClickArea.isClickable = localBooleanFollowStatusBeanMutual
            nicknameBinding.root.isClickable = localBooleanFollowStatusBeanMutual
            TextViewBindingAdapter.setText(followButton, followButtonText)
            followButton.isSelected = followedFollowStatusBean
            followButton.setVisible(hasFollowStatus)
        }

        // These constants reach the nickname binding only on full invalidation, not when a
        // variable changes.
        if (dirtyFlags and 0x8L != 0L) {
            nicknameBinding.setVip(true)
            nicknameBinding.setLevel(ViewDataBinding.getColorFromResource(root, com.rich.oauth.R.color.white))
            nicknameBinding.setAge(16)
        }
        // Executes the nested binding's pending work within this same pass.
        ViewDataBinding.executeBindingsOn(nicknameBinding)
    }
}
