/*
 * Defines the contract between a plus-one list screen and its presenter: the view takes item
 * changes by list position, and the presenter owns the data, drafts, loading and delete and
 * selection callbacks.
 */
package com.galvafen.miao.one;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.one.PlusOneInfo;

import java.util.List;

public interface IPlusOneContact {


    /**
     * Items are added, updated and removed by their index in the shown list, so positions must
     * match the presenter's data order.
     */
    interface IPlusOneView extends IView<Presenter> {

        Activity getActivity();

        void onAddPlusOne(PlusOneInfo plusOneInfo);

        void onUpdatePlusOne(int pos, PlusOneInfo plusOneInfo);

        void refreshLoadData(List<PlusOneInfo> data);

        void removeIndex(int pos);

    }


    interface Presenter extends IPresenter {

        void loadServerDate(boolean isRefresh);

        int getPublishSource();

        /**
         * Never null; an empty list stands for no items.
         */
        @NonNull
        List<PlusOneInfo> dataSources();

        void checkPlusInfo(boolean isServerData, PlusOneInfo info, boolean addDraft);

        /**
         * newInfo may be null while the existing oldInfo is required.
         */
        void updatePlusOne(@NonNull PlusOneInfo oldInfo, @Nullable PlusOneInfo newInfo);

        void addPlusOne(PlusOneInfo info);

        void clickAddPlusOne();

        boolean isAddOne(PlusOneInfo info);

        void restoreDraft(PlusOneInfo info);

        void loadLocalData();

        void setOnDeletePlusOneAction(OnNextAction<PlusOneInfo> onSendCardAction);

        void setOnPlusOneSelectedAction(OnNextAction<PlusOneInfo> action);

        void deletePlusOne(PlusOneInfo info);
    }
}
