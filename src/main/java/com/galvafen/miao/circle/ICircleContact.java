/*
 * Defines the view and presenter contract for a feed of circle works, both built on the generic
 * list-data contract typed to CircleWorkInfo. The view applies changes to single works
 * (permission, hide, remove, edit) and exposes its RecyclerView and scroll media calculator. The
 * presenter takes a header view and friend info, handles permission, hiding and detail loading,
 * and supplies the item action callbacks.
 */
package com.galvafen.miao.circle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;

import java.util.List;

public interface ICircleContact {

    /**
     * The view's setWorkPermission takes a nullable Integer, unlike the presenter's, so
     * implementations must handle a null permission.
     */
    interface ICircleView extends IListDataContact.IListDataView<CircleWorkInfo> {

        /*添加话题数据*/
        void showTopicList(List<TopicInfo> topicList);

        /*设置查看权限*/
        void setWorkPermission(@NonNull CircleWorkInfo circleWorkInfo, Integer permission);

        /**
         * 隐藏cell里面的数据
         */
        void hideWorkInfo(@NonNull CircleWorkInfo circleWorkInfo);

        /**
         * 删除cell里面的数据
         */
        void removeWorkInfo(@NonNull CircleWorkInfo circleWorkInfo);

        /*是否开始主动刷新*/
        boolean isShowTop();

        /*编辑作品后更新数据*/
        void updateWorkInfo(@NonNull CircleWorkInfo circleWorkInfo);

        void showAlphaBreathAnimation();

        void hideFriendNewWorkTag();

        /**
         * Declared non-null, so callers use the returned list without null checks.
         */
        @NonNull RecyclerView recyclerView();

        DynamicScrollMediaCalculator getScrollMediaCalculator();
    }

    interface ICirclePresenter extends IListDataContact.IListDataPresenter<CircleWorkInfo> {

        void setHeaderView(UserInfoHeadView headView);

        void setFriendUserInfo(FriendUserInfo friendUserInfo);

        /*设置查看权限*/
        void setWorkPermission(@NonNull CircleWorkInfo circleWorkInfo, @NonNull Integer permission);

        /*隐藏作品*/
        void hideWorkInfo(@NonNull CircleWorkInfo circleWorkInfo);

        void loadWorkDetail(@NonNull Long workId);

        ICircleItemActions circleItemActions();

        Integer getWorksLimitTime();

        Integer getBlackListStatus();
    }
}
