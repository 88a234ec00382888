/*
 * Contract the presenter uses to drive the feed screen. It delivers results through loadSuccess,
 * loadFail, loadComplete and loadLocalData, toggles the refresh indicator, and reads back the
 * shown works and the media calculator.
 */
package com.galvafen.miao.dynamic.list;

import android.app.Activity;
import android.content.Context;

import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.tribe.WorkInfo;

import java.util.List;

/**
 * 动态列表View
 */

public interface IDynamicView extends IView<BaseDynamicPresenter> {
    Context getContext();

    Activity getActivity();

    DynamicScrollMediaCalculator getScrollMediaCalculator();

    void setRefreshing(boolean isRefresh);

    void scrollTop();

    void loadFail(String message);

    void loadSuccess(boolean isRefresh, List<WorkInfo> workInfos, boolean noMoreData);

    void loadComplete();

    List<WorkInfo> getShowData();

    void loadLocalData(List<WorkInfo> workInfos);
}
