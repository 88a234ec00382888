/*
 * Loads the like list of one work in a group page by page and adds a liker as a friend, reporting
 * back to OnePlusMoreLikeActivity. Paging keeps a page counter, the page last requested and the id
 * of the last item received, which the next request sends as a cursor.
 */
package com.galvafen.miao.chat.clockin;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.AddFriendService;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.friend.EventAddFriend;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.GroupTalkLikeListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnePlusMoreLikePresenter {

    private static final String TAG = OnePlusMoreLikePresenter.class.getName();
    private int page = 1;
    private int lastLoadPage = 1;

    private OnePlusMoreLikeActivity clockInView;
    private Long groupId = 0L;
    private Long workId = 0L;
    /**
     * -1 means no cursor yet. It is set from a page's last item only when the server says more
     * data follows.
     */
    private Long lastId = -1L;

    public OnePlusMoreLikePresenter(OnePlusMoreLikeActivity view, Long groupId, Long workId) {
        this.clockInView = view;
        this.groupId = groupId;
        this.workId = workId;
    }

    public void loadServerData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            // Trace: a refresh sets page and lastLoadPage to 1, and a reply with more data moves
            // page to 2. The next load-more passes here and records lastLoadPage 2. If that reply
            // has no more data, page stays 2 and every later load-more returns here.
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        GroupTalkLikeListInfo.Request request = new GroupTalkLikeListInfo.Request();
        request.workId = workId;
        request.rows = ViewConstants.PAGE_SIZE;
        request.groupId = groupId;
        if (!refresh && lastId != -1) {
            request.lastId = lastId;
        }
        // Recorded before the request is sent, so a second load-more for the same page is rejected
        // even before the reply arrives.
        final int previousLoadPage = lastLoadPage;
        lastLoadPage = page;
        Api.load(clockInView, Api.api(IMessageApi.class).groupTalkLikeList(request.toMap()), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInLikeListInfo> list = response.getContent().getLikeList();
                        // A null list is replaced by an empty one, so loadSuccess here always gets
                        // a non-null list.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        boolean hasMore = response.getContent().getHasMore().equals(1);
                        if (hasMore) {
                            lastId = list.get(list.size() - 1).getId();
                            lastLoadPage = page;
                            page = page + 1;
                        }
                        clockInView.loadSuccess(refresh, list, hasMore);
                    } else {
                        if (!refresh) {
                            lastLoadPage = previousLoadPage;
                        }
                        clockInView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                }, error -> {
                }, (code, msg) -> {
                    //错误执行
                    if (!refresh) {
                        lastLoadPage = previousLoadPage;
                    }
                    clockInView.loadFail(msg);
                });
    }

    /**
     * Records a friend_add statistics event, then passes a FriendUserInfo holding only the user id
     * to AddFriendService. Its callback posts EventAddFriend on the default EventBus and shows the
     * success toast.
     */
    public void addFriend(Long frendId) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_add");
        FriendUserInfo friendUserInfo = new FriendUserInfo();
        friendUserInfo.setUserId(frendId);

        AddFriendService.getInstance().addFriend(clockInView, friendUserInfo, a -> {

            //使用EventBus发送添加好友事件
            EventBus.getDefault().post(new EventAddFriend(frendId));
            ToastWrapper.showToast(RWrapper.getString(R.string.friend_add_success));

        });
    }


}
