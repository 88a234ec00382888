/*
 * Supplies the actions a circle list item triggers: deleting a work through the shared helper,
 * sharing it through the talk-list picker, and opening its detail screen on content click. Each
 * method returns a lambda, and both screen launches use the activity taken from the view at
 * construction.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.view.View;

import com.galvafen.miao.circle.BaseCircleOperate;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public class CircleListItemOperate extends BaseCircleOperate {
    private ICircleContact.ICircleView circleView;
    private Activity activity;

    public CircleListItemOperate(ICircleContact.ICircleView circleView) {
        super(circleView);
        // The activity is read once here, so later actions launch screens from the activity the
        // view held at construction.
        activity = circleView.getActivity();
    }

    @Override
    public OnNextAction<CircleWorkInfo> deleteWorkAction() {
        return workInfo -> CircleOperateHelper.deleteWorkInfo(workInfo);
    }

    @Override
    public OnNextAction<CircleWorkInfo> operateShareAction() {
        return workInfo -> {
            // A null work is ignored and no picker opens.
            if (workInfo != null) {
                TalkListSelectActivity.jumpTalkListSelectActivity(activity,workInfo);
            }
        };
    }

    @Override
    public OnViewNextAction<CircleWorkInfo> contentClickAction() {
        return (workInfo,view) -> {
            // The clicked view is not used; only the work's id is passed to the detail screen.
            if (workInfo!=null){
                CircleWorkDetailActivity.enter(activity,workInfo.getId(),-1);
            }
        };
    }
}
