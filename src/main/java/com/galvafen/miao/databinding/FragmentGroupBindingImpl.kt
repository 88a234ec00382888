/*
 * Binds a GroupManagerViewModel to the group page views. It registers the view model's observable
 * fields, records each change as a bit in dirtyFlags, and on executeBindings reads only the fields
 * whose bits are set before pushing their values into views. Setting the view model or calling
 * invalidateAll marks bits and requests a rebind. executeBindings then snapshots and clears the
 * flags under the lock before it touches any view. Role, group info, open-group state and manage
 * permission are combined into the visibility and clickability of owner-only and member-only
 * views, and clicks flow back to the view model through numbered callbacks or OnClickListenerImpl.
 */
package com.galvafen.miao.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.Switch
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.galvafen.maozhua.api.business.GroupExt
import com.galvafen.miao.R
import com.galvafen.miao.binding.loadOssImgUrl
import com.galvafen.miao.extension.animateNumber
import com.galvafen.miao.extension.loadImage
import com.galvafen.miao.generated.callback.OnClickListener
import com.galvafen.miao.home.group.GroupManagerViewModel
import com.galvafen.views.setShapeBackground
import com.galvafen.views.setVisible
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo

/**
 * The primary constructor receives the array filled by mapBindings and passes the views at fixed
 * indices to the parent binding. Views the parent does not take are assigned to this class's own
 * fields in init.
 */
class FragmentGroupBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : FragmentGroupBinding(
    component,
    view,
    bindings[6] as AppCompatImageView?,
    bindings[25] as AppCompatTextView?,
    bindings[21] as AppCompatTextView?,
    bindings[27] as AppCompatTextView?,
    bindings[28] as View?,
    bindings[23] as AppCompatTextView?,
    bindings[4] as ShapeableImageView?,
    bindings[32] as MaterialButton?,
    bindings[20] as ConstraintLayout?,
    bindings[31] as RecyclerView?,
    bindings[34] as View?,
    bindings[8] as ShapeableImageView?,
    bindings[7] as AppCompatTextView?,
    bindings[14] as RecyclerView?,
    bindings[33] as AppCompatImageView?,
    bindings[5] as AppCompatTextView?,
    bindings[17] as CardView?,
    bindings[2] as View?,
    bindings[15] as AppCompatTextView?,
    bindings[19] as CardView?,
    bindings[37] as Switch?,
    bindings[26] as Switch?,
    bindings[22] as AppCompatTextView?,
),
    OnClickListener.Listener {

    /**
     * Maps 40 view slots under the root. VIEWS_WITH_IDS supplies indices 33 to 39 for views found
     * by id rather than by binding tag.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 40, null, VIEWS_WITH_IDS),
    )

    /**
     * Created lazily on the first pass that binds role-dependent views with a non-null view model,
     * then reused on later passes with its viewModel refreshed.
     */
    @JvmField
    var onClickListenerImpl: OnClickListenerImpl? = null

    // one bit per observable and per derived condition that still has to be bound
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Views from this field down to introductionCard come from array slots the parent constructor
     * does not take.
     */
    @JvmField
    val homepageBackgroundImage: AppCompatImageView

    @JvmField
    val ownerEditIcon: AppCompatImageView

    @JvmField
    val introductionText: AppCompatTextView

    @JvmField
    val emptyIntroductionText: AppCompatTextView

    @JvmField
    val memberCountText: AppCompatTextView

    @JvmField
    val memberCard: CardView

    @JvmField
    val groupBackgroundImage: AppCompatImageView

    @JvmField
    val openGroupSwitchMask: View

    @JvmField
    val ownerCard: CardView

    @JvmField
    val ownerLabel: AppCompatTextView

    @JvmField
    val emptyMembersText: AppCompatTextView

    @JvmField
    val introductionCard: CardView

    /**
     * Each of the four callbacks carries an index from 1 to 4, and a click on it is routed back to
     * onViewClick with that index. 1 comes from editNameIcon, 2 from introductionCard, 3 from
     * openGroupSwitchMask and 4 from submitButton.
     */
    @JvmField
    val nameClickCallback: OnClickListener

    @JvmField
    val introductionClickCallback: OnClickListener

    @JvmField
    val openGroupClickCallback: OnClickListener

    @JvmField
    val submitClickCallback: OnClickListener

    /**
     * mapBindings found these views by their tags, so the tags are cleared once each view is held.
     * The callbacks are created before invalidateAll, so the first binding pass can attach them.
     */
    init {
        editNameIcon.tag = null
        openGroupLabel.tag = null
        openGroupTitle.tag = null
        openGroupDesc.tag = null
        openGroupBackground.tag = null
        openGroupHint.tag = null
        groupAvatar.tag = null
        submitButton.tag = null
        openGroupLayout.tag = null
        memberList.tag = null
        ownerAvatar.tag = null
        ownerName.tag = null
        (bindings[0] as FrameLayout).tag = null
        homepageBackgroundImage = bindings[1] as AppCompatImageView
        homepageBackgroundImage.tag = null
        ownerEditIcon = bindings[10] as AppCompatImageView
        ownerEditIcon.tag = null
        introductionText = bindings[11] as AppCompatTextView
        introductionText.tag = null
        emptyIntroductionText = bindings[12] as AppCompatTextView
        emptyIntroductionText.tag = null
        memberCountText = bindings[13] as AppCompatTextView
        memberCountText.tag = null
        memberCard = bindings[16] as CardView
        memberCard.tag = null
        groupBackgroundImage = bindings[18] as AppCompatImageView
        groupBackgroundImage.tag = null
        openGroupSwitchMask = bindings[24] as View
        openGroupSwitchMask.tag = null
        ownerCard = bindings[29] as CardView
        ownerCard.tag = null
        ownerLabel = bindings[3] as AppCompatTextView
        ownerLabel.tag = null
        emptyMembersText = bindings[30] as AppCompatTextView
        emptyMembersText.tag = null
        introductionCard = bindings[9] as CardView
        introductionCard.tag = null
        groupContentList.tag = null
        groupNameText.tag = null
        ownerSettingCard.tag = null
        headerMask.tag = null
        memberMoreText.tag = null
        manageCard.tag = null
        openGroupSwitch.tag = null
        nonOwnerText.tag = null
        // Registers this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(view)
        nameClickCallback = OnClickListener(this, 1)
        introductionClickCallback = OnClickListener(this, 2)
        openGroupClickCallback = OnClickListener(this, 3)
        submitClickCallback = OnClickListener(this, 4)
        // Sets the full-rebind bit, which every mask in executeBindings includes, so the first
        // pass binds every view.
        invalidateAll()
    }

    /**
     * Index 1 does not call the view model directly. It triggers groupNameText's own click
     * listener, so editNameIcon behaves like a tap on the name. Index 3 passes openGroupSwitch
     * rather than the clicked mask view. Indices 2 to 4 do nothing while mViewModel is null.
     */
    override fun onViewClick(index: Int, v: View) {
        when (index) {
            1 -> {
                val groupName: View? = groupNameText
                groupName?.callOnClick()
            }
            2 -> mViewModel?.clickDesc(v)
            3 -> mViewModel?.openGroupSwitchChanged(openGroupSwitch)
            4 -> mViewModel?.groupSubmit(v)
        }
    }

    /**
     * Registers the view model itself as observable under local id 11, so a whole-object change on
     * it also marks bit 2048. Id 101 is the same variable id that setVariable accepts.
     */
    override fun setViewModel(
        viewModel: GroupManagerViewModel?,
    ) {
        updateRegistration(11, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 2048 is part of every field mask in executeBindings, so a new view model
            // re-reads and re-registers all of its fields.
            dirtyFlags = dirtyFlags or 2048L
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    /**
     * Local id n is the registration slot used by updateRegistration. Its handler sets bit 1 shl
     * n, for example id 5 sets 32 and id 10 sets 1024. Bit 4096 is reserved for invalidateAll.
     * Returning true tells the framework that a rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeSubmitText(obj as ObservableField<String?>?, fieldId)
            1 -> onChangeGroupInfo(obj as ObservableField<GroupInfo?>?, fieldId)
            2 -> onChangeCanManage(obj as ObservableField<Boolean?>?, fieldId)
            3 -> onChangeSubmitEnabled(obj as ObservableField<Boolean?>?, fieldId)
            4 -> onChangeMembers(obj as ObservableField<List<GroupMembersInfo?>?>?, fieldId)
            5 -> onChangeMaxMemberCount(obj as ObservableInt?, fieldId)
            6 -> onChangeGroupExt(obj as ObservableField<GroupExt?>?, fieldId)
            7 -> onChangeRole(obj as ObservableInt?, fieldId)
            8 -> onChangeOwnerInfo(obj as ObservableField<GroupMembersInfo?>?, fieldId)
            9 -> onChangeOpenGroup(obj as ObservableBoolean?, fieldId)
            10 -> onChangeMemberCount(obj as ObservableInt?, fieldId)
            11 -> onChangeViewModel(obj as GroupManagerViewModel?, fieldId)
            else -> false
        }
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the id an ObservableField, ObservableInt or
     * ObservableBoolean reports when its whole value is set. Any other property id returns false
     * and leaves the flags unchanged. Bit 1 is read only by the submit-text mask 0x1801.
     */
    private fun onChangeSubmitText(
        submitText: ObservableField<String?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2 feeds the name, avatar, introduction and submit-visibility mask 0x1802. It also feeds
     * the role block, because isMember and the member-more check depend on group info.
     */
    private fun onChangeGroupInfo(
        groupInfo: ObservableField<GroupInfo?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 4 re-evaluates isOwner through mask 0x1a84. canManage itself is read only when the user
     * is not the owner.
     */
    private fun onChangeCanManage(
        canManage: ObservableField<Boolean?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 8 drives the submit button's enabled state and both of its colors through mask 0x1808.
     */
    private fun onChangeSubmitEnabled(
        submitEnabled: ObservableField<Boolean?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 16 toggles between memberList and emptyMembersText through mask 0x1810.
     */
    private fun onChangeMembers(
        members: ObservableField<List<GroupMembersInfo?>?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
            }
            return true
        }
        return false
    }

    /**
     * Bit 32 shares mask 0x1c20 with the member count, so changing the limit rebuilds the whole
     * count text.
     */
    private fun onChangeMaxMemberCount(
        maxMemberCount: ObservableInt?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32L
            }
            return true
        }
        return false
    }

    /**
     * Bit 64 reloads both background images and the group background's foreground tint through
     * mask 0x1840.
     */
    private fun onChangeGroupExt(
        groupExt: ObservableField<GroupExt?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64L
            }
            return true
        }
        return false
    }

    /**
     * Bit 128 touches the most masks, since ownership and membership decide the visibility of many
     * views, the open-group layout and the manage card.
     */
    private fun onChangeRole(
        role: ObservableInt?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 128L
            }
            return true
        }
        return false
    }

    /**
     * Bit 256 reloads the owner avatar and owner name through mask 0x1900.
     */
    private fun onChangeOwnerInfo(
        ownerInfo: ObservableField<GroupMembersInfo?>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 256L
            }
            return true
        }
        return false
    }

    /**
     * Bit 512 updates the switch's checked state and the open-group layout visibility through
     * masks 0x1a00 and 0x1a80.
     */
    private fun onChangeOpenGroup(
        openGroup: ObservableBoolean?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 512L
            }
            return true
        }
        return false
    }

    /**
     * Bit 1024 shares mask 0x1c20 with the maximum member count.
     */
    private fun onChangeMemberCount(
        memberCount: ObservableInt?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1024L
            }
            return true
        }
        return false
    }

    /**
     * Bit 2048 is the same bit setViewModel sets, so a whole-object notification from the view
     * model rebinds everything that depends on it.
     */
    private fun onChangeViewModel(
        viewModel: GroupManagerViewModel?,
        fieldId: Int,
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2048L
            }
            return true
        }
        return false
    }

    /**
     * Returns false for any variable id other than 101, so the caller can tell the variable is not
     * declared by this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            101 -> setViewModel(variable as GroupManagerViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * The flags are copied and zeroed under the lock before any view work. A change that arrives
     * during this pass sets fresh bits and triggers another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlag = 0L
        synchronized(this) {
            dirtyFlag = dirtyFlags
            dirtyFlags = 0L
        }
        // The view model is read once per pass. When it is null, every field read below falls back
        // to null, 0 or false, and updateRegistration with a null field drops the previous
        // listener.
        val viewModel = this.mViewModel
        var background: String? = null
        var groupInfo: GroupInfo? = null
        var faceUrl: String? = null
        var nickname: String? = null
        var submitBackgroundColor = 0
        var isActive = false
        var memberCountSuffix: String? = null
        var backgroundForegroundColor = 0
        var clickNameListener: OnClickListenerImpl? = null
        var homepageBackground: String? = null
        var ownerFaceUrl: String? = null
        var isNotOwner = false
        var isOwner = false
        var hasMembers = false
        var memberCount = 0
        var noMembers = false
        var isMember = false
        var submitText: String? = null
        var groupInfoField: ObservableField<out GroupInfo?>? = null
        var submitTextColor = 0
        var openGroupField: ObservableBoolean? = null
        var openGroup = false
        var submitEnabled = false
        var groupName: String? = null
        var introductionEmpty = false
        var introduction: String? = null
        // The mask 0x1fff covers only bits 0 to 12, the field and full-rebind bits. Derived bits
        // set inside this block are handled after it.
        if ((dirtyFlag and 0x1fffL) != 0L) {
            if ((dirtyFlag and 0x1801L) != 0L) {
                val submitTextField = viewModel?.joinButtonText
                updateRegistration(0, submitTextField)
                submitText = submitTextField?.get()
            }
            if ((dirtyFlag and 0x1802L) != 0L) {
                groupInfoField = viewModel?.groupInfo2
                updateRegistration(1, groupInfoField)
                groupInfo = groupInfoField?.get()
                var status = 0
                if (groupInfo != null) {
                    groupName = groupInfo.groupName
                    faceUrl = groupInfo.faceURL
                    status = groupInfo.status
                    introduction = groupInfo.introduction
                }
                // The status defaults to 0 when groupInfo is null, so the submit button stays
                // visible until a group with status 2 arrives.
                isActive = status != 2
                introductionEmpty = TextUtils.isEmpty(introduction)
            }
            val submitFlags = dirtyFlag and 0x1808L
            if (submitFlags != 0L) {
                val submitEnabledField = viewModel?.joinButtonEnabled
                updateRegistration(3, submitEnabledField)
                // safeUnbox turns a null Boolean into false, so a missing value leaves the button
                // disabled with the disabled colors.
                submitEnabled = ViewDataBinding.safeUnbox(submitEnabledField?.get())
                if (submitFlags != 0L) {
                    dirtyFlag = dirtyFlag or if (submitEnabled) 5242880L else 2621440L
                }
                // Enabled uses color_ffd308 with black text, and disabled uses color_aaaaaa with
                // white text. Both are resolved against the submit button's context.
                submitBackgroundColor = ViewDataBinding.getColorFromResource(
                    submitButton,
                    if (submitEnabled) com.galvafen.base.R.color.color_ffd308 else com.galvafen.base.R.color.color_aaaaaa,
                )
                submitTextColor = ViewDataBinding.getColorFromResource(
                    submitButton,
                    if (submitEnabled) com.rich.oauth.R.color.black else com.rich.oauth.R.color.white,
                )
            }
            if ((dirtyFlag and 0x1810L) != 0L) {
                val membersField = viewModel?.memberList
                updateRegistration(4, membersField)
                val list = membersField?.get()
                // A null list counts as size 0, so the empty text is shown and the list is hidden.
                val size = list?.size ?: 0
                noMembers = size == 0
                hasMembers = size > 0
            }
            // Both counts are registered and read together, so a change to either rebuilds the
            // full text. For example, with memberMaxLimit 500 and selectedCount 12, the suffix is
            // "/500" followed by the fixed closing character, and the count 12 is passed
            // separately.
            if ((dirtyFlag and 0x1c20L) != 0L) {
                val maxMemberCountField = viewModel?.memberMaxLimit
                val memberCountField = viewModel?.selectedCount
                updateRegistration(5, maxMemberCountField)
                updateRegistration(10, memberCountField)
                val maxMemberCount = maxMemberCountField?.get() ?: 0
                memberCount = memberCountField?.get() ?: 0
                memberCountSuffix = "/" + maxMemberCount + "\uff09"
            }
            val extFlags = dirtyFlag and 0x1840L
            if (extFlags != 0L) {
                val groupExtField = viewModel?.groupExtra
                updateRegistration(6, groupExtField)
                val ext = groupExtField?.get()
                if (ext != null) {
                    background = ext.background
                    homepageBackground = ext.homepageBackground
                }
                // Background stays null when groupExtra or its value is null, which counts as
                // empty. That picks the translate color for the group background's foreground.
                val backgroundEmpty = TextUtils.isEmpty(background)
                if (extFlags != 0L) {
                    dirtyFlag = dirtyFlag or if (backgroundEmpty) 65536L else 32768L
                }
                backgroundForegroundColor = if (backgroundEmpty) {
                    ViewDataBinding.getColorFromResource(groupBackgroundImage, com.galvafen.base.R.color.translate)
                } else {
                    ViewDataBinding.getColorFromResource(groupBackgroundImage, com.galvafen.base.R.color.white_20)
                }
            }
            // The role is read when group info, manage permission, open-group state, role, the
            // view model or a full rebind is dirty. Each derived value below is recomputed only if
            // its own mask is hit.
            if ((dirtyFlag and 0x1a86L) != 0L) {
                val roleField = viewModel?.joinStatus
                updateRegistration(7, roleField)
                val role = roleField?.get() ?: 0
                if ((dirtyFlag and 0x1a84L) != 0L) {
                    isOwner = role == 1
                    if ((dirtyFlag and 0x1a80L) != 0L) {
                        // When the role block runs, an owner marks bits 0x44000, which makes the
                        // pass read groupSwitchOn further down even if only the role changed. A
                        // non-owner does not need that value.
                        dirtyFlag = dirtyFlag or if (isOwner) 0x44000L else 0x22000L
                    }
                    if ((dirtyFlag and 0x1884L) != 0L) {
                        // A non-owner marks bit 0x2000000, so applyNeeded is read below only when
                        // ownership alone does not already show the manage card.
                        dirtyFlag = dirtyFlag or if (isOwner) 0x4000000L else 0x2000000L
                    }
                }
                // This is true only when the role mask 0x1880 is dirty and the role is not 1. On
                // other passes it stays false, but nonOwnerText is then not rebound.
                isNotOwner = (dirtyFlag and 0x1880L) != 0L && role != 1
                val memberFlags = dirtyFlag and 0x1882L
                if (memberFlags != 0L) {
                    // Any role other than 0 counts as a member. For a member, bit 0x1000000
                    // triggers the member-count check below.
                    isMember = role != 0
                    if (memberFlags != 0L) {
                        dirtyFlag = dirtyFlag or if (isMember) 0x1000000L else 0x800000L
                    }
                }
            }
            if ((dirtyFlag and 0x1900L) != 0L) {
                val ownerInfoField = viewModel?.creator
                updateRegistration(8, ownerInfoField)
                val ownerInfo = ownerInfoField?.get()
                if (ownerInfo != null) {
                    nickname = ownerInfo.nickname
                    ownerFaceUrl = ownerInfo.faceURL
                }
            }
            // The shared listener gets the current view model before it is handed to
            // groupNameText. With a null view model, clickNameListener stays null and the name has
            // no click listener.
            if ((dirtyFlag and 0x1880L) != 0L && viewModel != null) {
                var listener = onClickListenerImpl
                if (listener == null) {
                    listener = OnClickListenerImpl()
                    onClickListenerImpl = listener
                }
                listener.viewModel = viewModel
                clickNameListener = listener
            }
            if ((dirtyFlag and 0x1a00L) != 0L) {
                openGroupField = viewModel?.groupSwitchOn
                updateRegistration(9, openGroupField)
                openGroup = openGroupField?.get() ?: false
            }
        }
        var memberCountOverLimit = false
        // This runs only for members. groupInfo2 is read again because the earlier read happens
        // only under mask 0x1802. For example, a memberCount of 17 gives true and 16 gives false.
        if ((dirtyFlag and 0x1000000L) != 0L) {
            if (viewModel != null) {
                groupInfoField = viewModel.groupInfo2
            }
            updateRegistration(1, groupInfoField)
            if (groupInfoField != null) {
                groupInfo = groupInfoField.get()
            }
            memberCountOverLimit = (groupInfo?.memberCount ?: 0) > 16
        }
        var canManage = false
        // This runs only for non-owners, since an owner always sees the manage card.
        if ((dirtyFlag and 0x2000000L) != 0L) {
            val canManageField = viewModel?.applyNeeded
            updateRegistration(2, canManageField)
            canManage = ViewDataBinding.safeUnbox(canManageField?.get())
        }
        // An owner needs the switch value to decide the open-group layout. This covers passes
        // where mask 0x1a00 was not dirty but the role was, for example a role change to 1 alone.
        if ((dirtyFlag and 0x44000L) != 0L) {
            if (viewModel != null) {
                openGroupField = viewModel.groupSwitchOn
            }
            updateRegistration(9, openGroupField)
            if (openGroupField != null) {
                openGroup = openGroupField.get()
            }
        }
        val openGroupFlags = dirtyFlag and 0x1a80L
        var showOpenGroupLayout = false
        var showOpenGroupBackground = false
        if (openGroupFlags != 0L) {
            // A non-owner always sees the layout without the background, whatever the switch says.
            // An owner sees both only when openGroup is true.
            showOpenGroupLayout = if (isOwner) openGroup else true
            showOpenGroupBackground = if (isOwner) openGroup else false
        }
        val memberMoreFlags = dirtyFlag and 0x1882L
        // More-members text appears only for a member whose group has over 16 members. Otherwise
        // it is false.
        val showMemberMore = if (memberMoreFlags != 0L) (if (!isMember) false else memberCountOverLimit) else false
        val manageFlags = dirtyFlag and 0x1884L
        // The manage card shows for the owner, or for a non-owner when applyNeeded is true.
        val showManageCard = if (manageFlags != 0L) (if (isOwner) true else canManage) else false
        // Bit 4096 is set only by invalidateAll, so these view setups run on the first pass and on
        // full rebinds, not on view model changes. The view foreground is applied only on API 23
        // and later.
        if ((dirtyFlag and 0x1000L) != 0L) {
            editNameIcon.setOnClickListener(nameClickCallback)
            setShapeBackground(
                openGroupBackground,
                0.1f,
                null,
                null,
                ViewDataBinding.getColorFromResource(openGroupBackground, com.galvafen.base.R.color.color_f4f4f4),
            )
            submitButton.setOnClickListener(submitClickCallback)
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                val image: View = homepageBackgroundImage
                image.foreground = Converters.convertColorToDrawable(
                    ViewDataBinding.getColorFromResource(image, com.galvafen.base.R.color.black_20),
                )
            }
        }
        // These are role-dependent views. For example, role 1 shows the owner controls and hides
        // nonOwnerText, while role 0 hides them and memberCard.
        if ((dirtyFlag and 0x1880L) != 0L) {
            editNameIcon.setVisible(isOwner)
            openGroupLabel.setVisible(isOwner)
            openGroupTitle.setVisible(isOwner)
            openGroupDesc.setVisible(isOwner)
            openGroupHint.setVisible(isOwner)
            groupAvatar.isClickable = isOwner
            openGroupLayout.isClickable = isOwner
            ownerEditIcon.setVisible(isOwner)
            memberCard.setVisible(isMember)
            // setOnClick attaches the callback and sets clickability from the last argument.
            // Non-owners keep the listener but the view is not clickable.
            ViewBindingAdapter.setOnClick(openGroupSwitchMask, openGroupClickCallback, isOwner)
            ownerCard.setVisible(isOwner)
            ownerLabel.setVisible(isOwner)
            ViewBindingAdapter.setOnClick(introductionCard, introductionClickCallback, isOwner)
            groupContentList.setVisible(isMember)
            ViewBindingAdapter.setOnClick(groupNameText, clickNameListener, isOwner)
            ownerSettingCard.isClickable = isOwner
            ownerSettingCard.setVisible(isOwner)
            headerMask.setVisible(isOwner)
            manageCard.isClickable = isOwner
            openGroupSwitch.setVisible(isOwner)
            nonOwnerText.setVisible(isNotOwner)
        }
        // The layout is set to GONE rather than INVISIBLE when hidden, so it takes no space.
        if (openGroupFlags != 0L) {
            openGroupBackground.setVisible(showOpenGroupBackground)
            val layout: View = openGroupLayout
            val wasVisible = layout.visibility == View.VISIBLE
            layout.visibility = if (showOpenGroupLayout) View.VISIBLE else View.GONE
            // slide the layout down from above when it just became visible
            if (showOpenGroupLayout != wasVisible && showOpenGroupLayout) {
                // The start offset is minus one times the layout's own height and the end offset
                // is zero. The 100 ms animation plays only on a change from not visible to
                // visible, not when the layout was already visible.
                val animation: Animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                )
                animation.duration = 100L
                layout.startAnimation(animation)
            }
        }
        // An absent or empty introduction shows emptyIntroductionText, while introductionText is
        // still set to the null or empty value.
        if ((dirtyFlag and 0x1802L) != 0L) {
            loadImage(groupAvatar, true, faceUrl, 0)
            submitButton.setVisible(isActive)
            TextViewBindingAdapter.setText(introductionText, introduction)
            emptyIntroductionText.setVisible(introductionEmpty)
            TextViewBindingAdapter.setText(groupNameText, groupName)
        }
        if ((dirtyFlag and 0x1808L) != 0L) {
            // Background tint lists exist only from API 21, so older devices keep the button's
            // default background color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                submitButton.backgroundTintList = Converters.convertColorToColorStateList(submitBackgroundColor)
            }
            submitButton.isEnabled = submitEnabled
            submitButton.setTextColor(submitTextColor)
        }
        if ((dirtyFlag and 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(submitButton, submitText)
        }
        if ((dirtyFlag and 0x1810L) != 0L) {
            memberList.setVisible(hasMembers)
            emptyMembersText.setVisible(noMembers)
        }
        if ((dirtyFlag and 0x1900L) != 0L) {
            loadImage(ownerAvatar, true, ownerFaceUrl, 0)
            TextViewBindingAdapter.setText(ownerName, nickname)
        }
        // The homepage image gets background_group_default for both of its drawable arguments. The
        // group background image gets none, and its foreground tint is applied only on API 23 and
        // later.
        if ((dirtyFlag and 0x1840L) != 0L) {
            val image = homepageBackgroundImage
            image.loadOssImgUrl(
                homepageBackground, 0.0f, false, false, false, false, false, false, null, null,
                AppCompatResources.getDrawable(image.context, R.drawable.background_group_default),
                AppCompatResources.getDrawable(homepageBackgroundImage.context, R.drawable.background_group_default),
                null, 0.0f, 0.0f,
            )
            groupBackgroundImage.loadOssImgUrl(
                background, 0.0f, false, false, false, false, false, false, null, null, null,
                null, null, 0.0f, 0.0f,
            )
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                groupBackgroundImage.foreground = Converters.convertColorToDrawable(backgroundForegroundColor)
            }
        }
        // Passes the selected count, a fixed prefix string and the suffix built above to
        // animateNumber.
        if ((dirtyFlag and 0x1c20L) != 0L) {
            animateNumber(memberCountText, memberCount, "\u6210\u5458\uff08", memberCountSuffix, 0)
        }
        // memberMoreFlags reuses mask 0x1882, so this also runs when group info changes, because
        // the member count of 16 decides visibility.
        if (memberMoreFlags != 0L) {
            memberMoreText.setVisible(showMemberMore)
        }
        if (manageFlags != 0L) {
            manageCard.setVisible(showManageCard)
        }
        // The switch's checked state follows groupSwitchOn whenever the view model, a full rebind
        // or open-group change is dirty.
        if ((dirtyFlag and 0x1a00L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(openGroupSwitch, openGroup)
        }
    }

    /**
     * Assigns rather than ORs bit 4096. Because every mask includes that bit, any pending bits are
     * covered by the full rebind anyway.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4096L
        }
        requestRebind()
    }

    /**
     * Reports pending work whenever any flag bit is set, including derived bits left by a pass
     * that ran partway.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The !! relies on viewModel being set, which executeBindings does before giving this listener
     * to any view. It forwards the tapped view to clickName.
     */
    open class OnClickListenerImpl : View.OnClickListener {
        @JvmField
        var viewModel: GroupManagerViewModel? = null

        final override fun onClick(view: View) {
            viewModel!!.clickName(view)
        }
    }

    companion object {

        // views with an id but no binding expression, mapped to their binding index
        @JvmField
        val VIEWS_WITH_IDS = SparseIntArray()

        /**
         * The companion initializer fills the table on first class access, before the secondary
         * constructor passes it to mapBindings.
         */
        init {
            VIEWS_WITH_IDS.put(R.id.more, 33)
            VIEWS_WITH_IDS.put(R.id.line, 34)
            VIEWS_WITH_IDS.put(R.id._master_title, 35)
            VIEWS_WITH_IDS.put(R.id._desc, 36)
            VIEWS_WITH_IDS.put(R.id.sw_mute, 37)
            VIEWS_WITH_IDS.put(R.id._openGroupCity, 38)
            VIEWS_WITH_IDS.put(R.id.space, 39)
        }
    }
}
