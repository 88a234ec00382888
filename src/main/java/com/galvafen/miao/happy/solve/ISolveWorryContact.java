/*
 * Declares the contract for a screen built around single BottleInfo items. The presenter hands out
 * items through pollWork and peekWork and handles actions such as putting an item back, opening
 * messages and opening the convention page. The view receives loading state, counts, browse times
 * and animation triggers. Both interfaces are nested so that each side is typed by the other
 * through IView.
 */
package com.galvafen.miao.happy.solve;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.condition.ConditionInfo;

public interface ISolveWorryContact {

    interface ISolveWorryView extends IView<ISolveWorryPresenter> {

        void showWorkLayout(boolean isLoading);

        void replaceEnabled(boolean isEnable);

        /**
         * Apart from getNavActivity, this is the only view method that returns a value; it gives
         * the caller a boolean to query.
         */
        boolean frameSolveVisibility();

        /**
         * 开启浏览状态
         */
        void setBrowseStatus(boolean isBrowseEnable);

        /**
         * 显示浏览时间
         */
        void showBrowseNum(long browseTime);

        Activity getNavActivity();

        void updateLastCount(int lastCount);

        void showPutBackAnimation(BottleInfo bottleInfo);

        void showBrowseNumAnimation(long browseTime);

        void initShowWorry(BottleInfo workRecord);

        void showWorryAnimation(boolean isFirst);

        void setOnLineNumber(int size);

        void showCondition(ConditionInfo info);
    }

    interface ISolveWorryPresenter extends IPresenter {

        /**
         * 获取下一个Work展示，如果没有自动获取数据
         *
         * @return Work类型数据
         */
        BottleInfo pollWork();

        /**
         * 查看工作信息
         */
        void lookWork();

        /**
         * 放回工作
         */
        void putBack();

        /**
         * 添加回收瓶子
         */
        void addBackBottle();

        /**
         * 查看我的消息
         */
        void enterMineWorry();

        /**
         * 查看聊天详情
         */
        void openTalkMessage();

        /**
         * 打开求助公约页面
         */
        void openConvention();

        void loadLastCount(boolean isShowLoad);

        void getTags(boolean isShowLoading);

        void loadServerWork(boolean isInit);

        void getPersonalCondition();

        void loadMineMessageCount();

        /**
         * Declared separately from pollWork, whose documented automatic loading is not stated for
         * this method.
         */
        BottleInfo peekWork();

        void onDestroyView();
    }

}
