/*
 * Pairs a list screen with its presenter, both generic over the item type T. The presenter side
 * starts local or server loads, handles item clicks, and reports its source, page and header view.
 * The view side takes the results, failures, refresh state and scroll-to-top requests, and hands
 * back its activity and shown items.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.view.View;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;

import java.util.List;

public interface IListDataContact {
    interface IListDataView<T> extends IView<IListDataPresenter> {
        void loadFail(String error);
        void loadSuccess(boolean isRefresh, List<T> data, boolean isHasMore);
        void setRefreshing(boolean isRefresh);
        void loadLocalData(List<T> data);
        void loadComplete();
        Activity getActivity();
        List<T> getShowData();
        void scrollTop();
    }

    interface IListDataPresenter<T> extends IPresenter {
        void loadLocalData();
        void loadServerData(boolean isRefresh, boolean isLocalData);
        void clickItem(T data);
        int getSource();
        int getPage();
        View getHeaderView();
    }
}
