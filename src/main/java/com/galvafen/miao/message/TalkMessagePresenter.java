/*
 * Drives the talk-session list: cached sessions are read from the local database, and newer
 * sessions are fetched from the server using a stored per-user timestamp as the lower bound.
 * Server content is paired with locally stored WorkObj data before it reaches the view, while a
 * separate callback saves the raw response and advances the timestamp. Tapping a session checks
 * whether its work still exists, opens ChatActivity with a matching end time, then zeroes the
 * unread count in the database and posts an unread-count event. Deleting a session calls the
 * remote service, then removes the session and its chat messages locally.
 */
package com.galvafen.miao.message;

import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.homepage.DeleteConversationService;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.HappyTalkMessageList;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.conversation.EventConversationUnreadCountByMode;
import com.galvafen.mini.info.message.TalkMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 方块消息聊天列表
 */
public class TalkMessagePresenter implements ITalkMessageContact.ITalkMessagePresenter<TalkMessageInfo> {
    private static final String TAG = TalkMessagePresenter.class.getName();
    /**
     * Preference key prefix; the current user id is appended so each account keeps its own
     * last-sync time.
     */
    private static final String KEY_LATEST_TALK_TIME = "KeyLatestTakeMessageUpdateTime";
    private ITalkMessageContact.ITalkMessageView dataView;

    public TalkMessagePresenter(ITalkMessageContact.ITalkMessageView dataView) {
        this.dataView = dataView;
    }

    @Override
    public int getSource() {
        return 0;
    }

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
        // The request asks only for sessions after the time chosen by updateLatestTime, which
        // merges the stored value with the newest session time in the database.
        long latestTime = updateLatestTime();
        request.limitTime = latestTime;

        // The progress lambda shows the spinner only when isShow, isRefresh and
        // showRefreshProgress are all true, so a call with showRefreshProgress false never shows
        // it.
        Api.load(dataView.getActivity(), Api.api(IBottleApi.class).getTalkSessionList(request.toMap()),
                (activity, isShow) -> dataView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                (listBaseResponse -> {
                    if (BaseResponse.checkContent(listBaseResponse)) {
                        List<TalkMessageInfo> contentList = listBaseResponse.getContent();
                        // A null content list is treated as empty, so the view still receives a
                        // loadSuccess call.
                        if (contentList == null) {
                            contentList = new ArrayList<>();
                        }

                        int listSize = contentList.size();
                        for (int i = 0; i < listSize; i++) {
                            TalkMessageInfo talkMessageInfo = contentList.get(i);
                            // For each session, WorkObj rows stored under its session id (as a
                            // string) are loaded and passed to transferWorkObjMemory together with
                            // the received work object.
                            List<WorkObj> memoryWorkObj = WorkObjDBUtils.loadWorkObjsWithMessageId(String.valueOf(talkMessageInfo.getSessionId()));
                            WorkObjDBUtils.transferWorkObjMemory(talkMessageInfo.getWorkObject(), memoryWorkObj);
                        }
                        // hasMore is passed as true unconditionally.
                        dataView.loadSuccess(isRefresh, contentList, true);
                    } else {
                        // When checkContent rejects the response, the view gets the
                        // load_data_empty string rather than a server message.
                        dataView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                }),

                (listBaseResponse -> {
                    // This callback uses the two-argument checkContent with false; after saving,
                    // updateLatestTime runs again so the stored timestamp can catch up to the
                    // newest saved session.
                    if (BaseResponse.checkContent(listBaseResponse, false)) {
                        HappyMessageDBUtils.saveTalkMessageInfos(listBaseResponse.getContent());
                        updateLatestTime();
                    }
                }), ((status, extensionMessage) -> {
                    // On failure the spinner is stopped explicitly before the server's extension
                    // message is reported.
                    dataView.setRefreshing(false);
                    dataView.loadFail(extensionMessage);
                })
        );
    }

    /**
     * 更新最新的时间戳
     */
    private long updateLatestTime() {

        // A user with no saved value starts from 0.
        long newUpdateTime = PreWrapper.getLong(GlobalConfig.SP_NAME, KEY_LATEST_TALK_TIME + UserInfoManager.getInstance().userId(), 0L);
        Long dbTime = HappyMessageDBUtils.findLatestSessionTime();

        // The database time wins when nothing is stored yet, or when it is non-zero and newer:
        // stored 1000 with db 1500 gives 1500 and writes it back, while stored 1000 with db 0
        // keeps 1000. A stored non-zero value is never lowered here.
        if (newUpdateTime == 0 || dbTime != 0 && dbTime > newUpdateTime) {
            newUpdateTime = dbTime;
            PreWrapper.putLong(GlobalConfig.SP_NAME, KEY_LATEST_TALK_TIME + UserInfoManager.getInstance().userId(), newUpdateTime);
        }

        return newUpdateTime;
    }

    private List<TalkMessageInfo> showedRemoteData() {
        return dataView.getShowData();
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TalkMessageInfo>>() {
            @Override
            public List<TalkMessageInfo> execute() {
                // Integer.MAX_VALUE as the limit loads every stored session.
                return HappyMessageDBUtils.loadLocalTalkMessageInfo(Integer.MAX_VALUE);
            }

            @Override
            public void executeSuccess(List<TalkMessageInfo> messages) {
                // The view replaces its list, stops the spinner and scrolls to the first item.
                dataView.loadLocalData(messages);
                dataView.setRefreshing(false);
                dataView.scrollTop();
            }
        });
    }

    /**
     * 更新本地数据
     *
     * @param list 需要更新share消息列表
     */
    @Override
    public void updateLoadLocalData(@NonNull List<TalkMessageInfo> list) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                // Writes the given sessions back to the database through AsyncDBUtils; the boolean
                // result is ignored.
                return HappyMessageDBUtils.updateLocalTalkMessageList(list);
            }

            @Override
            public void executeSuccess(Boolean success) {

            }
        });

    }

    @Override
    public void clickItem(TalkMessageInfo messageInfo) {
        if (messageInfo != null) {
            // A session already marked deleted (deleted == 1) skips the server check and opens
            // chat with end time 0.
            if (Objects.equals(messageInfo.getDeleted(), 1)) {
                enterChat(messageInfo, 0L);
            } else {
                // Otherwise the work is checked on the server: if it reports deleted, end time 0
                // is used, else the session's own end time is passed on. If checkContent rejects
                // the response, chat is not opened.
                Api.load(dataView.getActivity(), Api.api(IBottleApi.class).checkWork(messageInfo.getWorkId()), response -> {
                    if (BaseResponse.checkContent(response)) {
                        if (Objects.equals(response.getContent().getDeleted(), 1)) { //work删除了
                            enterChat(messageInfo, 0L);
                        } else {
                            enterChat(messageInfo, messageInfo.getEndTime());
                        }
                    }
                }, (status, extensionMessage) -> {
                    // Status 205 from checkWork is handled like a deleted work; any other failure
                    // only shows a toast and does not open chat.
                    if (status == 205) {
                        enterChat(messageInfo, 0L);
                    } else {
                        ToastWrapper.showToast(extensionMessage);
                    }
                });
            }
        }
    }

    private void enterChat(TalkMessageInfo messageInfo, Long endTime) {
        // The chat screen is opened first; the unread bookkeeping runs afterwards through
        // AsyncDBUtils.
        ChatActivity.jump(dataView.getActivity(), messageInfo.getFromUserId(), messageInfo.getSessionId(), messageInfo.getWorkId(), endTime, messageInfo.getPushType(), -1);
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<TalkMessageInfo>() {
            @Override
            public TalkMessageInfo execute() {
                // The event carries mode 2 and the old unread count, and is posted before the
                // count is zeroed so subscribers receive the count the session held.
                EventBus.getDefault().post(new EventConversationUnreadCountByMode(2, messageInfo.getUnReadCount()));
                messageInfo.setUnReadCount(0);
                // insertOrReplace stores the zeroed row, and the same object is returned so
                // executeSuccess can refresh it in the view.
                DaoWrapper.getInstance().getSession().getTalkMessageInfoDao().insertOrReplace(messageInfo);
                return messageInfo;
            }

            @Override
            public void executeSuccess(TalkMessageInfo workInfos) {
                dataView.updateTalkMessageInfo(workInfos);
            }
        });
    }

    @Override
    public void deleteConversation(TalkMessageInfo talkMessageInfo) {
        // Local rows are removed inside the response callback of deleteConversationSingle, after
        // the remote call answers.
        DeleteConversationService.deleteConversationSingle(talkMessageInfo.getSessionId(), talkMessageInfo.getWorkId(), response -> {
            if (talkMessageInfo != null) {
                deleteTalkMessageAndChatMessage(talkMessageInfo);
            }
        });
    }

    private void deleteTalkMessageAndChatMessage(@NonNull TalkMessageInfo talkMessageInfo) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                // The session row is deleted before the chat messages sharing its session id; the
                // returned true is not inspected.
                HappyMessageDBUtils.deleteTalkMessageInfo(talkMessageInfo);
                HappyMessageDBUtils.deleteChatMessageBySessionId(talkMessageInfo.getSessionId());
                return true;
            }

            @Override
            public void executeSuccess(Boolean workInfos) {

            }
        });
    }

    @Override
    public void start() {

    }

}
