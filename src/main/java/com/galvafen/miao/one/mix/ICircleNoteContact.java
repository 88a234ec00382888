/*
 * Declares the view and presenter contract for a list of CircleNoteItem entries, built on the
 * generic list-data view and presenter interfaces.
 */
package com.galvafen.miao.one.mix;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public interface ICircleNoteContact {
    interface ICircleNoteView extends IListDataContact.IListDataView<CircleNoteItem> {
        boolean isShowTop();

        void checkNumLocation();

        /**
         * Gives access to the calculator that picks which video auto-plays when the list stops
         * scrolling.
         */
        CircleNoteScrollMediaCalculator getScrollMediaCalculator();

        @NonNull
        BaseQuickAdapter<CircleNoteItem, BaseViewHolder> adapter();

        @NonNull
        RecyclerView recyclerView();

        void checkAdapterData();

        void updateWorkInfo(@NonNull CircleWorkInfo info);
    }

    interface ICircleNotePresenter extends IListDataContact.IListDataPresenter<CircleNoteItem> {

        void loadWorkDetail(@NonNull Long workId);

        /**
         * Supply the handlers for dynamic items and circle items shown in the list.
         */
        IDynamicItemController dynamicItemController();

        ICircleItemActions circleItemActions();

    }
}
