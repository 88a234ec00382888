/*
 * Shows a user's name row by binding a UserInfo and six scalar layout variables to a gender-icon
 * avatar, a name text view, a VIP logo and two marker views. Each setter stores its value, ORs one
 * low bit into mDirtyFlags (0x1 through 0x40, with 0x80 for a full invalidation) and requests a
 * rebind. executeBindings takes those bits under the lock and derives booleans from the user. It
 * records each decision as a higher branch bit (0x100 and up), so later steps read a user property
 * only when the branch that needs it was chosen. Only views whose inputs changed are written.
 */
package com.galvafen.miao.databinding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.R
import com.galvafen.miao.extension.setBoldStyle
import com.galvafen.views.setVisible

/**
 * Slot 0 is the root ConstraintLayout, and slots 1 to 5 are the image and text views passed to the
 * base class in this order.
 */
class IncludeNicknameBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) :
    IncludeNicknameBinding(
        bindingComponent, root, os[1] as AppCompatImageView,
        os[3] as AppCompatTextView,
        os[4] as AppCompatImageView, os[5] as AppCompatImageView,
        os[2] as AppCompatImageView
    ) {

    /**
     * Starts with every bit set, and the invalidateAll in init then narrows it to 0x80.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The root comes before the binding component here, unlike in the private constructor.
     * mapBindings fills six slots with no includes and no id lookups.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null)
    )

    /**
     * Clears the tags used for mapping and marks everything dirty so that the first pass binds
     * every view.
     */
    init {
        this.avator.setTag(null)
        this.nameView.setTag(null)
        this.thirdRow.setTag(null)
        this.thirdRowRight.setTag(null)
        this.thirdRowsuccess.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)

        setRootTag(root)
        invalidateAll()
    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Values of the layout variables that have no abstract setter in the base class.
    private var mHideAvatar: Boolean? = null
    private var mBold: Boolean? = null
    private var mTextSize: Int? = null
    private var mNormalColor: Int? = null
    private var mVipTextColor: Boolean? = null
    private var mUseNickname: Boolean? = null

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val userInfo: UserInfo? = mUserInfo
        val hideAvatar: Boolean? = mHideAvatar
        val bold: Boolean? = mBold
        val textSize: Int? = mTextSize
        val normalColor: Int? = mNormalColor
        val vipTextColor: Boolean? = mVipTextColor
        val useNickname: Boolean? = mUseNickname
        var text: CharSequence? = null
        val defaultTextColor = 0
        var memberBySVip: Boolean
        var officialTag: Boolean
        var genderDrawable: Drawable?
        var vipDrawable: Drawable?
        var userVip: Boolean
        var genderValid: Boolean
        var showVipLogo: Boolean
        // 0xb1 is user info, the setLevel value, the setFollowed value or a full invalidation. Any
        // of these can change whether the user counts as VIP and so change the name color.
        if (dirtyFlags and 0xb1L != 0L) {
            val userInfoDirty = dirtyFlags and 0x81L
            // Only a user change or a full pass (0x81) reads the icons and flags again. With a
            // null user every flag is false, so the avatar and the VIP logo are hidden.
            if (userInfoDirty != 0L) {
                val boy: Boolean
                if (userInfo != null) {
                    genderValid = userInfo.isGenderValid
                    showVipLogo = userInfo.isUserVip()
                    boy = userInfo.isBoy
                    memberBySVip = userInfo.isMemberBySVip()
                    officialTag = userInfo.isOfficialTag
                } else {
                    genderValid = false
                    showVipLogo = false
                    boy = false
                    memberBySVip = false
                    officialTag = false
                }
                if (userInfoDirty != 0L) {
                    // Bit 0x200000 records a boy and 0x100000 any other user.
                    dirtyFlags = dirtyFlags or (if (boy) 2097152L else 1048576L)
                }
                if (dirtyFlags and 0x81L != 0L) {
                    if (memberBySVip) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                if (dirtyFlags and 0x8000L != 0L) {
                    if (memberBySVip) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
                if (dirtyFlags and 0x81L != 0L) {
                    if (officialTag) {
                        dirtyFlags = dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000L
                    }
                }
                // The avatar gets ic_boy or ic_girl, but its visibility comes from genderValid,
                // not from this choice.
                genderDrawable = AppCompatResources.getDrawable(
                    avator.context,
                    if (boy) R.drawable.ic_boy else R.drawable.ic_girl
                )
                // Example: an SVIP user gets ic_svip_logo and any other user gets ic_vip_logo. The
                // logo is shown only when isUserVip is true.
                vipDrawable = if (memberBySVip) {
                    AppCompatResources.getDrawable(thirdRowsuccess.context, R.drawable.ic_svip_logo)
                } else {
                    AppCompatResources.getDrawable(thirdRowsuccess.context, R.drawable.ic_vip_logo)
                }
            } else {
                // When only a color variable changed, these stay empty or false. They are applied
                // only under 0x81, so the views keep their last values.
                vipDrawable = null
                genderDrawable = null
                genderValid = false
                showVipLogo = false
                memberBySVip = false
                officialTag = false
            }
            if (userInfo != null) {
                userVip = userInfo.isUserVip()
            } else {
                userVip = false
            }
            // Bit 0x8000 marks a VIP user and opens the VIP color path, while 0x4000 selects the
            // setLevel color.
            if (dirtyFlags and 0xb1L != 0L) {
                if (userVip) {
                    dirtyFlags = dirtyFlags or 0x8000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
            }
        } else {
            vipDrawable = null
            genderDrawable = null
            userVip = false
            genderValid = false
            memberBySVip = false
            officialTag = false
            showVipLogo = false
        }
        // 0x83 covers user info and hideAvatar. A null hideAvatar unboxes to false, so the avatar
        // then counts as shown.
        val hideAvatarDirty = dirtyFlags and 0x83L
        val shown = true
        val notHidden: Boolean
        if (hideAvatarDirty != 0L) {
            notHidden = !ViewDataBinding.safeUnbox(hideAvatar)
            if (hideAvatarDirty != 0L) {
                if (notHidden) {
                    // 0x2000 means the avatar is not hidden, and it lets the not-BBAi flag be read
                    // below.
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
        } else {
            notHidden = false
        }
        // Bold comes from the value passed to setVip, and null means not bold.
        val isBold = if (dirtyFlags and 0x84L != 0L) ViewDataBinding.safeUnbox(bold) else false
        val nicknameDirty = dirtyFlags and 0xc1L
        val useNicknameValue: Boolean
        if (nicknameDirty != 0L) {
            // A null useNickname unboxes to false, so nameOnConversation is shown instead of
            // nickname.
            useNicknameValue = ViewDataBinding.safeUnbox(useNickname)
            if (nicknameDirty != 0L) {
                if (useNicknameValue) {
                    dirtyFlags = dirtyFlags or 0x800000L
                } else {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
            }
        } else {
            useNicknameValue = false
        }
        val bbAi: Boolean
        var notBBAi: Boolean
        val nameOnConversation: CharSequence?
        val nickname: String?
        if (dirtyFlags and 0xc1a000L != 0L) {
            // isBBAi is read only when the user is not an official tag.
            bbAi = if (dirtyFlags and 0x10000L != 0L && userInfo != null) userInfo.isBBAi else false
            if (dirtyFlags and 0x2000L != 0L && userInfo != null) {
                notBBAi = userInfo.isNotBBAi()
            } else {
                notBBAi = false
            }
            // Reads memberBySVip again because a change to only the setLevel or setFollowed value
            // skipped the user block and left it false. Bits 0x80000 and 0x40000 then choose the
            // SVIP or the plain VIP color.
            if (dirtyFlags and 0x8000L != 0L) {
                if (userInfo != null) {
                    memberBySVip = userInfo.isMemberBySVip()
                }
                if (dirtyFlags and 0x81L != 0L) {
                    if (memberBySVip) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                if (dirtyFlags and 0x8000L != 0L) {
                    if (memberBySVip) {
                        dirtyFlags = dirtyFlags or 0x80000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000L
                    }
                }
            }
            nameOnConversation =
                if (dirtyFlags and 0x400000L != 0L && userInfo != null) userInfo.nameOnConversation else null
            nickname = if (dirtyFlags and 0x800000L != 0L && userInfo != null) userInfo.nickname else null
        } else {
            nameOnConversation = null
            nickname = null
            bbAi = false
            notBBAi = false
        }
        // The setLevel value is used directly as a color int, and null becomes 0.
        val normalColorValue = if (dirtyFlags and 0x4000L != 0L) ViewDataBinding.safeUnbox(normalColor) else 0
        val starDirty = dirtyFlags and 0x83L
        if (starDirty != 0L) {
            // A hidden avatar forces the star flag off, whatever the user reports.
            if (!notHidden) {
                notBBAi = false
            }
            if (starDirty != 0L) {
                if (notBBAi) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
            }
        } else {
            notBBAi = false
        }
        // Example: officialTag true shows thirdRow regardless of isBBAi, and otherwise thirdRow
        // follows isBBAi.
        val thirdRowVisible = if (dirtyFlags and 0x81L != 0L) (if (!officialTag) bbAi else shown) else false
        if (dirtyFlags and 0xc1L != 0L) {
            // A null user leaves the text null for either choice.
            text = if (useNicknameValue) nickname else nameOnConversation
        }
        var starTarget =
            if (dirtyFlags and 0x2000000L != 0L && userInfo != null) userInfo.isStarTarget else false
        val vipColorDirty = dirtyFlags and 0x40000L
        var vipColor: Int
        // For a plain VIP (0x40000), a true setFollowed value picks color_ff6a2f00 and otherwise
        // color_vip is used.
        if (vipColorDirty != 0L) {
            val followedValue = ViewDataBinding.safeUnbox(vipTextColor)
            if (vipColorDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (followedValue) 2048L else 1024L)
            }
            vipColor = ViewDataBinding.getColorFromResource(
                nameView,
                if (followedValue) com.galvafen.base.R.color.color_ff6a2f00 else com.galvafen.base.R.color.color_vip
            )
        } else {
            vipColor = 0
        }
        // An SVIP user overrides that with color_svip. A non-VIP user gets 0 here and takes the
        // setLevel color instead.
        if (dirtyFlags and 0x8000L != 0L) {
            if (memberBySVip) {
                vipColor = ViewDataBinding.getColorFromResource(nameView, com.galvafen.base.R.color.color_svip)
            }
        } else {
            vipColor = 0
        }
        val starFlags = dirtyFlags and 0x83L
        // The star shows only when user info or hideAvatar was re-checked, the avatar is shown and
        // the user is not BBAi. isStarTarget then decides.
        if (starFlags == 0L || !notBBAi) {
            starTarget = false
        }
        val colorFlags = 0xb1L and dirtyFlags
        // Example: a VIP who is not SVIP with setFollowed true gets color_ff6a2f00, and a non-VIP
        // with a null setLevel value gets 0.
        val textColor = if (colorFlags != 0L) (if (userVip) vipColor else normalColorValue) else defaultTextColor
        // These are applied only on a user change or a full pass, so color-only changes leave the
        // icons and visibility untouched.
        if (dirtyFlags and 0x81L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(avator, genderDrawable)
            avator.setVisible(genderValid)
            thirdRow.setVisible(thirdRowVisible)
            ImageViewBindingAdapter.setImageDrawable(thirdRowsuccess, vipDrawable)
            thirdRowsuccess.setVisible(showVipLogo)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            TextViewBindingAdapter.setText(nameView, text)
        }
        if (colorFlags != 0L) {
            nameView.setTextColor(textColor)
        }
        // Re-applied when the setAge value or a full invalidation is pending.
        if (0x88L and dirtyFlags != 0L) {
            // text size in sp, 14 when none is given
            nameView.setTextSize(2, (if (textSize != null) textSize else 14).toFloat())
        }
        // Re-applied only when the setVip value or a full invalidation is pending.
        if (dirtyFlags and 0x84L != 0L) {
            setBoldStyle(nameView, isBold)
        }
        // thirdRowRight follows starTarget whenever user info or hideAvatar changed, so hiding the
        // avatar also hides it.
        if (starFlags != 0L) {
            thirdRowRight.setVisible(starTarget)
        }
    }

    /**
     * 0x80 is in every mask that executeBindings tests, so the next pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    /**
     * No observable objects are registered, so field callbacks never mark anything and updates
     * arrive only through the setters.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Maps variable ids to storage: 96 user info, 16 hideAvatar, 34 setVip, 65 setAge, 64
     * setLevel, 56 setFollowed and 41 useNickname. Any other id returns false, and a value of the
     * wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            96 ->{
                setUserInfo(variable as UserInfo?)
            }
            16 -> {
                mHideAvatar = variable as Boolean?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(16)
                super.requestRebind()
            }
            34 -> {
                setVip(variable as Boolean?)
            }
            65 -> {
                setAge(variable as Int?)
            }
            64 -> {
                setLevel(variable as Int?)
            }
            56 -> {
                setFollowed(variable as Boolean?)
            }
            41 -> {
                mUseNickname = variable as Boolean?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                notifyPropertyChanged(41)
                super.requestRebind()
            }
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Each setter stores its value, ORs its own bit under the lock, notifies the same id that
     * setVariable uses and requests a rebind. The views change on the next executeBindings.
     */
    override fun setUserInfo(UserInfo: UserInfo?) {
        mUserInfo = UserInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(96)
        super.requestRebind()
    }

    /**
     * The value lands in mBold under bit 0x4 and controls only the bold style. VIP status itself
     * comes from UserInfo.
     */
    override fun setVip(Vip: Boolean?) {
        mBold = Vip
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Stored in mVipTextColor under bit 0x20, where it chooses between the two plain-VIP name
     * colors.
     */
    override fun setFollowed(Followed: Boolean?) {
        mVipTextColor = Followed
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * Stored in mNormalColor under bit 0x10 and used as the name color for non-VIP users.
     */
    override fun setLevel(Level: Int?) {
        mNormalColor = Level
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(64)
        super.requestRebind()
    }

    /**
     * Stored in mTextSize under bit 0x8, and null falls back to 14.
     */
    override fun setAge(Age: Int?) {
        mTextSize = Age
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(65)
        super.requestRebind()
    }
}
