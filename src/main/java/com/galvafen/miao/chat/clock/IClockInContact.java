/*
 * Declares the contract for a clock-in list screen: the view lists ClockInListInfo and shows one
 * card, while the presenter deletes, fetches or retitles the card.
 */
package com.galvafen.miao.chat.clock;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;

public interface IClockInContact {
    interface IClockInView extends IListDataContact.IListDataView<ClockInListInfo> {
        void showClockInfo(ClockInInfo clockInInfo);
    }

    interface IClockInPresenter<T> extends IListDataContact.IListDataPresenter<ClockInListInfo> {
        void delete(Long id);
        void getGroupCardDetail();
        void updateGroupCard(String title);
    }
}
