/*
 * Renames a group chat on the server for the group id given at construction, then copies the new
 * name into the locally stored conversation. The caller's action receives the new name only when
 * the server accepts the change. A request error shows the server's message as a toast, and the
 * action is not called.
 */
package com.galvafen.miao.chat.group;

import android.app.Activity;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.UpdateGroupInfo;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.util.ConversationDBUtils;

public class UpdateGroupInfoController {
    private Activity activity;
    private Long groupId;

    public UpdateGroupInfoController(Activity activity, Long groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }

    /**
     * 修改群名称
     */
    public void updateGroupInfo(String groupName, OnNextAction<String> action) {
        UpdateGroupInfo.Request request = new UpdateGroupInfo.Request();
        request.groupId = groupId;
        request.groupName = groupName;
        Api.load(activity,
                Api.api(IMessageApi.class, request).updateGroupInfo(request),
                response -> {
                    // A response that arrives but fails the status check is dropped silently, with
                    // no toast, no local write and no action.
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_modify_suc));
                        ConversationInfo conversationInfo = ConversationDBUtils.getConversationBySessionId(groupId);
                        // If no conversation is stored for this group id, the local write is
                        // skipped, but the toast and the caller's action still run.
                        if (conversationInfo != null) {
                            conversationInfo.setGroupName(groupName);
                            ConversationDBUtils.updateConversation(conversationInfo);
                        }
                        ActionUtils.next(action, groupName);
                    }
                }, (status, msg) -> {
                    ToastWrapper.showToast(msg);
                });
    }

}
