/*
 * Fetches pages of users who liked a work and hands them to CircleMoreLikeActivity, and sends
 * friend requests on its behalf. Each load builds a CircleLikeList request. A refresh starts from
 * the beginning, while a later page uses the id of the last row already in the activity's adapter
 * as its cursor. Results go back through loadSuccess, or through loadFail on error.
 */
package com.galvafen.miao.circle.list;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleLikeList;
import com.galvafen.mini.api.business.friend.FriendAdd;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.friend.EventAddFriend;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleMoreLikeController {
    private CircleMoreLikeActivity circleMoreLikeActivity;
    private Long workId;

    public CircleMoreLikeController(CircleMoreLikeActivity circleMoreLikeActivity, Long workId) {
        this.circleMoreLikeActivity = circleMoreLikeActivity;
        this.workId = workId;
    }

    /**
     * The page size is twice ViewConstants.PAGE_SIZE. On refresh lastRowId is left unset, so the
     * server starts from the first row.
     */
    public void loadServerData(boolean isRefresh) {
        CircleLikeList.Request request = new CircleLikeList.Request();
        if (!isRefresh) {
            request.lastRowId = getLastRowId();
        }
        request.rows = ViewConstants.PAGE_SIZE * 2;
        request.workId = workId;
        request.orderType = 1;

        Api.load(null, Api.api(ICircleApi.class).likeList(request.toMap()), null,
                circleLikeListResponse -> {
                    if (BaseResponse.checkContent(circleLikeListResponse)) {
                        List<LikedInfo> like = circleLikeListResponse.getContent().getList();
                        if (like == null) {
                            like = new ArrayList<>();
                        }

                        // loadSuccess runs only when checkContent accepts the response. A null
                        // list becomes empty, and only an empty page counts as the last one; a
                        // page of any nonzero size lets load-more ask again.
                        circleMoreLikeActivity.loadSuccess(isRefresh, like, like.size() == 0);
                    }
                },
                (CircleLikeList.Response circleLikeListResponse) -> {
                } , (errCode, errMsg) -> circleMoreLikeActivity.loadFail(errMsg));
    }

    /**
     * Logs a friend_add statistics event, then sends a request carrying only the user id. On
     * success it posts EventAddFriend for that id and shows a toast.
     */
    public void addFriend(Long id) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(),"friend_add");
        FriendUserInfo friendUserInfo = new FriendUserInfo();
        friendUserInfo.setUserId(id);
        AddFriendService.getInstance().addFriend(circleMoreLikeActivity, friendUserInfo, (FriendAdd.Response response) -> {
            EventBus.getDefault().post(new EventAddFriend(id));
            ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));
        });
    }

    /**
     * Uses the id of the last adapter row as the cursor, or 0 when the list is null or empty.
     */
    private Long getLastRowId() {
        List<LikedInfo> likedInfo = circleMoreLikeActivity.getAdapterData();
        return (likedInfo != null && likedInfo.size() > 0) ? (
                likedInfo.get(likedInfo.size() - 1).getId()) : Long.valueOf(0L);
    }
}
