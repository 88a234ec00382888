package com.galvafen.miao.circle.list;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.FollowList;
import com.galvafen.mini.api.business.circle.FollowListInfo;
import com.galvafen.mini.api.interfaces.ICircleApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Pages the follow or fans list for one user and passes results to FollowListFragment.
 */
public class FollowListPresenter {

    private static final String TAG = FollowListPresenter.class.getName();
    private FollowListFragment followView;
    private int page = 1;
    /**
     * lastLoadPage records the last page requested. A load-more for the same page is dropped, so a
     * second scroll trigger before page advances sends no duplicate request; a failed load-more
     * releases it again.
     */
    private int lastLoadPage = 1;
    private Long friendId = 0l;
    private int fragmentType;
    private int PAGE_SIZE = 30;


    public FollowListPresenter(FollowListFragment followView, Long friendId, int fragmentType) {
        this.followView = followView;
        this.friendId = friendId;
        this.fragmentType = fragmentType;
    }

    public void loadServerData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always reloads from page 1, even if that page was the last one requested.
            page = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }
        FollowList.Request request = new FollowList.Request();
        request.rows = PAGE_SIZE;
        request.page = page;
        lastLoadPage = page;
        // fragmentType 1 calls followList; every other value calls fansList.
        Api.load(followView.getActivity(), Objects.equals(fragmentType, 1) ? Api.api(ICircleApi.class).followList(friendId, request.toMap()) : Api.api(ICircleApi.class).fansList(friendId, request.toMap()), null, (FollowList.Response response) -> {
            if (BaseResponse.checkContent(response)) {
                List<FollowListInfo> list = response.getContent().getList();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Last page when total <= page * rows; for example, total 65 with 30 rows ends at
                // page 3, since 65 <= 90. page only advances when more remain, so after the last
                // page every load-more is dropped by the lastLoadPage check.
                boolean isLastPage = response.getContent().getTotal() <= page * request.rows;
                if (!isLastPage) {
                    page++;
                }

                followView.loadSuccess(isRefresh, list, isLastPage);

            } else {
                // A response that fails the content check is reported as a load failure.
                if (!isRefresh) lastLoadPage = page - 1;
                followView.loadFail(RWrapper.getString(R.string.load_data_empty));
            }
        }, response -> {

        }, (status, message) -> {
            if (!isRefresh) lastLoadPage = page - 1;
            followView.loadFail(message);
        });

    }

    public void addFriend(Long frendId) {

    }
}
