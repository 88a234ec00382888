/*
 * Declares a second view and presenter contract shaped like the first. Here the view takes
 * BottleInfo lists through two entry points, initWorryData and showWorryData, and has no
 * showBackData method. The presenter's loadServerWork takes an isInit flag instead of isRefresh.
 */
package com.galvafen.miao.happy.solve;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.condition.ConditionInfo;

import java.util.List;

public interface IHomeSolveWorryContactTwo {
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
        void showWorryData(List<BottleInfo> bottleInfoList);

        /**
         * 初始化问题数据
         */
        void initWorryData(List<BottleInfo> bottleInfoList);

        /**
         * 展示状态数据
         *
         * @param conditionInfo 数据
         */
        void showCondition(ConditionInfo conditionInfo);

        Activity getActivity();

        /**
         * Takes the count that the presenter's loadLastCount is documented to request.
         */
        void updateLastCount(int count);
    }

    interface IHomeSolveWorryPresenter extends IPresenter {

        /**
         * 获取个人状态
         */
        void getPersonalCondition();

        /**
         * 请求剩余工作数量
         */
        void loadLastCount(boolean andShort);

        /**
         * 获取数据
         */
        void loadServerWork(boolean isInit);


        void onDestroyView();
    }
}
