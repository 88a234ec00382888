/*
 * Drives a conversation picker for sharing content into a chat or group. It loads conversations
 * from the local database and from the server, drops the happy, notification and friend-apply
 * rows, and hands the rest to the INavMessageView. When a row is picked, clickItem sends whichever
 * payload the presenter was built with (a circle work, a quick-publish image or a forwarded user
 * card) through SendMsgManager. Server calls go through Api.load, where in most calls the first
 * response callback updates the view and the second writes to the database. Shared state is the
 * view, the three payload fields and the cached chatting group list, used by the message-page
 * helpers for conditions, friend applications, voice ordering, deletion and top flags.
 */
package com.galvafen.miao.circle.share;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.jalvovio.im.voice.manager.IMManager;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.circle.list.CircleListActivity;
import com.galvafen.miao.friend.AddFriendActivity;
import com.galvafen.miao.friend.FriendListActivity;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.homepage.DeleteConversationService;
import com.galvafen.miao.homepage.HomeNoteActivity;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.homepage.message.ConversationHelper;
import com.galvafen.miao.homepage.message.ConversationPollingManager;
import com.galvafen.miao.homepage.message.INavMessageContact;
import com.galvafen.miao.homepage.message.NavMessageAdapter;
import com.galvafen.miao.homepage.message.NavMessageManager;
import com.galvafen.miao.me.ConditionHelper;
import com.galvafen.miao.view.HomePublishView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.SaveCondition;
import com.galvafen.mini.api.business.friend.FriendCard;
import com.galvafen.mini.api.business.message.ConversationList;
import com.galvafen.mini.api.business.message.GroupConversationDelete;
import com.galvafen.mini.api.business.message.TalkZIndex;
import com.galvafen.mini.api.business.voiceCall.ChattingGroup;
import com.galvafen.mini.api.interfaces.IConditionApi;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.api.interfaces.IVoiceCallApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.event.circle.EventOpenNote;
import com.galvafen.mini.event.conversation.EventDeleteConversationToAdapter;
import com.galvafen.mini.event.friend.EventOpenCircle;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.message.NotificationUnreadInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConditionDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.api.business.circle.CircleWorkPublish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class TalkListSelectPresenter implements INavMessageContact.INavMessagePresenter {
    /**
     * Every load, click and navigation goes through this view, both for its activity and for
     * pushing results back to the list.
     */
    private INavMessageContact.INavMessageView dataView;
    /**
     * Created once in the constructor; notifyItemChanged and notifyDataSetChanged hand their work
     * straight to it.
     */
    private NavMessageManager navMessageManager = null;
    /**
     * The three payload fields are checked in this order by clickItem: a circle work wins over a
     * quick-publish image, which wins over a forwarded conversation. Each may be null.
     */
    private CircleWorkInfo circleWorkInfo = null;
    private QuickPublishBean quickPublishBean = null;
    private ConversationInfo conversationInfo = null;
    /**
     * 语音聊天使用
     */
    private List<ChattingGroup> chattingGroupList = null;


    /**
     * Keeps the view and the share payloads as given and creates its own NavMessageManager.
     * Nothing is loaded until a load method is called.
     */
    public TalkListSelectPresenter(INavMessageContact.INavMessageView dataView,
            CircleWorkInfo circleWorkInfo,
            QuickPublishBean quickPublishBean,
            ConversationInfo conversationInfo){
        this.dataView = dataView;
        this.circleWorkInfo = circleWorkInfo;
        this.quickPublishBean = quickPublishBean;
        this.conversationInfo = conversationInfo;
        navMessageManager = new NavMessageManager();
    }

    /**
     * Empty: loading is started by callers through loadLocalData or loadServerData.
     */
    @Override
    public void start() {

    }

    /**
     * Fixed answers for the view contract: source 0, page 1 and no header view.
     */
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

    /**
     * Walks backwards so that removing index i does not shift the entries still to be visited. For
     * example, with modes [chat, notification, group] it visits index 2, then removes index 1,
     * then visits index 0, leaving [chat, group]. A null or empty list is left untouched.
     */
    public void removeNoShareItem(List<ConversationInfo> conversationInfos) {
        if(conversationInfos != null && conversationInfos.size() != 0){
            for (int i = conversationInfos.size() - 1; i >= 0 ; i--) {
                int modeType = conversationInfos.get(i).getModeType();

                // Despite the variable's name, a true value marks the row for removal: happy,
                // notification and friend-apply rows are never offered as share targets.
                boolean isShare = (Objects.equals(modeType, ConversationInfo.MODE_TYPE_HAPPY)) ||
                (Objects.equals(modeType, ConversationInfo.MODE_TYPE_NOTIFICATION)) ||
                (Objects.equals(modeType, ConversationInfo.MODE_TYPE_FRIEND_APPLY));

                if(isShare) {
                    conversationInfos.remove(i);
                }
            }
        }
    }

    @Override
    public void loadServerData(boolean isFirst, boolean isFromPull) {
        // The request carries the polling manager's latest time as limitTime, so the query is tied
        // to the same time the poller tracks.
        ConversationList.Request request = new ConversationList.Request();
        request.limitTime = ConversationPollingManager.getInstance().updateLatestTime();
        // The loading callback shows the refresh spinner only for a first load that came from a
        // pull, and hides it otherwise.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class)
                        .talkListBurn(request.toMap()),
                (context, isShow) -> dataView.setRefreshing(isShow && isFirst && isFromPull),
                response -> {
                    // On valid content, a null list becomes an empty one so the view still gets
                    // loadSuccess. The list is then filtered against locally deleted
                    // conversations, checked, and every group row is prepared with the current
                    // user before the non-share rows are stripped.
                    if (BaseResponse.checkContent(response)) {
                        List<ConversationInfo> conversationInfoList = response.getContent();
                        if (conversationInfoList == null) {
                            conversationInfoList = new ArrayList<>();
                        }
                        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                        // The result is reassigned because checkDeleteConversations returns the
                        // list to use from here on.
                        conversationInfoList = ConversationDBUtils.checkDeleteConversations(conversationInfoList);
                        ConversationHelper.checkConversation(conversationInfoList);
                        if (conversationInfoList != null && !conversationInfoList.isEmpty()) {
                            for (int i = 0; i < conversationInfoList.size(); i++) {
                                if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, conversationInfoList.get(i).getModeType())) {
                                    ConversationHelper.dealWithGroupMessage(conversationInfoList.get(i), userInfo);
                                }
                            }
                        }
                        removeNoShareItem(conversationInfoList);
                        dataView.loadSuccess(isFirst, conversationInfoList, isFromPull);
                    } else {
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }
                    // loadEnd runs on both the success and the empty-content branch, so the view
                    // can always close its loading state.
                    dataView.loadEnd(isFromPull);
                },
                response -> {
                    // Persists the same response and refreshes the polling time. Any happy entry
                    // that the save hands back is announced on EventBus so adapters can drop that
                    // session id.
                    if (BaseResponse.checkContent(response, false)) {
                        ConversationDBUtils
                                .saveConversations(response.getContent(), happyInfo -> {
                                    if (happyInfo != null) {
                                        EventBus.getDefault().post(
                                                new EventDeleteConversationToAdapter(happyInfo.getSessionId()));
                                    }
                                });
                        ConversationPollingManager.getInstance().updateLatestTime();
                    }
                },
                (errCode, errMsg) -> {
                    // On error the spinner is cleared first, and then the view receives the
                    // message and the end signal. Error code 605 also posts an IMVoiceEndCallEb.
                    dataView.setRefreshing(false);
                    dataView.loadFail(errMsg);
                    dataView.loadEnd(isFromPull);
                    if (errCode == 605) {
                        EventBus.getDefault().post(new IMVoiceEndCallEb(11));
                    }
                });
    }

    @Override
    public void loadLocalData() {
        // Runs the database read in execute and delivers the list to the view in executeSuccess,
        // after the non-share rows have been removed there.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ConversationInfo>>() {
            @Override
            public List<ConversationInfo> execute() {
                List<ConversationInfo> conversationInfoList = ConversationDBUtils.loadConversations();
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                if (conversationInfoList != null && !conversationInfoList.isEmpty()) {
                    for (int i = 0; i < conversationInfoList.size(); i++) {
                        if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, conversationInfoList.get(i).getModeType())) {
                            ConversationHelper.dealWithGroupMessage(conversationInfoList.get(i), userInfo);
                        }
                    }
                    // When a voice call group id is set, the matching group row is moved to the
                    // front. The removal and the insert at index 0 leave the next unvisited
                    // element at i + 1, so the forward loop misses nothing. If several rows match,
                    // the last one ends up first.
                    String groupId = ((App) dataView.getActivity().getApplication()).getVoiceCallController().getGroupId();
                    if (!TextUtils.isEmpty(groupId)) {
                        ConversationInfo conversation;
                        for(int i = 0; i < conversationInfoList.size(); i++){
                            conversation = conversationInfoList.get(i);
                            if(Objects.equals(ConversationInfo.MODE_TYPE_GROUP, conversation.getModeType())
                                    && TextUtils.equals(groupId, String.valueOf(conversation.getGroupId()))){
                                conversationInfoList.remove(conversation);
                                conversationInfoList.add(0, conversation);
                            }
                        }
                    }
                }
                return conversationInfoList;
            }

            @Override
            public void executeSuccess(List<ConversationInfo> infos) {
                // Filtering happens here rather than in execute, so the view always receives the
                // stripped list.
                removeNoShareItem(infos);
                dataView.loadLocalData(infos);
                dataView.setRefreshing(false);
            }
        });
    }

    /**
     * Clears the circle and note rows, inserts the happy row, and then calls the action. The
     * action runs on failure too, so a caller waiting on it always continues.
     */
    public void initData(OnNextAction<Boolean> action) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_NOTE);
                ConversationHelper.insertHappy();
                return true;
            }

            @Override
            public void executeSuccess(Boolean info) {
                ActionUtils.next(action);
            }

            @Override
            public void executeFail(Throwable t) {
                super.executeFail(t);
                ActionUtils.next(action);
            }
        });
    }

    /**
     * Only chat rows with no work id (null or <= 0) and group rows are share targets; a click on
     * any other row does nothing.
     */
    @Override
    public void clickItem(ConversationInfo conversationInfo) {
        if(Objects.equals(conversationInfo.getModeType(), ConversationInfo.MODE_TYPE_CHAT)){
            if((conversationInfo.getWorkId() == null || conversationInfo.getWorkId() <= 0)) {
                // Type 1 is sent for a text work and 2 otherwise. headUrl takes the object id of
                // the last work object whose type is 1. A video work then overrides it with the
                // first object's thumbnail. For example, a video with objects [type 1 "a", type 2
                // "b"] ends with the thumbnail of "a"'s object, not "a".
                int type = 2;
                String headUrl = null;
                if(this.circleWorkInfo != null){
                    if(Objects.equals(circleWorkInfo.getType(), CircleWorkPublish.TYPE_TEXT)) {
                        type = 1;
                    } else {
                        for (int i = 0; circleWorkInfo.getWorkObject() != null && i < circleWorkInfo.getWorkObject().size(); i++) {
                            if (Objects.equals(circleWorkInfo.getWorkObject().get(i).getType(),
                                    1)) {
                                headUrl = circleWorkInfo.getWorkObject().get(i).getObjectId();
                            }
                        }
                        if (Objects.equals(circleWorkInfo.getType(), CircleWorkPublish.TYPE_VIDEO)) {
                            if (circleWorkInfo.getWorkObject() != null && circleWorkInfo.getWorkObject().size() > 0) {
                                headUrl = circleWorkInfo.getWorkObject().get(0).getThumbnailUrl();
                            }
                        }
                    }
                    boolean isShowWorkReply = false;
                    if(conversationInfo.getWorkId() != null && conversationInfo.getWorkId() > 0){
                        isShowWorkReply = true;
                    }
                    SendMsgManager.getInstance().sendChatMsg(dataView.getActivity(), circleWorkInfo.getTitle(),
                            conversationInfo.getFromUserId(), type, headUrl, circleWorkInfo.getId(),
                            isShowWorkReply, true, -1L);
                } else if(quickPublishBean != null){
                    SendMsgManager.getInstance().sendChatImgMsg(quickPublishBean, dataView.getActivity(),
                            conversationInfo.getFromUserId());
                    dataView.getActivity().finish();
                } else if(this.conversationInfo != null){
                    SendMsgManager.getInstance().sendChatMsg(dataView.getActivity(),
                            this.conversationInfo.getFromUserNickName(), conversationInfo.getFromUserId(),
                            5, this.conversationInfo.getFromUserPhoto(),
                            -1L, false, true, this.conversationInfo.getFromUserId());
                }
            }
        } else if(Objects.equals(ConversationInfo.MODE_TYPE_GROUP, conversationInfo.getModeType())){
            if(this.circleWorkInfo != null){
                // Same type and headUrl rules as the chat branch, but sent to the row's group id.
                int type = 2;
                String headUrl = null;
                if(Objects.equals(circleWorkInfo.getType(), CircleWorkPublish.TYPE_TEXT)) {
                    type = 1;
                } else {
                    for (int i = 0; circleWorkInfo.getWorkObject() != null && i < circleWorkInfo.getWorkObject().size(); i++) {
                        if (Objects.equals(circleWorkInfo.getWorkObject().get(i).getType(),
                                1)) {
                            headUrl = circleWorkInfo.getWorkObject().get(i).getObjectId();
                        }
                    }
                    if (Objects.equals(circleWorkInfo.getType(), CircleWorkPublish.TYPE_VIDEO)) {
                        if (circleWorkInfo.getWorkObject() != null && circleWorkInfo.getWorkObject().size() > 0) {
                            headUrl = circleWorkInfo.getWorkObject().get(0).getThumbnailUrl();
                        }
                    }
                }
                SendMsgManager.getInstance().sendGroupMsg(dataView.getActivity(), circleWorkInfo.getTitle(),
                        conversationInfo.getGroupId(), type, headUrl, circleWorkInfo.getId(),
                        true, -1L);
            } else if(quickPublishBean != null){
                SendMsgManager.getInstance().sendGroupImgMsg(quickPublishBean, dataView.getActivity(), conversationInfo.getGroupId());
                dataView.getActivity().finish();
            } else if(this.conversationInfo != null){
                SendMsgManager.getInstance().sendGroupMsg(dataView.getActivity(),
                        this.conversationInfo.getFromUserNickName(), conversationInfo.getGroupId(),
                        5, this.conversationInfo.getFromUserPhoto(),
                        -1L, true, this.conversationInfo.getFromUserId());
            }
        }
    }

    /**
     * Returns without a request when there is no current user or user id.
     */
    public void loadUserInfo() {
        FriendCard.Request request = new FriendCard.Request();
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (simpleUserInfo == null || simpleUserInfo.getUserId() == null) {
            return;
        }
        request.userId = simpleUserInfo.getUserId();
        Api.load(dataView.getActivity(), Api.api(IFriendApi.class)
                        .getFriendUserInfo(request.toMap()),
                null,
                response -> {
                    // The first response callback has no effect; all the work is done in the
                    // second one.
                    if (BaseResponse.checkContent(response)) {}
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        FriendUserInfo friendInfo = response.getContent();
                        // Rewrites the subtitle of the stored circle row: a visitor-count text
                        // when the amount is positive, otherwise the default subtitle. The row is
                        // only changed when its unread count is non-null and not -1.
                        ConversationInfo conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
                        if (friendInfo != null && friendInfo.getVisitorAmount() != null && friendInfo.getVisitorAmount() > 0) {
                            if (conversationInfo != null && conversationInfo.getUnReadCount() != null && conversationInfo.getUnReadCount() != -1) {
                                conversationInfo.setContent(RWrapper.getString(R.string.circle_visitor_amount, friendInfo.getVisitorAmount()));
                                ConversationHelper.updateCircle(conversationInfo);
                            }
                        } else {
                            if (conversationInfo != null && conversationInfo.getUnReadCount() != null && conversationInfo.getUnReadCount() != -1) {
                                conversationInfo.setContent(RWrapper.getString(R.string.circle_subtitle));
                                ConversationHelper.updateCircle(conversationInfo);
                            }
                        }
                    }
                },
                (errCode, errMsg) -> {});
    }

    @Override
    public void notificationUnread() {
        // The first callback reads the notification row from the database, wraps it in a one-item
        // list and sends it through the same filter as the other loads before calling loadSuccess.
        // The second callback builds that row from the unread response and saves it.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class).notificationUnread(), null,
                response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        ConversationInfo notificationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_NOTIFICATION);
                        if(notificationInfo != null){
                            List<ConversationInfo> infoList = new ArrayList<>();
                            infoList.add(notificationInfo);
                            removeNoShareItem(infoList);
                            dataView.loadSuccess(true, infoList, false);
                        }
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response, false) && response.getContent() != null) {
                        NotificationUnreadInfo unreadInfo = response.getContent();
                        ConversationDBUtils.saveNotificationToConversations(ConversationHelper.createNotification(unreadInfo));
                    }
                },
                (errCode, errMsg) -> {});
    }

    @Override
    public void getPersonalCondition() {
        // The server condition is saved by the second callback. The view is then refreshed from
        // the database on success and also on error, so a stored condition is still shown when the
        // request fails.
        Api.load(dataView.getActivity(), Api.api(IConditionApi.class).personalCondition(), null,
                response -> {
                    if(BaseResponse.checkContent(response, false)){
                        setUserCondition();
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        ConditionDBUtils.saveCondition(response.getContent());
                    }
                },
                (errCode, errMsg) -> {
                    setUserCondition();
                });
    }

    /**
     * Caches the chatting groups, or null when the content check fails, then reorders the view's
     * current rows with voice status applied and asks the adapter to redraw.
     */
    public void getVoiceChatList() {
        Api.load(dataView.getActivity(), Api.api(IVoiceCallApi.class).getAllChattingLists(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        chattingGroupList = response.getContent();
                    } else {
                        chattingGroupList = null;
                    }
                    collectionsConversationList(dataView.getShowData(), chattingGroupList,true);
                    dataView.adapterNotifyDataSetChanged();
                },
                response -> {
                },
                (errCode, errMsg) -> {
                });
    }

    /**
     * 得到语音聊天用的数据
     * */
    public List<ChattingGroup> getChattingGroupList() {
        return chattingGroupList;
    }

    /**
     * 排序，1.设置语音召集（置顶），2.设置创建时间
     * */
    public void collectionsConversationList(List<ConversationInfo> conversationList, List<ChattingGroup> chattingGroupList, boolean isDistinguishOneToOneVoiceEnd) {
        // Top flags and voice status are only recomputed when asked; otherwise only the existing
        // values are sorted.
        if(isDistinguishOneToOneVoiceEnd){
            updateListOrder(conversationList, chattingGroupList);
        }
        if(conversationList != null && !conversationList.isEmpty()) {
            Collections.sort(conversationList, (o1, o2) -> TimeUtils.compareDesc(o1.getSendTime(), o2.getSendTime()));
            Collections.sort(conversationList, (o1, o2) -> {
                long top1 = o1.getTop() == null ? 0 : o1.getTop();
                long top2 = o2.getTop() == null ? 0 : o2.getTop();
                return top1 == top2 ? 0 : (top1 < top2 ? 1 : -1);
            });
        }
    }

    /**
     * Returns early on a null or empty list. Otherwise every row's top flag and voice status is
     * derived from the chatting groups, and then at most one row is marked for the current
     * one-to-one voice call.
     */
    private void updateListOrder(List<ConversationInfo> conversationInfoList, List<ChattingGroup> chattingGroupList) {
        if(conversationInfoList == null || conversationInfoList.size() == 0 || IMManager.getInstance().getVoiceChattingUserId().equals(-1)){
            return;
        }
        // 设置语音会话状态，状态为1的群组置顶
        if(chattingGroupList != null && chattingGroupList.size() > 0) {
            for(int j = 0; j < conversationInfoList.size(); j++) {
                ConversationInfo conversationInfo = conversationInfoList.get(j);
                // For each row the group list is scanned. A match sets top 1 only when the group's
                // status is 1 (0 otherwise) and copies that status. Without a match, the values
                // left after the loop are top 0 and status -1.
                Integer status = -2;
                Integer isTop = -1;
                for (int i = 0; i < chattingGroupList.size(); i++) {
                    ChattingGroup chattingGroup =  chattingGroupList.get(i);
                    if(TextUtils.equals(chattingGroup.getGroupId(), String.valueOf(conversationInfo.getGroupId()))){
                        isTop = Objects.equals(chattingGroup.getStatus(), 1) ? 1 : 0;
                        status = chattingGroup.getStatus();
                        break;
                    }
                    isTop = 0;
                    status = -1;
                }
                conversationInfo.setTop(isTop);
                conversationInfo.setVoiceStatus(status);
            }
        } else {
            // With no chatting groups, every non-null row is reset to top 0 and voice status -1.
            for(int j = 0; j < conversationInfoList.size(); j++){
                ConversationInfo conversationInfo = conversationInfoList.get(j);
                if(conversationInfo != null){
                    conversationInfo.setTop(0);
                    conversationInfo.setVoiceStatus(-1);
                }
            }
        }
        // Marks voice status 1 on the first row whose sender is the current voice chat user and
        // stops there. Rows with a null sender id are skipped.
        Long userId = IMManager.getInstance().getVoiceChattingUserId();
        for(int i = 0; i < conversationInfoList.size(); i++){
            if(conversationInfoList.get(i).getFromUserId() != null && conversationInfoList.get(i).getFromUserId().equals(userId)){
                conversationInfoList.get(i).setVoiceStatus(1);
                return;
            }
        }
    }

    /**
     * Does nothing when no condition is set. Otherwise it logs a click event carrying the
     * condition id and, on a successful status, stores the condition for the user and shows it.
     */
    public void saveCondition() {
        SaveCondition.Request request = new SaveCondition.Request();
        ConditionInfo conditionInfo = ConditionHelper.getCondition();
        if (conditionInfo != null) {
            request.conditionId = conditionInfo.getId();

            Map<String, String> map = new HashMap<>();
            map.put("condition_id", String.valueOf(conditionInfo.getId()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_condition", map);

            Api.load(dataView.getActivity(), Api.api(IConditionApi.class, request).saveCondition(request),
                    null,
                    response -> {
                        if(BaseResponse.checkStatus(response)){
                            UserInfoManager.getInstance().saveUserConditionInfo(conditionInfo);
                            dataView.showCondition(conditionInfo);
                        }
                    },
                    response -> {

                    },
                    (errCode, errMsg) -> {

                    });
        }
    }

    /**
     * Picks the user's condition from those stored in the database and shows it only when one is
     * found.
     */
    private void setUserCondition() {
        List<ConditionInfo> conditionInfoList = ConditionDBUtils.loadConditionFromDB();
        ConditionInfo userCondition = ConditionHelper.setUserCondition(conditionInfoList);
        if(userCondition != null){
            dataView.showCondition(userCondition);
        }
    }

    /**
     * Asks for the first page of up to 100 applications. The action receives the list size, or 0
     * when the list is empty or the request fails. The first application is written as the
     * friend-apply row, and the badge and row are then refreshed from the database.
     */
    public void loadFriendApply(OnNextAction<Integer> action) {
        BasePage.Request request = new BasePage.Request();
        request.page = 1;
        request.rows = 100;
        Api.load(dataView.getActivity(),
                Api.api(IFriendApi.class).applyList(request.toMap()),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        BasePage.Response<FriendApplyInfo> content = response.getContent();
                        List<FriendApplyInfo> applyInfoList = content.getList();
                        if (applyInfoList == null || applyInfoList.isEmpty()) {
                            ActionUtils.next(action, 0);
                        } else {
                            int size = applyInfoList.size();
                            ActionUtils.next(action, size);
                            ConversationHelper.insertFriendsApply(applyInfoList.get(0));
                        }
                        updateFriendNum();
                    }
                },
                response -> {
                    // Saves the applications to the database in the second callback, so the counts
                    // read by updateFriendNum depend on what that store holds.
                    if (BaseResponse.checkContent(response, false)) {
                        BasePage.Response<FriendApplyInfo> content = response.getContent();
                        List<FriendApplyInfo> applyInfoList = content.getList();
                        FriendDBUtils.saveFriendApplies(applyInfoList);
                    }
                },
                (errCode, errMsg) -> {
                    updateFriendNum();
                    ActionUtils.next(action, 0);
                });
    }

    /**
     * Counts the unread waiting applications after removing overdue ones. For example, 3 stored
     * with 1 overdue gives a badge of 2. The count goes to badge 40961, and the first remaining
     * application updates the friend-apply row.
     */
    private void updateFriendNum() {
        List<FriendApplyInfo> waitPassAppList = FriendDBUtils.unReadWaitPassApplyList();
        int waitPassNum = 0;
        if (waitPassAppList != null) {
            for (Iterator<FriendApplyInfo> iterator = waitPassAppList.iterator(); iterator.hasNext(); ) {
                FriendApplyInfo applyInfo = iterator.next();
                if (FriendUtils.isApplyOverdue(applyInfo)) {
                    iterator.remove();
                }
            }
            waitPassNum = waitPassAppList.size();
        }
        // Sent even when the list is null, in which case the count is 0.
        BadgeManager.getInstance().showBadge(40961, waitPassNum);
        //在消息页 更新好友申请条目
        if(waitPassAppList != null && !waitPassAppList.isEmpty()) {
            ConversationInfo conversationInfo = updateConversationFriendApplyByReadNum(waitPassAppList.get(0), waitPassNum);
            dataView.updateListByMode(conversationInfo, ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        }
        dataView.updateBadgeNum();
    }

    /**
     * The dialog key returned by show is what both the cancel action and every click use to
     * dismiss this same dialog. A click on the circle or note entry opens that publisher and posts
     * the matching open event.
     */
    public void openPublish() {
        HomePublishView view = new HomePublishView(dataView.getActivity());
        String key = DialogWrapper.Builder.with(dataView.getActivity())
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                .customView(view)
                .show();
        view.setCancelAction(__ -> DialogWrapper.getInstance().dismiss(key));
        view.setClickListener(v -> {
            switch (v.getId()) {
                case R.id.view_find_circle:
                    QuickPublishHelper.publishCircle((FragmentActivity) dataView.getActivity());
                    EventBus.getDefault().post(new EventOpenCircle());
                    break;
                case R.id.view_find_note:
                    QuickPublishHelper.publishNote((FragmentActivity) dataView.getActivity());
                    EventBus.getDefault().post(new EventOpenNote());
                    break;
                default:
                    break;
            }
            DialogWrapper.getInstance().dismiss(key);
        });
    }

    /**
     * Same path as the circle entry of openPublish, without the dialog.
     */
    public void openPublishCircle() {
        QuickPublishHelper.publishCircle((FragmentActivity) dataView.getActivity());
        EventBus.getDefault().post(new EventOpenCircle());
    }

    /**
     * Deletes on the server first. In the callback, a notification row clears every stored
     * notification row by mode, and any other row goes through the local conversation and message
     * delete.
     */
    public void deleteConversation(ConversationInfo conversationInfo){
        DeleteConversationService.deleteConversationSingle(conversationInfo.getSessionId(), conversationInfo.getWorkId(), o -> {
            if(Objects.equals(conversationInfo.getModeType(), ConversationInfo.MODE_TYPE_NOTIFICATION)){
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_NOTIFICATION);
            } else {
                deleteConversationAndChatMessage(conversationInfo);
            }
        });
    }

    /**
     * The server delete is keyed by group id and last message id. Local rows are only removed when
     * the response status checks out; errors leave them in place.
     */
    public void deleteGroupWindow(ConversationInfo conversationInfo) {
        GroupConversationDelete.Request request = new GroupConversationDelete.Request();
        request.groupId = conversationInfo.getGroupId();
        request.lastMessageId = conversationInfo.getLastMessageId();
        Api.load(dataView.getActivity(),
                Api.api(IMessageApi.class, request).groupConversationDelete(request),null,
                response -> {

                },
                response -> {
                    if(BaseResponse.checkStatus(response)) {
                        deleteConversationAndChatMessage(conversationInfo);
                    }
                },
                (errCode, errMsg) -> {

                });
    }

    /**
     * Removes the conversation row and its chat messages. Talk messages are also removed when the
     * row has a positive work id.
     */
    private void deleteConversationAndChatMessage(@NonNull ConversationInfo conversationInfo) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversation(conversationInfo);
                if(conversationInfo.getWorkId() != null && conversationInfo.getWorkId() > 0) {
                    HappyMessageDBUtils.deleteTalkMessageInfoBySessionId(conversationInfo.getSessionId());
                }
                HappyMessageDBUtils.deleteChatMessageBySessionIdUpdateOperate(conversationInfo.getSessionId());
                return true;
            }

            @Override
            public void executeSuccess(Boolean aBoolean) {

            }
        });
    }

    /**
     * Only the second response callback acts, saving the list to the database. The loading, first
     * response and error callbacks are empty.
     */
    public void getPlushOne() {
        Api.load(dataView.getActivity(), Api.api(IPlusOneApi.class).list(),
                (context, isShow) -> {},
                response -> {},
                response -> {
                    if(BaseResponse.checkContent(response, false)){
                        PlusOneDBUtils.saveOneList(response.getContent());
                    }
                },
                (errCode, errMsg) -> {});
    }

    /**
     * Stamps the note row with the current time through ConversationHelper and returns what it
     * gives back.
     */
    public ConversationInfo updateConversationByNote() {
        return ConversationHelper.updateNote(System.currentTimeMillis());
    }

    /**
     * Moves the stored circle row's send time to now. The row is returned even when it is null or
     * has no session id, in which case nothing is changed.
     */
    public ConversationInfo updateConversationCircleByTime() {
        ConversationInfo conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
        if (conversationInfo != null && conversationInfo.getSessionId() != null) {
            conversationInfo.setSendTime(System.currentTimeMillis());
            ConversationHelper.updateCircle(conversationInfo);
        }
        return conversationInfo;
    }

    /**
     * Always sets the unread count, but moves the send time only forward and only when there is
     * something unread. For example, readNum 3 with a server time of 2000 and a local time of 1500
     * sets 2000, while readNum 0 keeps 1500. A null time or null local time counts as 0.
     */
    public ConversationInfo updateConversationCircleByReadNum(Long time, int readNum) {
        ConversationInfo conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
        if (conversationInfo != null && conversationInfo.getSessionId() != null) {
            conversationInfo.setUnReadCount(readNum);
            long localTime = conversationInfo.getSendTime() == null ? 0 : conversationInfo.getSendTime();
            long serverTime = time != null ? time : 0;
            if(readNum != 0 && serverTime > localTime) {
                conversationInfo.setSendTime(time);
            }
            ConversationHelper.updateCircle(conversationInfo);
        }
        return conversationInfo;
    }

    /**
     * Returns null for a null application. Otherwise it returns the stored friend-apply row, which
     * may itself be null.
     */
    public ConversationInfo updateConversationFriendApplyByReadNum(FriendApplyInfo applyInfo, int readNum) {
        ConversationInfo conversationInfo = null;
        if (applyInfo == null) {
            return null;
        }
        conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        if (conversationInfo != null && conversationInfo.getSessionId() != null) {
            conversationInfo.setUnReadCount(readNum);
            // The send time is taken from the application only when the unread count is non-zero.
            if(readNum != 0) {
                conversationInfo.setSendTime(applyInfo.getTimestamp());
            }
            String displayName = applyInfo.getName();
            // Names longer than 8 characters are cut for the row text. For example, "abcdefghij"
            // becomes "abcdefgh...". Names of 8 characters or fewer, and empty ones, are used as
            // they are.
            if(!TextUtils.isEmpty(displayName) && displayName.length() > 8){
                displayName = displayName.substring(0, 8) + "...";
            }
            conversationInfo.setContent(RWrapper.getString(R.string.message_friend_apply_text, displayName));
            ConversationHelper.updateFriendApply(conversationInfo);
        }
        return conversationInfo;
    }

    /**
     * Delegates entirely to ConversationHelper and returns its result.
     */
    public boolean deletePastSession() {
        return ConversationHelper.deletePastSession();
    }

    /**
     * Both adapter refreshes are passed straight to the NavMessageManager created in the
     * constructor.
     */
    @Override
    public void notifyItemChanged(int position, NavMessageAdapter adapter) {
        navMessageManager.notifyItemChanged(position, adapter);
    }

    @Override
    public void notifyDataSetChanged(List<ConversationInfo> conversationInfoList, NavMessageAdapter adapter) {
        navMessageManager.notifyDataSetChanged(conversationInfoList, adapter);
    }

    /**
     * Each start method here opens its screen from the view's activity, and some also log a
     * statistics event.
     */
    public void startHomeNoteActivity() {
        ActWrapper.startActivity(dataView.getActivity(), HomeNoteActivity.class);
    }

    public void startCircleActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open");
        ActWrapper.startActivity(dataView.getActivity(), CircleListActivity.class);
    }

    /**
     * Opens a one-to-one chat using the row's user, session, work id and the given end time, plus
     * the fixed arguments 2 and -1.
     */
    private void nonAnonymousEnterChat(ConversationInfo conversationInfo, Long endTime){
        ChatActivity.jump(dataView.getActivity(), conversationInfo.getFromUserId(),
                conversationInfo.getSessionId(), conversationInfo.getWorkId(), endTime, 2, -1);
    }

    public void startFriendListActivity(){
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "open_friend_list");
        ActWrapper.startActivity(dataView.getActivity(), FriendListActivity.class);
    }

    private void startAddFriendActivity() {
        ActWrapper.startActivity(dataView.getActivity(), AddFriendActivity.class);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_open_add");
    }

    /**
     * Null notice and unread counts are passed as 0, so the group screen never receives null for
     * them.
     */
    private void startGroupActivity(ConversationInfo conversationInfo) {
        GroupChatActivity.jump(dataView.getActivity(), conversationInfo.getSessionId(), conversationInfo.getWorkId(),
                conversationInfo.getEndTime(), conversationInfo.getSendTime(),
                conversationInfo.getGroupName(), conversationInfo.getMasterId(),
                conversationInfo.getWorkNoticCount() == null ? 0 : conversationInfo.getWorkNoticCount(),
                conversationInfo.getUnReadCount() == null ? 0 : conversationInfo.getUnReadCount(),false);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_open_add");
    }

    /**
     * Sends the session, work id and requested top value with no context, and ignores every
     * callback, so the list is not updated from here.
     */
    public void topping(Long mSessionId, Long workId, Integer zIndexNeedSet) {
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.sessionId = mSessionId;
        request.workId = workId;
        request.top = zIndexNeedSet;
        Api.load(null, Api.api(IMessageApi.class, request)
                        .talkGateWayZIndexBurn(request),
                (context, isShow) -> {},
                response -> {},
                (errCode, errMsg) -> {});
    }
}
