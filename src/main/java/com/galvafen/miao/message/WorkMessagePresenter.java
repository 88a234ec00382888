/*
 * Loads the chat-message list for one work and drives an IListDataView with it. loadServerData
 * asks the server for messages using the newest locally stored talk time, attaches each message's
 * stored WorkObj rows, shows the result, and in a separate callback writes it to the local message
 * store. loadLocalData and updateLoadLocalData read and write that store through AsyncDBUtils, off
 * the caller's path. clickItem opens the chat, then clears the unread count, saves it, and
 * broadcasts the change on the EventBus.
 */
package com.galvafen.miao.message;

import android.view.View;

import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.HappyTalkMessageList;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.event.happy.EventUpdateTalkMessage;
import com.galvafen.mini.info.message.TalkMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only the work id and the view, so every query and write is scoped to that one work.
 */
public class WorkMessagePresenter implements IWorkMessageContact.IWorkMessagePresenter<TalkMessageInfo> {

    private static final String TAG = WorkMessagePresenter.class.getName();
    private Long workId;
    private IListDataContact.IListDataView<TalkMessageInfo> dataView;

    public WorkMessagePresenter(Long workId, IListDataContact.IListDataView<TalkMessageInfo> dataView) {
        this.workId = workId;
        this.dataView = dataView;
    }

    /**
     * Fixed value; this presenter takes no source from outside.
     */
    @Override
    public int getSource() {
        return 0;
    }

    /**
     * Always reports page 1; the list is loaded as one set rather than paged.
     */
    @Override
    public int getPage() {
        return 1;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {

        HappyTalkMessageList.Request request = new HappyTalkMessageList.Request();
        // The request carries the latest talk time already saved locally for this work as
        // limitTime, together with the work id.
        request.limitTime = HappyMessageDBUtils.findLatestTalkTime(workId);
        request.workId = workId;

        //在服务器获取作品聊聊完整记录
        Api.load(dataView.getActivity(), Api.api(IBottleApi.class).getWorkChatList(request.toMap()),
                (activity, isShow) -> dataView.setRefreshing(isShow && isRefresh && showRefreshProgress),

                response -> {
                    if (BaseResponse.checkContent(response)){
                        List<TalkMessageInfo> remoteData = response.getContent();
                        // A passing response with no content is treated as an empty list, so the
                        // view is still told the load succeeded.
                        if (remoteData == null) {
                            remoteData = new ArrayList<>();
                        }

                        int size = remoteData.size();
                        for (int i = 0; i < size; i++) {
                            TalkMessageInfo info = remoteData.get(i);
                            // Each message's WorkObj rows are looked up by its session id as a
                            // string and copied onto the message's work object before display.
                            List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithMessageId(String.valueOf(info.getSessionId()));
                            WorkObjDBUtils.transferWorkObjMemory(info.getWorkObject(), workObjs);
                        }
                        dataView.loadSuccess(isRefresh, remoteData, true);
                    } else {
                        dataView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                },
                response -> {
                    // Persistence runs in its own callback, with isRefresh passed on to the store.
                    if (BaseResponse.checkContent(response, false)) {
                        HappyMessageDBUtils.saveWorkMessageInfos(workId, response.getContent(), isRefresh);
                    }
                },
                (status, message) -> {
                    // On error the spinner is cleared first so it does not stay on behind the
                    // failure message.
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });
    }

    private List<TalkMessageInfo> showedRemoteData() {
        return dataView.getShowData();
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TalkMessageInfo>>() {
            @Override
            public List<TalkMessageInfo> execute() {
                // Integer.MAX_VALUE as the limit loads every stored message for this work.
                return HappyMessageDBUtils.loadLocalWorkMessageInfo(workId, Integer.MAX_VALUE);
            }

            @Override
            public void executeSuccess(List<TalkMessageInfo> messages) {
                dataView.loadLocalData(messages);
                dataView.setRefreshing(false);
                // After local data is shown the list returns to the top.
                dataView.scrollTop();
            }
        });
    }

    @Override
    public void updateLoadLocalData(List<TalkMessageInfo> list) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                // Writes the given list back; the boolean result is not used.
                return HappyMessageDBUtils.updateLocalTalkMessageList(list);
            }

            @Override
            public void executeSuccess(Boolean success) {

            }
        });
    }

    @Override
    public void clickItem(TalkMessageInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        // Objects.equals keeps a null deleted flag from throwing; only a flag equal to 1 replaces
        // the end time with 0, otherwise the message's own end time is passed.
        Long endTime = messageInfo.getEndTime();
        if (Objects.equals(messageInfo.getDeleted(), 1)) {
            endTime = 0L;
        }
        ChatActivity.jump(dataView.getActivity(),
                messageInfo.getFromUserId(),
                messageInfo.getSessionId(),
                messageInfo.getWorkId(),
                endTime,
                messageInfo.getPushType(), -1);

        // The unread count is cleared after the chat is opened, saved through the DAO, and then
        // announced so other screens holding this message can refresh.
        messageInfo.setUnReadCount(0);
        DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().update(messageInfo);
        EventBus.getDefault().post(new EventUpdateTalkMessage(messageInfo));

    }

    @Override
    public void start() {

    }
}
