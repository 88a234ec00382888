/*
 * Loads a batch of shared bottles from the server and passes it to the view, after fixing media
 * URLs, splicing in group entries and padding short results with placeholder items. loadServerWork
 * fills listQueue and hands off to getGroupInfo, which drains the queue one bottle at a time. For
 * each bottle with a positive next group id it makes one async group request before moving on, and
 * it delivers the final list only once the queue is empty. solveWorryViewType is shared state: it
 * is set to 1 when a load starts and to 3 once data reaches the view. The class also drives
 * publishing from server send limits, opens the convention page and polls the online count on a
 * Handler loop.
 */
package com.galvafen.miao.happy.solve;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.miao.me.ConditionHelper;
import com.galvafen.miao.view.PublishWorryTypeView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.SaveCondition;
import com.galvafen.mini.api.business.bottle.HappyOnlineInfo;
import com.galvafen.mini.api.business.message.VerifyGroup;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IConditionApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleLimitInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConditionDBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public class HomeSolveWorryPresenterTwo implements IHomeSolveWorryContactTwo.IHomeSolveWorryPresenter {
    /**
     * Key prefix only; openPublish appends the user id and the current date in yyyy-MM-dd form, so
     * the flag is stored once per user per day.
     */
    public static final String KEY_SHOWED_SEND_BOTTLE = "KeyShowedSendBottle";
    public static final int BACK_BOTTLES_SIZE = 10;
    /**
     * Shared placeholder instance. isEmpty compares by identity, so only this exact object counts
     * as empty, and one list may hold it several times.
     */
    private static BottleInfo EMPTY_BOTTLE_INFO = new BottleInfo();
    private static final String CONVENTION_URL = "https://static.app.example/workshop/soup/convention.html";
    private IHomeSolveWorryContactTwo.IHomeSolveWorryView worryView;
    /**
     * 5 * 60 * 1000 = 300000 ms, so the online count is polled every five minutes.
     */
    private int REFRUSH_ONLINE_NUMBER_TIME = 5 * 60 * 1000;
    private int sendWorryCount = -1;
    public static final int PRE_LOAD_WORK_SIZE = 3;
    /**
     * addLoadedWorks pads short lists only while this is 1 or 2.
     */
    private int solveWorryViewType = 1;           // 当前页面显示类型  默认为1
    /**
     * Used both as the requested batch size and as the number of placeholders that addEmpty
     * builds.
     */
    private static final int MAX_REQUEST_WORK_SIZE = 3;
    public Map<Long, List<BottleInfo>> twoBottleMap = new HashMap<>();
    /**
     * Holds the bottles of the latest fetch; getGroupInfo removes its head only after that
     * bottle's group request has finished or been skipped.
     */
    private Queue<BottleInfo> listQueue = new LinkedList<>();
    private int groupIndex = 0;

    HomeSolveWorryPresenterTwo(IHomeSolveWorryContactTwo.IHomeSolveWorryView worryView) {
        this.worryView = worryView;
    }

    @Override
    public void start() {

    }


    @Override
    public void onDestroyView() {
        // Drops any pending refresh message, which ends the self-rescheduling online-count loop;
        // otherwise the Handler would keep calling into the view after it is gone.
        refrushOnLineNumberHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void getPersonalCondition() {
    }

    private void setUserCondition() {
        // The condition comes from the local database, and ConditionHelper picks the user's
        // selection; nothing is shown when it returns null.
        List<ConditionInfo> conditionInfoList = ConditionDBUtils.loadConditionFromDB();
        ConditionInfo userSelectedCondition = ConditionHelper.setUserCondition(conditionInfoList);
        if (null != userSelectedCondition) {
            worryView.showCondition(userSelectedCondition);
        }
    }

    public void saveCondition() {
        SaveCondition.Request request = new SaveCondition.Request();
        // Nothing is sent when there is no current condition. The analytics event fires before the
        // request, but the condition is saved locally and shown only after the server status check
        // passes.
        ConditionInfo userConditionInfo = ConditionHelper.getCondition();
        if (null != userConditionInfo) {
            request.conditionId = userConditionInfo.getId();
            Map<String, String> map = new HashMap<>();
            map.put("condition_id", String.valueOf(userConditionInfo.getId()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_condition", map);
            Api.load(worryView.getActivity(),
                    Api.api(IConditionApi.class, request).saveCondition(request),
                    null,
                    response -> {
                        if (BaseResponse.checkStatus(response)) {
                            UserInfoManager.getInstance().saveUserConditionInfo(userConditionInfo);
                            worryView.showCondition(userConditionInfo);
                        }
                    },
                    response -> {
                    },
                    (status, message) -> {

                    });
        }
    }

    @Override
    public void loadLastCount(boolean isClickSend) {

    }

    @Override
    public void loadServerWork(boolean isPreLoadNext) {
        Map<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(MAX_REQUEST_WORK_SIZE));
        // Reset to the loading state so that addLoadedWorks pads a short result to skeleton size.
        solveWorryViewType = 1;
        Api.load(worryView.getActivity(),
                Api.api(IBottleApi.class).getShared(params),
                (activity, isShow) -> {
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<BottleInfo> content = response.getContent();
                        if (content != null && !content.isEmpty()) {
                            // Rebuilds each work object's URLs from its object id. An empty
                            // thumbnail falls back to the object id plus ThumbSuffix passed
                            // through transferUrl, and thumbnailUrl is then derived from that
                            // thumbnail value.
                            for (int i = 0; i < content.size(); i++) {
                                BottleInfo bottleInfo = content.get(i);
                                List<WorkObj> workObjects = bottleInfo.getWorkObject();
                                if (workObjects != null && !workObjects.isEmpty()) {
                                    for (WorkObj workObj : workObjects) {
                                        workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                                        if (TextUtils.isEmpty(workObj.getThumbnail())) {
                                            workObj.setThumbnail(AliOssTokenInfo.transferUrl(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                                        }
                                        workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
                                    }
                                }
                            }
                            // Cleared before refilling so that bottles from an earlier load cannot
                            // trigger group requests for this batch.
                            listQueue.clear();
                            listQueue.addAll(content);
                            // The view receives data only when this queue walk reaches its
                            // empty-queue branch.
                            getGroupInfo(isPreLoadNext, content);
                        } else {
                            // An empty body, a failed content check and a network error all end
                            // the same way, with three placeholders and the view type set to 3.
                            addEmpty(isPreLoadNext);
                        }
                    } else {
                        addEmpty(isPreLoadNext);
                    }
                },
                (status, message) -> {
                    addEmpty(isPreLoadNext);
                });
    }

    /**
     * 获取发送限制
     */
    public void bottleLimit() {
        // A non-empty limit list goes on to the chat publish flow, and an empty one shows the
        // too-many toast. A failed content check shows nothing, and an error shows the server
        // message.
        Api.load(worryView.getActivity(),
                Api.api(IBottleApi.class).bottleLimit(),
                (activity, isShow) -> {

                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<BottleLimitInfo> bottleLimitInfoList = response.getContent();
                        if (null != bottleLimitInfoList && bottleLimitInfoList.size() > 0) {
                            startPublishSolveNote(bottleLimitInfoList);
                        } else {
                            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_too_much));
                        }
                    }
                },
                (status, message) -> {
                    ToastWrapper.showToast(message);

                });
    }

    //获取官方推荐
    private void getGroupInfo(boolean isPreLoadNext, List<BottleInfo> bottleInfoList) {
        // End of the walk: the list is padded if needed and then delivered. isPreLoadNext picks
        // showWorryData over initWorryData.
        if (listQueue == null || listQueue.size() == 0) {
            List<BottleInfo> bottleInfos = addLoadedWorks(bottleInfoList, isPreLoadNext);
            if (isPreLoadNext) {
                worryView.showWorryData(bottleInfos);
            } else {
                worryView.initWorryData(bottleInfos);
            }
            solveWorryViewType = 3;
        } else {
            // The head is only peeked here. Bottles without a positive next group id are polled
            // and skipped synchronously, and every path polls exactly one head, so the walk ends
            // after as many steps as the queue held.
            BottleInfo bottleInfo = listQueue.peek();
            if (bottleInfo == null || bottleInfo.getNextGroupId() == null || bottleInfo.getNextGroupId() <= 0) {
                listQueue.poll();
                getGroupInfo(isPreLoadNext, bottleInfoList);
                return;
            }
            VerifyGroup.Request request = new VerifyGroup.Request();
            request.groupId = bottleInfo.getNextGroupId();
            // On success a synthetic entry is built with talkType -1000, the marker that
            // isRecommendGroup checks. The walk then continues with the spliced list, so later
            // groups are inserted into a list that already holds earlier ones. A failed check or
            // an error skips this group.
            Api.load(worryView.getActivity(), Api.api(IMessageApi.class, request).verifyGroupInfo(request), null,
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            BottleInfo groupBottleInfo = new BottleInfo();
                            groupBottleInfo.setTalkType(-1000);
                            groupBottleInfo.setGroupId(bottleInfo.getNextGroupId());
                            groupBottleInfo.setVerifyGroupInfo(response.getContent());
                            List<BottleInfo> itemList = addGroupWorks(bottleInfoList, groupBottleInfo);
                            listQueue.poll();
                            getGroupInfo(isPreLoadNext, itemList);
                        } else {
                            listQueue.poll();
                            getGroupInfo(isPreLoadNext, bottleInfoList);
                        }
                    }, response -> {

                    }, (status, message) -> {
                        listQueue.poll();
                        getGroupInfo(isPreLoadNext, bottleInfoList);
                    });
        }
    }

    /**
     * Copies the list in order and inserts the group entry right after each bottle whose next
     * group id matches, unless the following item is already a recommended entry for that group.
     * Example: [A(next=7), B(next=0)] with group 7 gives [A, G7, B]; given [A(next=7), G7, B]
     * again, no second G7 is added.
     */
    private List<BottleInfo> addGroupWorks(@NonNull List<BottleInfo> bottleInfoList, BottleInfo groupBottleInfo) {
        List<BottleInfo> itemGroupList = new ArrayList<>();
        for (int i = 0; i < bottleInfoList.size(); i++) {
            BottleInfo bottleInfo = bottleInfoList.get(i);
            Long nextGroupId = bottleInfo.getNextGroupId();
            itemGroupList.add(bottleInfo);
            if (Objects.equals(groupBottleInfo.getGroupId(), nextGroupId)
                    && !(i + 1 < bottleInfoList.size() && isRecommendGroup(bottleInfoList.get(i + 1))
                    && Objects.equals(bottleInfoList.get(i + 1).getGroupId(), nextGroupId))) {
                itemGroupList.add(groupBottleInfo);
            }
        }
        return itemGroupList;
    }

    /**
     * 跳转求解弹窗
     */
    public void openPublish(List<BottleLimitInfo> bottleLimitInfoList) {
        // The dialog opens only when BindPhoneManager reports that no phone binding is needed.
        if (!BindPhoneManager.isNeedBindPhone(worryView.getActivity(), 0)) {
            PublishWorryTypeView worryTypeView = new PublishWorryTypeView(worryView.getActivity());
            // The returned id is kept so that both the cancel action and the click handler dismiss
            // this same dialog.
            String dialogUuid = DialogWrapper.Builder.with(worryView.getActivity())
                    .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                    .customView(worryTypeView)
                    .show();
            worryTypeView.setCancelAction(aBoolean -> {
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
            worryTypeView.setClickListener(view -> {
                switch (view.getId()) {
                    case R.id.view_publish_chat:
                        // Chat publishing needs a chat-type limit entry with a limit above zero,
                        // and that limit is passed on to publishSolveNote.
                        BottleLimitInfo chatLimitInfo = getSendBottleLimitInfoByType(bottleLimitInfoList, BottleLimitInfo.TYPE_CHAT);
                        if (chatLimitInfo != null && chatLimitInfo.getLimit() != null && chatLimitInfo.getLimit() > 0) {
                            QuickPublishHelper.publishSolveNote((FragmentActivity) worryView.getActivity(), chatLimitInfo.getLimit());
                        } else {
                            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_chat));
                        }
                        break;
                    case R.id.view_publish_group:
                        BottleLimitInfo groupLimitInfo = getSendBottleLimitInfoByType(bottleLimitInfoList, BottleLimitInfo.TYPE_GROUP_CHAT);
                        if (groupLimitInfo != null && groupLimitInfo.getLimit() != null && groupLimitInfo.getLimit() > 0) {
                            QuickPublishHelper.publishSystem((FragmentActivity) worryView.getActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP);
                        } else {
                            // The toast argument falls back to 3 when the group limit entry or its
                            // max is missing.
                            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_group_chat,
                                    groupLimitInfo == null || groupLimitInfo.getMax() == null ? 3 : groupLimitInfo.getMax()));
                        }
                        break;
                    case R.id.view_publish_group_voice:
                        QuickPublishHelper.publishSystem((FragmentActivity) worryView.getActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE);
                        break;
                    case R.id.tv_title:
                        openConvention();
                        break;
                    default:
                        break;
                }
                // Runs after every click, including ids that match no case, so any tap records the
                // per-user, per-day shown flag, updates the badge and closes the dialog.
                PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis()), true);
                BadgeManager.getInstance().showBadge(53249, 0);
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
        }
    }

    /**
     * 发布求解信
     */
    private void startPublishSolveNote(List<BottleLimitInfo> bottleLimitInfoList) {
        if (!BindPhoneManager.isNeedBindPhone(worryView.getActivity(), 0)) {
            // Same chat-limit rule as the chat button in openPublish, but without the type dialog.
            BottleLimitInfo chatLimitInfo = getSendBottleLimitInfoByType(bottleLimitInfoList, BottleLimitInfo.TYPE_CHAT);
            if (chatLimitInfo != null && chatLimitInfo.getLimit() != null && chatLimitInfo.getLimit() > 0) {
                QuickPublishHelper.publishSolveNote((FragmentActivity) worryView.getActivity(), chatLimitInfo.getLimit());
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_chat));
            }
        }
    }

    /**
     * 获取某个类型的发瓶子限制
     */
    private BottleLimitInfo getSendBottleLimitInfoByType(List<BottleLimitInfo> bottleLimitInfoList, int type) {
        // Returns the first entry whose type matches, or null for a null list, an empty list or no
        // match; Objects.equals boxes the int, so an entry with a null type never matches.
        if (bottleLimitInfoList == null || bottleLimitInfoList.size() == 0) {
            return null;
        }
        for (int i = 0; i < bottleLimitInfoList.size(); i++) {
            BottleLimitInfo bottleLimitInfo = bottleLimitInfoList.get(i);
            if (Objects.equals(type, bottleLimitInfo.getType())) {
                return bottleLimitInfo;
            }
        }
        return null;
    }

    //打开诚信公约
    public void openConvention() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(worryView.getActivity())
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url(CONVENTION_URL)
                .build()
                .load();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter. Each message triggers a refresh, which schedules the next message.
     */
    Handler refrushOnLineNumberHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            refrushOnLineNumber();
        }
    };

    public void refrushOnLineNumber() {
        // The count request is async, while the next poll is scheduled at once whatever the
        // result. Each call queues one more delayed message, so calling this while one is already
        // pending starts a second chain.
        Api.load(worryView.getActivity(),
                Api.api(IBottleApi.class).getOnLineNumber(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        HappyOnlineInfo onlineInfo = response.getContent();
                        worryView.setOnLineNumber(onlineInfo.getCount());
                    }
                },
                null,
                (status, message) -> {
                });
        refrushOnLineNumberHandler.sendEmptyMessageDelayed(0, REFRUSH_ONLINE_NUMBER_TIME);
    }


    /**
     * 根据网络请求返回的数据，如果返回的列表数量不足 需要补全
     */
    private List<BottleInfo> addLoadedWorks(@NonNull List<BottleInfo> bottleInfoList, boolean isPreLoadNext) {
        //加载场景  并且  网络返回的数据小于PRE_LOAD_WORK_SIZE  需要将其补充至PRE_LOAD_WORK_SIZE  以便展示骨架屏
        if (((solveWorryViewType == 1
                || solveWorryViewType == 2))
                && (bottleInfoList.size() < PRE_LOAD_WORK_SIZE)) {
            int missingCount = PRE_LOAD_WORK_SIZE - bottleInfoList.size();
            for (int i = 0; i < missingCount; i++) {
                bottleInfoList.add(EMPTY_BOTTLE_INFO);
            }
        }
        return bottleInfoList;
    }

    /**
     * 若请求失败  则根据当前需要加载的场景设置数据为空数据
     */
    private void addEmpty(boolean isPreLoadNext) {
        // Always builds three placeholders, whether or not this is a preload.
        List<BottleInfo> bottleInfoList = new ArrayList<>();
        for (int i = 0; i < MAX_REQUEST_WORK_SIZE; i++) {
            bottleInfoList.add(EMPTY_BOTTLE_INFO);
        }
        if (isPreLoadNext) {
            worryView.showWorryData(bottleInfoList);
            solveWorryViewType = 3;
        } else {
            worryView.initWorryData(bottleInfoList);
            solveWorryViewType = 3;
        }
    }

    public int getSendWorryCount() {
        return sendWorryCount;
    }

    /**
     * 判断当前的求助信是否是空数据
     */
    boolean isEmpty(BottleInfo bottleInfo) {
        // Identity comparison with the shared placeholder; an equal but separate BottleInfo does
        // not count as empty.
        return bottleInfo == EMPTY_BOTTLE_INFO;
    }

    /**
     * 当前邮瓶是否是官方推荐
     */
    boolean isRecommendGroup(BottleInfo bottleInfo) {
        // -1000 is the talk type that getGroupInfo gives to the entries it inserts.
        return bottleInfo != null && Objects.equals(bottleInfo.getTalkType(), -1000);
    }


    public int getSolveWorryViewType() {
        return solveWorryViewType;
    }
}
