/*
 * Holds the group management and join screens' state as data-binding observables and opens the
 * dialogs that edit it. Results come back through small callback objects that receive this model,
 * such as name, description, join, member add/remove, apply and avatar handlers, and they write
 * into groupInfo2, memberList and applyAdapter. Most actions read the group ID from groupInfo2, so
 * it should be set first. The companion object holds the shared image flow: permission dialog,
 * then photo selection with crop, then OSS upload, then a callback with the object name.
 */
package com.galvafen.miao.home.group

import android.view.View
import android.widget.Switch
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPStaticUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.ProvinceCityBean
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.GroupApplyReq
import com.galvafen.maozhua.api.business.GroupExt
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.longOrZero
import com.galvafen.miao.base.selectSinglePhotoWithCrop
import com.galvafen.miao.dialog.EditDialog
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.home.friend.group.GroupViewModel
import com.galvafen.miao.home.groupchat.GroupMembersForRemoveDialog
import com.galvafen.miao.home.groupchat.UsersForJoinGroupDialog
import com.galvafen.miao.other.UCropEngine
import com.galvafen.views.BottomItem
import com.galvafen.views.DialogWrapper
import com.yalantis.ucrop.UCrop
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class GroupManagerViewModel : GroupViewModel() {

    /**
     * This is the current group. Actions read its ID, name, introduction and owner, and
     * AvatarUpdateCallback changes it in place.
     */
    val groupInfo2 = ObservableField<GroupInfo>()
    val groupExtra = ObservableField<GroupExt>()
    val selectedCount = ObservableInt(0)
    val groupAvatar = ObservableField<List<GroupMembersInfo>>()
    val creator = ObservableField<GroupMembersInfo>() // 群主
    /**
     * This is read once at construction, while showAddMemberDialog reads the config again instead
     * of this field.
     */
    val memberMaxLimit = ObservableInt(GlobalConfig.config.groupsMemberMaxLimit)

    /**
     * Holds pending join applications. It seeds applyAdapter, and ApplyMemberCallback sets it back
     * from the adapter after each handled application.
     */
    val memberList = ObservableField<List<GroupApplicationInfo>>()
    val members = ArrayList<UserInfo>() // member list，用户信息
    val selfMember = ObservableField<GroupMembersInfo>() // member info
    /**
     * updateJoinButton compares this with 0, and showAddMemberDialog treats 2 as "no limit".
     */
    val joinStatus = ObservableInt(0) // join group status

    val groupSwitchOn = ObservableBoolean(false) // 主动进群的开关
    var selfUserId: Long = 0L

    var conversation: ConversationInfo? = null

    // ============================= 申请加群信息 =============================
    val applyNeeded = ObservableField<Boolean>(false)
    /**
     * This is built on first access only, so groupInfo2, selfUserId and memberList must be filled
     * before then, and later changes are not picked up. The stored long is keyed by group ID, with
     * selfUserId as the fallback, and the adapter gets its own ArrayList copy of memberList.
     */
    val applyAdapter by lazy {
        ApplyAdapter(
            SPStaticUtils.getLong("${groupInfo2.get()?.groupID}fdhk^4fsg", selfUserId),
            ArrayList(memberList.get().orEmpty())
        )
    }

    val joinButtonText = ObservableField<String>("申请加入")
    val joinButtonEnabled = ObservableField<Boolean>(true)

    val notifyLiveData = MutableLiveData<ProvinceCityBean>()
    val errorLiveData = MutableLiveData<ConversationInfo>()

    // ===================================================================================

    val previewMemberAdapter = lazy {
        GroupPreviewMemberAdapter(
            selfMember.get()?.userID?.toLong().longOrZero(),
            members
        )
    }

    /**
     * Maps the two flags to one of three states. For example, open with canJoin false gives 1
     * (full), and open with canJoin true gives 3 (enter chat). Closed with joinStatus 0 gives 2
     * (apply), and closed with any other joinStatus gives 3.
     */
    fun updateJoinButton(openSwitch:Boolean, canJoin:Boolean) {
        val enabled: Boolean
        val status = if (openSwitch) {
            if (!canJoin) 1 else 3
        } else {
            if (joinStatus.get() == 0) 2 else 3
        }

        joinButtonText.set(
            when (status) {
                1 -> "来晚啦，已满员"
                2 -> "申请加入"
                3 -> "进入群聊"
                else -> "申请加入"
            }
        )
        // Only state 1 disables the button.
        enabled = when (status) {
            1 -> false
            2 -> true
            3 -> true
            else -> true
        }
        joinButtonEnabled.set(
            enabled
        )
    }

    /**
     * DescSubmit gets a new GroupInfo that holds only the group ID, not the cached groupInfo2,
     * along with the dialog and this model.
     */
    fun clickDesc(view: View) {
        (WeakReference(view.context)).get()?.let {
            val dialog = EditDialog(
                it,
                EditDialog.EditParams(
                    hint = "请输入群聊简介…",
                    text = groupInfo2.get()?.introduction,
                    maxLength = 50,
                    title = "编辑群聊简介",
                    isCancelEditNull = true
                )
            )
            val groupInfo = GroupInfo().apply {
                this.groupID = groupInfo2.get()?.groupID
            }
            dialog.onClickSureListener = (DescSubmit(dialog, groupInfo, this))
            dialog.show()
        }
    }

    /**
     * The editor is prefilled with the current name, or an empty string when there is none.
     */
    fun clickName(view: View) {
        (WeakReference(view.context)).get()?.let {
            val dialog = EditDialog(
                it,
                EditDialog.EditParams(
                    "编辑群聊名称",
                    "请输入群聊名称",
                    groupInfo2.get()?.groupName ?: "",
                    0,
                    maxLength = 10,
                    isSingleView = true
                )
            )
            dialog.onClickSureListener = (NameSubmit(dialog, this))
            dialog.show()
        }
    }

    /**
     * NetCoroutineException(false) is passed as extra context to the launched coroutine.
     */
    fun groupSubmit(view: View) {
        viewModelScope.launch(NetCoroutineException(false)) {
            submitGroupCard(view)
        }
    }


    /**
     * Uses the inverse of isChecked, so a switch reporting false sets groupSwitchOn to true and
     * sends true.
     */
    fun openGroupSwitchChanged(view: Switch) {
        val on = !view.isChecked
        this.groupSwitchOn.set(on)
        viewModelScope.launch {
            // This calls the suspending two-argument overload, not this method itself.
            openGroupSwitchChanged(on, view)
        }
    }


    fun showAddMemberDialog(
        manager: FragmentManager?,
        block: () -> Unit
    ) {
        // 状态为2时不限制人数
        val max = if (joinStatus.get() == 2) -1 else GlobalConfig.config.groupsMemberMaxLimit - members.size
        UsersForJoinGroupDialog().apply {
            this.members = this@GroupManagerViewModel.members
            this.maxCount = max
        }.also {
            val addAction = AddMemberSelectionHandler(this, block)
            it.onConfirm = addAction
        }.apply {
            // The !! means a null manager throws here.
            show(manager!!, "dialog.select.join.group")
        }
    }

    fun showJoinDialog(view: View, block: ((Int)->Unit)?) {
        (WeakReference(view.context)).get()?.let {
            val dialog = EditDialog(
                it,
                EditDialog.EditParams(
                    "申请加入",
                    "请输入验证信息…",
                    "",
                    0,
                    maxLength = 50,
                    singleLine = true,
                    isCancelEditNull = true
                )
            )
            // When no group is loaded, an empty group ID is sent. The caller's block may be null
            // and is passed on as is.
            dialog.onClickSureListener = (JoinDialogConfirmHandler(dialog, this, groupInfo2.get()?.groupID ?: "", block))
            dialog.show()
        }
    }

    fun showRemoveMemberDialog(
        manager: FragmentManager?,
        block: () -> Unit
    ) {
        // Removes the current user first, then lets RemoveMemberFilter drop more entries. The
        // dialog gets this filtered copy, and members is left unchanged.
        val remove = members.filter { it.isSelf.not() }.toMutableList()
        remove.removeIf(RemoveMemberFilter(this))

        GroupMembersForRemoveDialog.showDialog(
            manager!!, remove, 2, RemoveMemberSelectionHandler(this, block)
        )
    }

    /** Accepts (1) or refuses (-1) an application to join, as the apply list's buttons pass it. */
    fun applyMember(info: GroupApplicationInfo, handleResult: Int) {
        // ApplyMemberCallback keeps this same info object, so the result can select or remove that
        // exact entry in applyAdapter.
        requestApply(GroupApplyReq(info.groupID, info.userID, handleResult, ""), ApplyMemberCallback(this, info))
    }

    /** The more menu: report for everyone, dismiss for the owner, quit for the other members. */
    fun clickMore(activity: FragmentActivity?) {
        activity ?: return
        // If no group is loaded, the owner ID passed here is null.
        val owner = isCurrentUser(groupInfo2.get()?.ownerUserID)
        val items = listOf(BottomItem("举报", "report"), if (owner) BottomItem("解散群聊", "OPERATE_DISMISS") else BottomItem("退出群聊", "OPERATE_QUIT"))
        DialogWrapper.instance.showBottomItems(activity, items, MoreOperationHandler(this))
    }

    /**
     * A null activity makes this a no-op, and the two background handlers below follow the same
     * guard.
     */
    fun clickAvatar(activity: FragmentActivity?) {
        activity?.let { pickAvatar(it) }
    }

    fun clickBackground(activity: FragmentActivity?) {
        activity?.let { pickBackgroundImage(it) }
    }

    fun clickHomeBackground(activity: FragmentActivity?) {
        activity?.let { pickHomeBackgroundImage(it) }
    }

    companion object {
        /**
         * When callers leave out avatarWHRatio, the ratio is 1.8. The default options are built
         * from that ratio, so passing your own options overrides both the ratio and the
         * compression settings.
         */
        fun requestAvatarPick(
            model: GroupManagerViewModel,
            activity: FragmentActivity,
            avatarWHRatio: Float = 1.8f,
            callback: (String) -> Unit,
            options: UCrop.Options = UCrop.Options().apply {
                setSkipCropMimeType(PictureMimeType.ofGIF())
                setCompressionQuality(80)
                // This is width to height: 1.8 gives 1.8:1, and pickAvatar's 1f gives a square.
                withAspectRatio(avatarWHRatio, 1f)
            }
        ) {
            (WeakReference(activity)).get()?.let {
                // Selection only starts through PickPhotoPermissionListener, which receives the
                // model, the activity, the options and the final callback.
                PermissionDialog.getInstance()
                    .showEmojiPermission(
                        PickPhotoPermissionListener(
                            model,
                            it,
                            options,
                            callback
                        ), it
                    )
            }
        }



        /**
         * 选择并剪裁图片，上传阿里云OSS完成
         *
         * @param activity 上下文Activity
         * @param options 选择图片时的操作
         * @param onFinishCallback 当成功后回调，返回图片ObjectID
         */
        suspend fun pickAndUploadAvatar(
            activity: FragmentActivity,
            options: UCrop.Options,
            onFinishCallback: (objectName: String) -> Unit
        ) {

            val engine = UCropEngine(activity, options)

            // A null result means nothing was selected, and then the function returns without
            // calling onFinishCallback.
            val localMedia: LocalMedia? =
                activity.selectSinglePhotoWithCrop(false, engine = engine)

            if (localMedia != null) {
                val media = localMedia.getMediaPath()
                // If the cropped file is missing, this throws instead of uploading, and the caller
                // sees the exception from this suspend call.
                val file = File(media).also {
                    if (!it.exists()) {
                        throw IllegalArgumentException("剪裁异常，请重新选择");
                    }
                }

                // The object name comes from the file before the synchronous upload, and it
                // reaches the callback only after uploadFileSync returns.
                val objectId = AliOssManager.getInstance().genUploadImageName(file)
                AliOssManager.getInstance().uploadFileSync(objectId, file.absolutePath)

                onFinishCallback.invoke(objectId)
            }
        }

    }
}
