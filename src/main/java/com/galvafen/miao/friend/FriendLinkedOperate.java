/*
 * Sends a friend invite to a user ID that arrives as a string, running through the offline
 * operation flow of BaseOperate. operate parses and filters the ID, stores it in the field and
 * hands this object to OfflineManager. startRequest calls the applyInvite API and reports the
 * outcome to the callback as true or false. The ID can be saved as an OfflineRequestInfo and read
 * back by handleOfflineRequestInfo, which re-runs the request. refreshUIRemote broadcasts the
 * invited user, and the local hooks do nothing.
 */
package com.galvafen.miao.friend;

import com.caltaren.wrappers.linked.ILinkedOperate;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.utils.NumberUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.friend.FriendInvite;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FriendLinkedOperate extends BaseOperate implements ILinkedOperate {

    private static final String TAG = FriendLinkedOperate.class.getName();

    /**
     * Target of the invite. It stays 0 until operate accepts an ID, so checkValid reports false
     * before that.
     */
    private Long userId = 0L;

    @Override
    public void operate(boolean isHasToken, String data) {

        Long userId = NumberUtils.parse(data);
        // An ID of 0 or the signed-in user's own ID is ignored, so no invite is queued in either
        // case.
        if (userId == 0 || Objects.equals(userId, UserInfoManager.getInstance().userId())) {
            return;
        }

        this.userId = userId;

        OfflineManager.getInstance().startOperate(this);

    }

    @Override
    public boolean checkValid() {
        return userId > 0;
    }

    @Override
    public void refreshMemoryDataAndDatabaseLocal() {

    }

    @Override
    public void otherOperateLocal() {

    }

    @Override
    public void refreshUILocal() {

    }

    @Override
    public void createRequest() {

    }

    @Override
    public void startRequest(OnNextAction<Boolean> action) {

        FriendInvite.Request request = new FriendInvite.Request();
        request.userId = userId;

        // The success callback maps the response status to true or false, and the error callback
        // also reports false.
        Api.load(Api.api(IFriendApi.class, request).applyInvite(request),

                baseResponse -> {
                    if (BaseResponse.checkStatus(baseResponse)) {
                        ActionUtils.next(action, true);
                    } else {
                        ActionUtils.next(action, false);
                    }

                },

                baseResponse -> {},

                (status, errorMsg) -> ActionUtils.next(action, false));

    }

    @Override
    public OfflineRequestInfo createOfflineRequestInfo() {
        OfflineRequestInfo info = new OfflineRequestInfo();
        // The stored request holds only the user ID as JSON, with the invite type and parent -1, so the
        // operation can be rebuilt from that string alone.
        info.setParentId(-1L);
        info.setType(MiaoConfig.OFFLINE_TYPE_FRIEND_INVITE);
        info.setCreateTime(System.currentTimeMillis());
        info.setRequest(JsonUtils.toString(userId));
        return info;
    }

    @Override
    public void handleOfflineRequestInfo(OfflineRequestInfo request, OnNextAction<Boolean> action) {
        // startRequest reads userId from the field, so the field is restored from the stored JSON
        // first.
        userId = NumberUtils.parse(request.getRequest());
        startRequest(action);
    }

    @Override
    public void refreshMemoryDataAndDatabaseRemote() {

    }

    @Override
    public void refreshUIRemote() {
        // Posts the invited user with an applyId of 0.
        EventBus.getDefault().post(new EventNewFriendApply(userId, 0L));
    }


}
