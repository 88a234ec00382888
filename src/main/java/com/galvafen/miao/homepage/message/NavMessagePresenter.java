/*
 * Presenter behind the home message list: it fills the view's conversation list from the server
 * and from the local database, routes taps by conversation mode, and keeps special rows (circle,
 * note, notification, friend apply) and badges up to date. Most server calls go through Api.load
 * with two response callbacks: the first updates the view, the second writes the response to the
 * database. Voice-call state is merged in by storing the group list from getVoiceChatList in
 * chattingGroupList, then re-sorting the shown list so that groups with a call in progress move to
 * the top. Adapter refreshes are passed on to a NavMessageManager created in the constructor.
 */
package com.galvafen.miao.homepage.message;

import android.content.Intent;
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
import com.galvafen.miao.homepage.NavQuickKeyHelper;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.me.ConditionHelper;
import com.galvafen.miao.message.TalkMessageActivity;
import com.galvafen.miao.systemwork.MineSystemWorkActivity;
import com.galvafen.miao.view.HomePublishView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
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
import com.galvafen.mini.configs.StateKey;
import com.galvafen.mini.event.circle.EventOpenNote;
import com.galvafen.mini.event.conversation.EventDeleteConversationToAdapter;
import com.galvafen.mini.event.friend.EventOpenCircle;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ConditionDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.FriendDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NavMessagePresenter implements INavMessageContact.INavMessagePresenter {

    /**
     * View that every callback reports back to; it also supplies the Activity used for requests
     * and navigation, so it must stay attached while calls are pending.
     */
    private INavMessageContact.INavMessageView dataView;
    /**
     * 声网 群聊对讲列表
     */
    private List<ChattingGroup> chattingGroupList;
    /**
     * Created once in the constructor; the two adapter notify methods only delegate to it.
     */
    private NavMessageManager navMessageManager = null;

    public NavMessagePresenter(@NonNull INavMessageContact.INavMessageView dataView) {
        this.dataView = dataView;
        navMessageManager = new NavMessageManager();
    }

    @Override
    public void start() {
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
        ConversationList.Request request = new ConversationList.Request();
        // The request's time bound comes from the polling manager, which is advanced again after
        // the response has been saved in the second callback.
        request.limitTime = ConversationPollingManager.getInstance().updateLatestTime();
        // The refresh spinner is shown only when the loader reports progress and both isRefresh
        // and showRefreshProgress are true, so background loads never show it.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class).talkListBurn(request.toMap()), (activity, isShow) -> dataView.setRefreshing(isShow && isRefresh && showRefreshProgress), response -> {
            if (BaseResponse.checkContent(response)) {
                List<ConversationInfo> list = response.getContent();
                // A null content becomes an empty list, so loadSuccess always gets a list, and the
                // delete and sync checks below run even when the server returned nothing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                //因为主线程刚刚删除了，异步线程还没到删除操作的话
                list = ConversationDBUtils.checkDeleteConversations(list);
                //数据库里有，服务器没返回，则删除数据库哪条数据
                ConversationHelper.checkConversation(list);
                //判断是听群
                if (list != null && !list.isEmpty()){
                    // Only group-mode rows get the extra processing with the current user's info
                    // before they reach the view; other modes pass through unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, list.get(i).getModeType())) {
                            ConversationHelper.dealWithGroupMessage(list.get(i), userInfo);
                        }
                    }
                }
                //加载成功
                dataView.loadSuccess(isRefresh, list, showRefreshProgress);
            } else {
                dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
            }
            // Runs after both the success and the empty-content branch, so the view always ends
            // its loading state.
            dataView.loadEnd(showRefreshProgress);
        }, response -> {
            // Second callback persists the server list; when the save reports an existing local
            // entry, an event asks the adapter to drop that session's row.
            if (BaseResponse.checkContent(response, false)) {
                //保存对话
                ConversationDBUtils.saveConversations(response.getContent(), localHappyInfo -> {
                    if (localHappyInfo != null) {
                        //将该消息从列表中删除
                        EventBus.getDefault().post(new EventDeleteConversationToAdapter(localHappyInfo.getSessionId()));
                    }
                });
                ConversationPollingManager.getInstance().updateLatestTime();
            }
        }, (status, message) -> {
            // Failure ends the load the same way as success (spinner off, fail message, loadEnd);
            // status 605 also posts a voice-call end event with code 11.
            dataView.setRefreshing(false);
            dataView.loadFail(message);
            dataView.loadEnd(showRefreshProgress);
            if (status == 605) {
                EventBus.getDefault().post(new IMVoiceEndCallEb(11));
            }
        });

    }

    @Override
    public void loadLocalData() {
        // execute builds the list from the database and its return value is handed to
        // executeSuccess, which gives it to the view and stops the spinner.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ConversationInfo>>() {
            @Override
            public List<ConversationInfo> execute() {
                List<ConversationInfo> allLocalList = ConversationDBUtils.loadConversations();
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                if (allLocalList != null && !allLocalList.isEmpty()) {
                    for (int i = 0; i < allLocalList.size(); i++) {
                        if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, allLocalList.get(i).getModeType())) {
                            ConversationHelper.dealWithGroupMessage(allLocalList.get(i), userInfo);
                        }
                    }

                    // When a voice call is active, the matching group conversation is moved to
                    // index 0. Example: [A, B, G] with G matching at g=2 becomes [G, A, B] and the
                    // loop ends; a match at g=1 in [A, G, B] also gives [G, A, B], and the loop
                    // goes on to B at g=2.
                    String groupId = ((App)dataView.getActivity().getApplication()).getVoiceCallController().getGroupId();
                    if (!TextUtils.isEmpty(groupId)) {
                        for (int g = 0; g < allLocalList.size(); g++) {
                            ConversationInfo item = allLocalList.get(g);
                            if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, item.getModeType()) && TextUtils.equals(groupId, String.valueOf(item.getGroupId()))) {
                                allLocalList.remove(item);
                                allLocalList.add(0, item);
                            }
                        }
                    }
                }
                return allLocalList;
            }

            @Override
            public void executeSuccess(List<ConversationInfo> list) {
                dataView.loadLocalData(list);
                dataView.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化BST 快乐
     */

    public void initData(OnNextAction<Boolean> onNextAction) {
        // Clears stored circle and note conversations and inserts the happy entry; the callback is
        // called on both success and failure, so the caller's next step always runs.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_NOTE);
                ConversationHelper.insertHappy();
                return true;
            }

            @Override
            public void executeSuccess(Boolean success) {
                ActionUtils.next(onNextAction);
            }

            @Override
            public void executeFail(Throwable e) {
                super.executeFail(e);
                ActionUtils.next(onNextAction);
            }
        });

    }

    /**
     * 长按则弹出快捷按钮 数据处理
     *
     * @param info
     */
    public void longClickItem(ConversationInfo info, int position) {
        // 单人
        if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_CHAT)) {
            // Only chat and group rows open a quick-key dialog; long presses on any other mode do
            // nothing.
            NavQuickKeyHelper.showQuickKeyDialog(dataView.getActivity(), info, position);
        } else if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_GROUP)) {
            NavQuickKeyHelper.showQuickKeyGroupDialog(dataView.getActivity(), info, position);
        }
    }

    @Override
    public void clickItem(ConversationInfo info) {
        // Dispatches on modeType. A chat with a positive workId opens through
        // nonAnonymousEnterChat with its end time; any other chat opens ChatActivity with 0.
        // Private chats always take the first path, and unknown modes show a toast.
        if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_CHAT)) {
            if (info.getWorkId() != null && info.getWorkId() > 0) {
                nonAnonymousEnterChat(info, info.getEndTime());
            } else {
                ChatActivity.jump(dataView.getActivity(), info.getFromUserId(), info.getSessionId(), 0);
            }

            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_conversion");

        } else if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_NOTE)) {
            startHomeNoteActivity();
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_note");

        } else if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_HAPPY)) {
            //快乐消息
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_talk");
            Intent intent = new Intent(dataView.getActivity(), TalkMessageActivity.class);
            // TalkMessageActivity reads this source extra; the value 2 is the one this list always
            // sends.
            intent.putExtra("KeyTalkSource", 2);
            ActWrapper.startActivity(dataView.getActivity(), intent);
        } else if (Objects.equals(ConversationInfo.MODE_TYPE_NOTIFICATION, info.getModeType())) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_notification");
            Intent intent = new Intent(dataView.getActivity(), NotificationListActivity.class);
            ActWrapper.startActivity(dataView.getActivity(), intent);
        } else if (Objects.equals(ConversationInfo.MODE_TYPE_SYSTEM_WORK, info.getModeType())) {
            ActWrapper.startActivity(dataView.getActivity(), MineSystemWorkActivity.class);
        } else if (Objects.equals(ConversationInfo.MODE_TYPE_CIRCLE, info.getModeType())) {
            startCircleActivity();
        } else if (Objects.equals(ConversationInfo.MODE_TYPE_FRIEND_APPLY, info.getModeType())) {
            startAddFriendActivity();
        } else if (Objects.equals(ConversationInfo.MODE_TYPE_GROUP, info.getModeType())) { // 群聊
            startGroupActivity(info);
        } else if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_PRIVATE_CHAT)) {
            nonAnonymousEnterChat(info, info.getEndTime());
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.home_nonsupport_operate));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_nonsupport");
        }
    }

    /**
     * 加载用户基本信息
     */
    public void loadUserInfo() {
        FriendCard.Request request = new FriendCard.Request();
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        // Without a logged-in user id no request is sent at all.
        if (simpleUserInfo == null || simpleUserInfo.getUserId() == null) {
            return;
        }
        request.userId = simpleUserInfo.getUserId();
        // The first callback does nothing; all work happens in the second, which edits the stored
        // circle conversation.
        Api.load(dataView.getActivity(), Api.api(IFriendApi.class).getFriendUserInfo(request.toMap()), null, response -> {
            if (BaseResponse.checkContent(response)) {

            }
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                FriendUserInfo friendUserInfo = response.getContent();
                ConversationInfo conversation = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
                //Visitor amount: 访客数量
                if (friendUserInfo != null && friendUserInfo.getVisitorAmount() != null && friendUserInfo.getVisitorAmount() > 0) {
                    if (conversation != null && conversation.getUnReadCount() != null && conversation.getUnReadCount() != -1) {
                        conversation.setContent(RWrapper.getString(R.string.circle_visitor_amount, friendUserInfo.getVisitorAmount()));
                        ConversationHelper.updateCircle(conversation);
                    }
                } else {
                    if (conversation != null && conversation.getUnReadCount() != null && conversation.getUnReadCount() != -1) {
                        conversation.setContent(RWrapper.getString(R.string.circle_subtitle));
                        ConversationHelper.updateCircle(conversation);
                    }
                }
            }
        }, (status, message) -> {
        });
    }


    /**
     * 获取通知未读数量
     */
    @Override
    public void notificationUnread() {
        // The first callback re-reads the stored notification conversation and passes it to
        // loadSuccess as a one-item refresh list without progress; the second stores a
        // notification conversation built from the response.
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class).notificationUnread(), null,
                response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        ConversationInfo conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_NOTIFICATION);
                        if (conversationInfo != null) {
                            List<ConversationInfo> conversationInfoList = new ArrayList<>();
                            conversationInfoList.add(conversationInfo);
                            dataView.loadSuccess(true, conversationInfoList, false);
                        }
                    }
                }, response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        if (response.getContent() != null) {
                            ConversationDBUtils.saveNotificationToConversations(ConversationHelper.createNotification(response.getContent()));
                        }
                    }
                }, (code, message) -> {
                });
    }

    /**
     * 获取个人条件
     */
    @Override
    public void getPersonalCondition() {
        // setUserCondition runs on a valid response and also on error, so the view still shows
        // conditions from the database when the request fails.
        Api.load(dataView.getActivity(), Api.api(IConditionApi.class).personalCondition(), null, response -> {
            if (BaseResponse.checkContent(response, false)) {
                setUserCondition();
            }
        }, response -> {
            if (BaseResponse.checkContent(response, false)) {
                ConditionDBUtils.saveCondition(response.getContent());
            }

        }, (code, message) -> setUserCondition());
    }
    /**
     * 获取声网的群列表
     */
    public void getVoiceChatList() {
        // A failed content check clears chattingGroupList. The view's current list is then
        // re-sorted in place with voice status applied, and the adapter is refreshed.
        Api.load(dataView.getActivity(), Api.api(IVoiceCallApi.class).getAllChattingLists(), null, response -> {
            if (BaseResponse.checkContent(response)) {
                chattingGroupList = response.getContent();
            } else {
                chattingGroupList = null;
            }
            collectionsConversationList(dataView.getShowData(), chattingGroupList, true);
            dataView.adapterNotifyDataSetChanged();
        }, response -> {
        }, (status, message) -> {
        });
    }
    /**
     * 获取声网的群列表
     */
    public List<ChattingGroup> getChattingGroupList() {
        return chattingGroupList;
    }

    /**
     * 置顶后排序
     */
    public void collectionsConversationList(List<ConversationInfo> allList,List<ChattingGroup> chattingGroupList, boolean isSetTop) {
        // Two sorts in a row: first by send time with TimeUtils.compareDesc, then by top value,
        // larger first, with null counted as 0. Collections.sort is stable, so rows with equal top
        // keep their time order. Example, if compareDesc puts later times first: A(top 1, t5),
        // B(top 0, t9), C(top 1, t7) becomes B, C, A, then C, A, B.
        if (isSetTop) updateListOrder(allList, chattingGroupList); // 设置 置顶状态
        if (allList != null && !allList.isEmpty()) {
            Collections.sort(allList, (x, y) -> TimeUtils.compareDesc(x.getSendTime(), y.getSendTime()));
            Collections.sort(allList, (x, y) -> {
                long first;
                long second;
                if (x.getTop() == null) {
                    first = 0;
                } else {
                    first = x.getTop();
                }
                if (y.getTop() == null) {
                    second = 0;
                } else {
                    second = y.getTop();
                }
                if (first == second) {
                    return 0;
                } else {
                    return first < second ? 1 : -1;
                }
            });
        }
    }

    /**
     * 更新群聊列表
     */
    private void updateListOrder(List<ConversationInfo> allList, List<ChattingGroup> chattingGroupList) {
        // A null or empty list is returned unchanged, and so is the case that the voice-chatting
        // id check on this line matches.
        if (allList == null || allList.size() == 0 || IMManager.getInstance().getVoiceChattingUserId().equals(-1)) {
            return;
        }
        if (chattingGroupList != null && chattingGroupList.size() > 0) {
            // Each conversation is checked against every chatting group by group id string. A
            // match sets top to 1 only when the group's status is 1 (else 0), copies that status
            // into voiceStatus, and stops. A non-match sets 0 and -1 and the scan goes on, so a
            // conversation with no match ends as top 0, voiceStatus -1. Example: group "5" with
            // status 1 gives conversation 5 top 1, voiceStatus 1; conversation 7 gets 0 and -1.
            for (int x = 0; x < allList.size(); x++) {
                ConversationInfo conversationInfo = allList.get(x);
                int status = -1;
                int voiceStatus = -2;
                for (int y = 0; y < chattingGroupList.size(); y++) {
                    ChattingGroup chattingGroup = chattingGroupList.get(y);
                    if (TextUtils.equals(chattingGroup.getGroupId(), String.valueOf(conversationInfo.getGroupId()))) {
                        status = Objects.equals(chattingGroup.getStatus(), 1) ? 1 : 0;
                        voiceStatus = chattingGroup.getStatus();
                        break;
                    } else {
                        status = 0;
                        voiceStatus = -1;
                    }
                }
                conversationInfo.setTop(status);
                conversationInfo.setVoiceStatus(voiceStatus);
            }
        } else {
            // With no chatting groups, every row is reset to not pinned and not in a call.
            for (int x = 0; x < allList.size(); x++) {
                ConversationInfo conversationInfo = allList.get(x);
                if (conversationInfo != null) {
                    // 都设置为 未置顶
                    conversationInfo.setTop(0);
                    // 都没在通话
                    conversationInfo.setVoiceStatus(-1);
                }
            }
        }
        // Then the first conversation whose fromUserId equals the current voice-chatting id is
        // marked in a call (voiceStatus 1); the return means at most one row is marked.
        Long chatingGroupId = IMManager.getInstance().getVoiceChattingUserId();
        //正在通话
        for (int x = 0; x < allList.size(); x++) {
            if (allList.get(x).getFromUserId() != null && allList.get(x).getFromUserId().equals(chatingGroupId)){
                allList.get(x).setVoiceStatus(1);
                return;
            }
        }
    }

    /**
     * 保存个人用户条件
     */
    public void saveCondition() {
        // Does nothing when no condition is selected. Otherwise it logs the condition id, and only
        // when the server accepts the change is the condition stored on the user and shown.
        SaveCondition.Request request = new SaveCondition.Request();
        ConditionInfo conditionInfo = ConditionHelper.getCondition();
        if (conditionInfo == null) {
            return;
        }
        request.conditionId = conditionInfo.getId();

        HashMap<String, String> params = new HashMap<>();
        params.put("condition_id", String.valueOf(conditionInfo.getId()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_condition", params);

        Api.load(dataView.getActivity(), Api.api(IConditionApi.class, request).saveCondition(request), null, response -> {
            if (BaseResponse.checkStatus(response)) {
                UserInfoManager.getInstance().saveUserConditionInfo(conditionInfo);
                dataView.showCondition(conditionInfo);
            }
        }, response -> {
        }, (status, message) -> {

        });
    }

    private void setUserCondition() {
        // Conditions come from the database, and ConditionHelper decides which one to show;
        // nothing is shown if it returns null.
        List<ConditionInfo> conditionList = ConditionDBUtils.loadConditionFromDB();
        ConditionInfo conditionInfo = ConditionHelper.setUserCondition(conditionList);
        if (conditionInfo != null) {
            dataView.showCondition(conditionInfo);
        }
    }

    public void loadFriendApply(OnNextAction<Integer> next) {
        // Asks for the first page of at most 100 applications. next gets the raw count from the
        // server (0 when empty or on error), while the badge set in updateFriendNum counts only
        // unread, non-overdue entries from the database, so the two numbers can differ.
        BasePage.Request request = new BasePage.Request();
        request.page = 1;
        request.rows = 100;
        Api.load(dataView.getActivity(), Api.api(IFriendApi.class).applyList(request.toMap()), null, response -> {
            if (BaseResponse.checkContent(response)) {
                List<FriendApplyInfo> applyList = response.getContent().getList();
                if (applyList == null || applyList.isEmpty()) {
                    ActionUtils.next(next, 0);
                } else {
                    int size = applyList.size();
                    ActionUtils.next(next, size);
                    // The first entry of the list becomes the friend-apply conversation row.
                    ConversationHelper.insertFriendsApply(applyList.get(0));
                }
                updateFriendNum();
            }
        }, response -> {
            // Second callback saves the applications, which gives updateFriendNum stored data to
            // count.
            if (BaseResponse.checkContent(response, false)) {
                //保存数据库
                List<FriendApplyInfo> list = response.getContent().getList();
                FriendDBUtils.saveFriendApplies(list);
            }
        }, (status, message) -> {
            updateFriendNum();
            ActionUtils.next(next, 0);
        });
    }


    private void updateFriendNum() {
        List<FriendApplyInfo> list = FriendDBUtils.unReadWaitPassApplyList();
        int num = 0;
        if (list != null) {
            // Overdue applications are removed through the iterator, because removing from the
            // list itself while looping over it would throw.
            for (Iterator<FriendApplyInfo> iterator = list.iterator(); iterator.hasNext(); ) {
                FriendApplyInfo info = iterator.next();
                if (FriendUtils.isApplyOverdue(info)) {
                    iterator.remove();
                }
            }
            num = list.size();
        }
        // Badge count is the number of remaining applications, 0 when the query returned null. The
        // list row is updated from the first remaining entry only if there is one, and
        // updateBadgeNum runs every time.
        BadgeManager.getInstance().showBadge(StateKey.FRIEND_APPLY, num);
        if (list != null && !list.isEmpty()) {
            ConversationInfo conversationInfo = updateConversationFriendApplyByReadNum(list.get(0), num);
            dataView.updateListByMode(conversationInfo, ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        }
        dataView.updateBadgeNum();
    }

    /**
     * 打开发布
     */
    public void openPublish() {
        // The dialog id returned by show is kept so that the cancel action and any click can
        // dismiss this dialog. Circle and note clicks also start publishing and post the matching
        // open event; both casts need the view's Activity to be a FragmentActivity.
        HomePublishView homePublishView = new HomePublishView(dataView.getActivity());
        String dialogId = DialogWrapper.Builder.with(dataView.getActivity())
                .type(6)
                .customView(homePublishView)
                .show();
        homePublishView.setCancelAction(sure -> DialogWrapper.getInstance().dismiss(dialogId));
        homePublishView.setClickListener((View v) ->
        {
            switch (v.getId()) {
                case R.id.view_find_circle:
                    //直接进入发布
                    QuickPublishHelper.publishCircle((FragmentActivity) dataView.getActivity());
                    EventBus.getDefault().post(new EventOpenCircle());
                    break;
                case R.id.view_find_note:
                    QuickPublishHelper.publishNote((FragmentActivity) dataView.getActivity());
                    EventBus.getDefault().post(new EventOpenNote());
                    break;
            }
            DialogWrapper.getInstance().dismiss(dialogId);
        });
    }

    /**
     * 打开发布
     */
    public void openPublishCircle() {
        QuickPublishHelper.publishCircle((FragmentActivity) dataView.getActivity());
        EventBus.getDefault().post(new EventOpenCircle());
    }

    /**
     * 删除会话
     */
    public void deleteConversation(final ConversationInfo info) {
        // After the service call, a notification row deletes every stored notification-mode
        // conversation; any other mode deletes just this conversation and its messages.
        DeleteConversationService.deleteConversationSingle(info.getSessionId(), info.getWorkId(), o -> {
            if (Objects.equals(info.getModeType(), ConversationInfo.MODE_TYPE_NOTIFICATION)) {
                ConversationDBUtils.deleteConversationByMode(ConversationInfo.MODE_TYPE_NOTIFICATION);
            } else {
                deleteConversationAndChatMessage(info);
            }
        });
    }

    public void deleteGroupWindow(final ConversationInfo info) {
        // Local rows are removed only after the server accepts the delete by group id and last
        // message id; on failure, local data stays.
        GroupConversationDelete.Request request = new GroupConversationDelete.Request();
        request.groupId = info.getGroupId();
        request.lastMessageId = info.getLastMessageId();
        Api.load(dataView.getActivity(), Api.api(IMessageApi.class, request).groupConversationDelete(request), null, response -> {
                },
                response -> {
                    if (BaseResponse.checkStatus(response)) {
                        deleteConversationAndChatMessage(info);
                    }
                }, (status, message) -> {
                });
    }

    /**
     * 删除会话的同时删除聊天消息
     */
    private void deleteConversationAndChatMessage(@NonNull ConversationInfo info) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<Boolean>() {
            @Override
            public Boolean execute() {
                // The conversation row and the session's chat messages are always deleted; talk
                // messages are deleted only for a positive workId.
                ConversationDBUtils.deleteConversation(info);
                if (info.getWorkId() != null && info.getWorkId() > 0) {
                    HappyMessageDBUtils.deleteTalkMessageInfoBySessionId(info.getSessionId());
                }
                HappyMessageDBUtils.deleteChatMessageBySessionIdUpdateOperate(info.getSessionId());
                return true;
            }

            @Override
            public void executeSuccess(Boolean success) {
            }
        });
    }

    /**
     * Only the second callback does any work: it saves the list to the database, and no view
     * update follows.
     */
    public void getPlushOne() {
        Api.load(dataView.getActivity(), Api.api(IPlusOneApi.class).list(), (activity, isShow) -> {
        }, response -> {
        }, response -> {
            if (BaseResponse.checkContent(response, false)) {
                PlusOneDBUtils.saveOneList(response.getContent());
            }
        }, (status, message) -> {
        });
    }

    public ConversationInfo updateConversationByNote() {
        // Stamps the note conversation with the current time and returns what ConversationHelper
        // gives back.
        return ConversationHelper.updateNote(System.currentTimeMillis());
    }

    public ConversationInfo updateConversationCircleByTime() {
        // Returns the stored circle row, or null when none exists; its time is updated only when
        // it has a session id.
        ConversationInfo circle = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
        if (circle != null && circle.getSessionId() != null) {
            circle.setSendTime(System.currentTimeMillis());
            ConversationHelper.updateCircle(circle);
        }
        return circle;
    }

    /**
     * Null times count as 0, and the push time replaces the stored one only when there are unread
     * items and it is newer. Example: stored 1000, push 2000, unread 3 gives 2000; unread 0 keeps
     * 1000. A null push time is never written.
     */
    public ConversationInfo updateConversationCircleByReadNum(Long sendTime, int unReadNum) {
        ConversationInfo circle = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_CIRCLE);
        if (circle != null && circle.getSessionId() != null) {
            circle.setUnReadCount(unReadNum);

            long localSend = circle.getSendTime() == null ? 0 : circle.getSendTime();
            long pushSendTime = sendTime == null ? 0 : sendTime;
            //更新时间
            if (unReadNum != 0 && pushSendTime > localSend) {
                circle.setSendTime(sendTime);
            }
            ConversationHelper.updateCircle(circle);
        }
        return circle;
    }

    /**
     * Returns null for a null application, and whatever the database returned when there is no
     * stored row. The send time takes the application timestamp only when unread is non-zero.
     */
    public ConversationInfo updateConversationFriendApplyByReadNum(FriendApplyInfo info, int unReadNum) {
        if (info == null) {
            return null;
        }
        ConversationInfo conversationInfo = ConversationDBUtils.getConversationByMode(ConversationInfo.MODE_TYPE_FRIEND_APPLY);
        if (conversationInfo != null && conversationInfo.getSessionId() != null) {
            conversationInfo.setUnReadCount(unReadNum);
            if (unReadNum != 0) {
                conversationInfo.setSendTime(info.getTimestamp());
            }
            String name = info.getName();
            if (!TextUtils.isEmpty(name)) {
                // Names longer than 8 characters are cut to their first 8 plus "..."; for example
                // a 10-character name shows 8 characters and the dots. Empty or null names go to
                // the format unchanged.
                if (name.length() > 8) {
                    name = name.substring(0, 8) + "...";
                }
            }
            conversationInfo.setContent(RWrapper.getString(R.string.message_friend_apply_text, name));

            ConversationHelper.updateFriendApply(conversationInfo);
        }
        return conversationInfo;
    }

    public boolean deletePastSession() {
        return ConversationHelper.deletePastSession();
    }

    public void startHomeNoteActivity() {
        ActWrapper.startActivity(dataView.getActivity(), HomeNoteActivity.class);
    }

    public void startCircleActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open");
        ActWrapper.startActivity(dataView.getActivity(), CircleListActivity.class);
    }

    private void nonAnonymousEnterChat(ConversationInfo conversationInfo, Long endTime) {
        // Passes the conversation's user, session, work id and end time, plus the fixed values 2
        // and -1, to the chat screen.
        ChatActivity.jump(dataView.getActivity(), conversationInfo.getFromUserId(), conversationInfo.getSessionId(), conversationInfo.getWorkId(), endTime, 2, -1);
    }

    public void startFriendListActivity() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "open_friend_list");
        ActWrapper.startActivity(dataView.getActivity(), FriendListActivity.class);
    }

    private void startAddFriendActivity() {
        ActWrapper.startActivity(dataView.getActivity(), AddFriendActivity.class);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_open_add");
    }
    private void startGroupActivity(ConversationInfo info) {
        // Null notice and unread counts are passed as 0, and the last flag is true unless
        // msgStatus equals 7.
        GroupChatActivity.jump(dataView.getActivity(), info.getSessionId(), info.getWorkId(), info.getEndTime(), info.getSendTime(), info.getGroupName(),info.getMasterId(), info.getWorkNoticCount()==null?0:info.getWorkNoticCount(), info.getUnReadCount()==null?0:info.getUnReadCount(), !Objects.equals(info.getMsgStatus(), 7));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_open_add");
    }


    @Override
    public void notifyItemChanged(int index,NavMessageAdapter adapter){
        navMessageManager.notifyItemChanged(index,adapter);
    }

    @Override
    public void notifyDataSetChanged(List<ConversationInfo> allList,NavMessageAdapter adapter){
        navMessageManager.notifyDataSetChanged( allList, adapter);
    }

    /**消息列表置顶**/
    public void topping( Long sessionId, Long workId,Integer top){
        TalkZIndex.Request request = new TalkZIndex.Request();
        request.sessionId = sessionId;
        request.workId = workId;
        request.top = top;
        // Sends the pin change with no Activity and empty callbacks; the local list is not
        // re-sorted here.
        Api.load(null, Api.api(IMessageApi.class, request).talkGateWayZIndexBurn(request),
                (activity, isShow) -> {}, (response) -> {
                },
                (status, message) -> {
                });
    }
}
