/*
 * Supplies the detail screen's item actions on top of BaseCircleOperate: deleting a work also
 * closes the hosting activity, sharing opens the talk-list picker for that work, and content
 * clicks get no handler.
 */
package com.galvafen.miao.circle.detail;

import android.app.Activity;

import com.galvafen.miao.circle.BaseCircleOperate;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.mini.info.circle.CircleWorkInfo;

public class CircleDetailOperate extends BaseCircleOperate {

    private Activity activity;
    private ICircleContact.ICircleView circleView;

    public CircleDetailOperate(ICircleContact.ICircleView circleView) {
        super(circleView);
        // The activity is captured once here, so every action returned later acts on the screen
        // that built this object.
        this.activity = circleView.getActivity();
    }

    @Override
    public OnNextAction<CircleWorkInfo> deleteWorkAction() {
        return workInfo -> {
            CircleOperateHelper.deleteWorkInfo(workInfo);
            activity.finish();
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> operateShareAction() {
        return (workInfo) -> {
            // A null work is ignored, so sharing nothing opens no picker.
            if (workInfo != null) {
                TalkListSelectActivity.jumpTalkListSelectActivity(activity, workInfo);
            }
        };
    }

    @Override
    public OnViewNextAction<CircleWorkInfo> contentClickAction() {
        return null;
    }
}
