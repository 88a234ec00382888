/*
 * Handles taps on circle messages with toasts. For work-related message types it looks the work up
 * in the local greenDAO WorkInfo table and tells the user when the work is gone.
 */
package com.galvafen.miao.circle.message.operate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageOperateHelper {

    public static void onClickCircleMessageInfo(Context context, CircleMessageInfo info) {
        // A switch on a String throws NullPointerException when getMessageType returns null, and f
        // or any unknown type falls through to do nothing.
        switch (info.getMessageType()) {
            case "w":
            case "c":
            case "l":
            case "n":
                jumpWorkDetail(context, info);
                break;
            default:
                break;
        }
    }

    public static void jumpWorkDetail(Context context, CircleMessageInfo info) {
        DaoWrapper db = DaoWrapper.getInstance();
        QueryBuilder<WorkInfo> builder = db.getSession().getWorkInfoDao().queryBuilder();
        // Only the first matching row is read, and an id with no row is reported the same way as a
        // row marked deleted.
        List<WorkInfo> infoList = builder.where(WorkInfoDao.Properties.Id.eq(info.getWorkId())).list();
        if (infoList != null && !infoList.isEmpty()) {
            // Objects.equals boxes -3, so a null operate value does not throw and counts as not
            // deleted.
            if (Objects.equals(-3, infoList.get(0).getOperate())) {//动态已删除
                ToastWrapper.showToast(RWrapper.getString(R.string.message_work_deleted));
            } else {
                ToastWrapper.showToast("打开作品详情");
            }
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.message_work_deleted));//动态已删除
        }
    }

    public static void replyComment(Activity activity, View bottomView, View scrollView, CircleMessageInfo info) {
        ToastWrapper.showToast("回复评论");
    }
}
