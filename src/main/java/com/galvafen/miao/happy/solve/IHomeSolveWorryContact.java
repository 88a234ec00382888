/*
 * Declares the contract between a home screen view and its presenter. The view interface is bound
 * to its presenter type through IView, and the presenter interface extends IPresenter. View
 * methods take display data such as an online count, a BottleInfo and a ConditionInfo, and
 * presenter methods take load requests.
 */
package com.galvafen.miao.happy.solve;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.condition.ConditionInfo;

public interface IHomeSolveWorryContact {
    interface IHomeSolveWorryView extends IView<IHomeSolveWorryPresenter> {

        /**
         * 展示在线人数
         *
         * @param onLineNumber 人数
         */
        void setOnLineNumber(int onLineNumber);

        /**
         * 展示工作数据
         */
        void showWorryData();

        /**
         * 展示回收数据
         *
         * @param bottleInfo 数据
         */
        void showBackData(BottleInfo bottleInfo);

        /**
         * 展示状态数据
         *
         * @param conditionInfo 数据
         */
        void showCondition(ConditionInfo conditionInfo);

        Activity getActivity();

        void updateLastCount(int count);
    }

    interface IHomeSolveWorryPresenter extends IPresenter {
        /**
         * 获取工作数据
         */
        void loadServerWork(boolean isRefresh);

        /**
         * 获取个人状态
         */
        void getPersonalCondition();

        /**
         * 请求剩余工作数量
         */
        void loadLastCount(boolean andShort);

        /**
         * A teardown hook declared here in addition to whatever IPresenter supplies.
         */
        void onDestroyView();
    }
}
