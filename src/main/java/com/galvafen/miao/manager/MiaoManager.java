/*
 * Routes the app's work-publishing actions: it opens the publish and plus-one screens, queues
 * publish, republish and delete operations with OfflineManager, and turns work and user changes
 * into EventBus events for screens that subscribe to them. The refresh event is posted from
 * several places: refreshWorkInfo, markWorkFileLost after it saves to the DAO, and doPublicWork
 * after a successful server reply. Sharing takes two steps. A bottom dialog picks the target, and
 * then a share link is generated before the share call is made. Most callers reach it through the
 * getInstance singleton, though markWorkFileLost is static.
 */
package com.galvafen.miao.manager;

import android.app.Activity;
import android.content.Intent;

import com.caltaren.wrappers.linked.ILinkedCallback;
import com.caltaren.wrappers.linked.LinkedWrapper;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.qq.QQWrapper;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.offline.WorkDeleteOperate;
import com.galvafen.miao.one.PlusOneListActivity;
import com.galvafen.miao.publish.PublishActivity;
import com.galvafen.miao.publish.offline.WorkPublishOperate;
import com.galvafen.miao.publish.offline.WorkRePublishOperate;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.tribe.WorkPublic;
import com.galvafen.mini.api.interfaces.IWorkApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.tribe.EventAddLocalWorkInfo;
import com.galvafen.mini.event.tribe.EventDeleteWorkInfo;
import com.galvafen.mini.event.tribe.EventRefreshWorkInfo;
import com.galvafen.mini.event.tribe.EventRemoveWorkInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MiaoManager
{

    /**
     * Starts null and is set on the first getInstance call. It is never reset afterwards.
     */
    private static MiaoManager instance;


    private MiaoManager()
    {
    }


    /**
     * Lazily creates the single instance. The outer null check skips locking once the instance
     * exists, and the inner check inside the class lock stops two racing threads from each
     * creating one.
     */
    public static MiaoManager getInstance()
    {
        if (instance == null)
        {
            synchronized (MiaoManager.class)
            {
                if (instance == null)
                {
                    instance = new MiaoManager();
                }
            }
        }
        return instance;
    }


    public void goToPublish(Activity activity, WorkInfo info)
    {
        goToPublish(activity, info, null);
    }


    /**
     * Each extra is only put when its argument is non-null, so PublishActivity must handle a
     * missing KEY_WORK_INFO or KEY_PLUS_ONE_INFO. The screen slides in from the bottom while the
     * current one is kept.
     */
    public void goToPublish(Activity activity, WorkInfo workInfo, PlusOneInfo oneInfo)
    {
        Intent intent = new Intent(activity, PublishActivity.class);
        if (workInfo != null)
        {
            intent.putExtra("KEY_WORK_INFO", workInfo);
        }
        if (oneInfo != null)
        {
            intent.putExtra("KEY_PLUS_ONE_INFO", oneInfo);
        }
        ActWrapper.startActivityCustomAnim(activity, intent, R.anim.act_enter_bottom, R.anim.anim_act_keep);
    }


    public void goToPlusOne(Activity activity)
    {
        Intent intent = new Intent(activity, PlusOneListActivity.class);
        ActWrapper.startActivityCustomAnim(activity, intent, R.anim.act_enter_bottom, R.anim.anim_act_keep);
    }


    /**
     * Posts a refresh with flag -1. The JSON round trip gives listeners a copy of the local info,
     * so their edits do not reach the caller's object. A null localWorkInfo leaves that event
     * field unset.
     */
    public void refreshWorkInfo(WorkInfo workInfo, WorkInfo localWorkInfo)
    {
        EventRefreshWorkInfo event = new EventRefreshWorkInfo();
        event.workInfo = workInfo;
        event.refreshFlag = -1;
        if (localWorkInfo != null)
        {
            // 深克隆一份
            event.localWorkInfo = JsonUtils.parse(JsonUtils.toString(localWorkInfo), WorkInfo.class);
        }
        EventBus.getDefault().post(event);
    }


    /**
     * Only posts the event; it touches no storage and no server. Subscribers decide what deletion
     * means.
     */
    public void deleteWorkInfo(WorkInfo workInfo)
    {
        EventDeleteWorkInfo event = new EventDeleteWorkInfo();
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }


    /**
     * Like deleteWorkInfo, but posts the remove event, which lets subscribers tell the two cases
     * apart.
     */
    public void removeWorkInfo(WorkInfo workInfo)
    {
        EventRemoveWorkInfo event = new EventRemoveWorkInfo();
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }


    /**
     * Hands a locally created work to subscribers through the event bus.
     */
    public void addLocalWorkInfo(WorkInfo workInfo)
    {
        EventAddLocalWorkInfo event = new EventAddLocalWorkInfo();
        event.workInfo = workInfo;
        EventBus.getDefault().post(event);
    }


    /**
     * Broadcasts the changed user info; nothing is stored here.
     */
    public void updateUserInfo(SimpleUserInfo userInfo)
    {
        EventUpdateUserInfo event = new EventUpdateUserInfo();
        event.userInfo = userInfo;
        EventBus.getDefault().post(event);
    }


    /**
     * 标记 作品 为 源文件丢失 状态
     *
     * @param workInfo Work
     */
    public static void markWorkFileLost(WorkInfo workInfo, Integer type)
    {
        // A null work is ignored. Otherwise the order is: persist error code 1, drop the queued
        // offline request matching type and id, then notify listeners with flag 101.
        if (workInfo != null)
        {
            workInfo.setErrorCode(1);
            DaoWrapper.getInstance().getSession().getWorkInfoDao().update(workInfo);

            OfflineManager.getInstance().removeSerializeRequest(type, workInfo.getId());

            EventRefreshWorkInfo event = new EventRefreshWorkInfo();
            event.workInfo = workInfo;
            event.refreshFlag = 101;
            // Unlike refreshWorkInfo, the same object is passed as both fields with no copy, so
            // listeners share the caller's instance.
            event.localWorkInfo = workInfo;
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Shows a two-item bottom dialog. The click handler is set after show() so it can capture the
     * returned dialogId.
     */
    public void showShareDialog(Activity activity, String content, ArrayList<String> imageUrls)
    {
        List<BottomDialogAdapter.Item> items = new ArrayList<>();
        BottomDialogAdapter.Item friendItem = () -> RWrapper.getString(R.string.share_friend);
        BottomDialogAdapter.Item timelineItem = () -> RWrapper.getString(R.string.share_zone);
        items.add(friendItem);
        items.add(timelineItem);
        BottomDialogAdapter adapter = new BottomDialogAdapter(activity, items);
        String dialogId = DialogWrapper.Builder.with(activity)
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();
        adapter.setViewClickAction((item, view) ->
        {
            // Closes the dialog before the share flow starts, whichever item was tapped.
            DialogWrapper.getInstance().dismiss(dialogId);
            // Compares by reference to the lambda instance created above. A tap on friendItem
            // gives isQQ true, and any other item gives false.
            if (item == friendItem)
            {
                share(activity, true, content, imageUrls);
            }
            else
            {
                share(activity, false, content, imageUrls);
            }
        });
    }


    /**
     * First asks LinkedWrapper for a share link with the app channel, a null url and the app name
     * as fallback, then shares the returned link through QQWrapper.
     */
    private void share(final Activity activity,
            final boolean isQQ,
            final String content,
            ArrayList<String> imageUrls)
    {
        final String channel = GlobalConfig.CHANNEL;
        String url = null;
        String fallback = RWrapper.getString(R.string.app_name);
        LinkedWrapper.getInstance().generateShareUrl(activity, channel, url, fallback,
                null, new ILinkedCallback<String>()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        // Both share outcomes only show a toast; the cancel callback does nothing.
                        OnNextAction<JSONObject> onSuccess = o -> ToastWrapper.showToast(R.string.share_success);
                        OnNextAction<String> onFail = o -> ToastWrapper.showToast(R.string.share_fail);
                        // The only difference between the two calls is the first argument: 3 when
                        // the friend item was chosen, 4 otherwise.
                        if (isQQ)
                        {
                            QQWrapper.getInstance().share(3, activity, RWrapper.getString(R.string.app_name),
                                    content, s, imageUrls, onSuccess, onFail, o -> {});
                        }
                        else
                        {
                            QQWrapper.getInstance().share(4, activity, RWrapper.getString(R.string.app_name),
                                    content, s, imageUrls, onSuccess, onFail, o -> {});
                        }
                    }


                    @Override
                    public void onFail(int code, String message)
                    {
                        // If link generation fails, no share is attempted and the callback's
                        // message is shown instead.
                        ToastWrapper.showToast(message);
                    }
                });
    }


    /**
     * Queues the deletion with OfflineManager rather than deleting right away, then records a
     * statistics event.
     */
    public void doDeleteWork(WorkInfo workInfo)
    {
        WorkDeleteOperate operate = new WorkDeleteOperate(workInfo);
        OfflineManager.getInstance().startOperate(operate);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_delete_work");

    }


    public boolean doPublishWork(WorkInfo workInfo, List<WorkObj> workObjs, String content, POI poi)
    {
        return doPublishWork(workInfo, null, workObjs, content, poi);
    }


    /**
     * Returns false only when publishing is locked for the user, after showing a hint. Otherwise
     * it queues one operation and returns true, meaning the work was queued, not that publishing
     * has finished.
     */
    public boolean doPublishWork(WorkInfo workInfo, PlusOneInfo oneInfo,
            List<WorkObj> workObjs, String content, POI poi)
    {
        if (UserInfoManager.getInstance().isStopPublishWork())
        {
            ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
            return false;
        }
        // With no existing work, a fresh publish operation is built from the objects, text,
        // plus-one info and location.
        if (workInfo == null)
        {
            WorkPublishOperate operate =
                    new WorkPublishOperate(new WorkPublishOperate.PublishParam(workObjs, content, oneInfo, poi));
            OfflineManager.getInstance().startOperate(operate);
        }
        else
        {
            // A negative id takes the delete-then-publish-fresh path, so the old record is queued
            // for deletion before a new publish is queued. A zero or positive id is republished in
            // place with the same inputs.
            if (workInfo.getId() < 0)
            {
                doDeleteWork(workInfo);
                WorkPublishOperate operate =
                        new WorkPublishOperate(new WorkPublishOperate.PublishParam(workObjs, content, oneInfo, poi));
                OfflineManager.getInstance().startOperate(operate);
            }
            else
            {
                WorkRePublishOperate operate = new WorkRePublishOperate(
                        new WorkRePublishOperate.PublishParam(workInfo, oneInfo, workObjs, content, poi));
                OfflineManager.getInstance().startOperate(operate);
            }
        }
        return true;
    }


    /**
     * Sends the public request only for a work created less than 86400000 ms (24 hours) before
     * now; for older works this method does nothing.
     */
    public void doPublicWork(WorkInfo workInfo)
    {
        long lastTime = System.currentTimeMillis();
        if (workInfo.getCreateTime() + 86400000L < lastTime)
        {

        }
        else
        {
            WorkPublic.Request request = new WorkPublic.Request();
            request.worksId = workInfo.getId();
            Api.load(Api.api(IWorkApi.class, request).publicWork(request),
                    response ->
                    {
                        // On success the end time is set to 24 hours from the response time, saved
                        // to the database, and then broadcast through refreshWorkInfo with the
                        // same object as both arguments.
                        workInfo.setEndTime(System.currentTimeMillis() + 86400000L);
                        WorksDBUtils.saveWorkInfo(workInfo);
                        refreshWorkInfo(workInfo,workInfo);
                    },
                    (code, message) ->
                    {
                        // A server failure only shows its message; the work is left unchanged.
                        ToastWrapper.showToast(message);

                    });

        }
    }
}
