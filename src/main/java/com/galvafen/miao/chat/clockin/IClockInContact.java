/*
 * Contract between the clock-in list screen and its presenter, built on the generic list-data
 * contract with ClockInListInfo rows. The presenter supplies item actions, loads card detail, and
 * holds the master id and group status. The view shows a card's info and exposes its list.
 */
package com.galvafen.miao.chat.clockin;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

public interface IClockInContact {

    interface IClockInPresenter<T> extends IListDataContact.IListDataPresenter<ClockInListInfo> {

        IClockInItemActions circleItemActions();

        void getGroupCardDetail();

        Long getMasterId();

        void setGroupStatus(Integer status);

    }

    interface IClockInView extends IListDataContact.IListDataView<ClockInListInfo> {

        void showClockInfo(ClockInInfo clockInInfo);

        /**
         * Implementations must never return null.
         */
        @NonNull
        RecyclerView recyclerView();

    }
}
