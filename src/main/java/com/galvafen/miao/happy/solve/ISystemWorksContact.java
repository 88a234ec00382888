/*
 * Declares a small view and presenter pair for system bottle content. The view refreshes its
 * comment count from a SystemBottleInfo and exposes an Activity, and the presenter takes comment,
 * collection and share actions.
 */
package com.galvafen.miao.happy.solve;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.bottle.SystemBottleInfo;

public interface ISystemWorksContact {
    interface ISystemWorksView extends IView<ISystemWorksPresenter> {
        void updateCommentNum(SystemBottleInfo systemBottleInfo);

        Activity getNavActivity();
    }

    interface ISystemWorksPresenter extends IPresenter {
        void openComment();

        void collection();

        void share();
    }
}
