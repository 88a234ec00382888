/*
 * Runs the worry-bottle screen for its view: it fetches shared bottles from the server into a
 * queue the view reads with peekWork and pollWork, and keeps the bottles already handed out so the
 * user can put one back. Choosing a tag parks the general queue in a side queue until that tag's
 * browse limit is reached, then restores it. Publishing is allowed only after loadLastCount has
 * fetched a remaining count above zero. A CountDownTimer animates a recent visit count and
 * repeatedly polls for new values, and a Handler re-polls the online number every five minutes.
 * The solveWorryViewType state (1, 2 or 3) decides whether results are padded with empty
 * placeholders and whether the tag loading dialog is shown.
 */
package com.galvafen.miao.happy.solve;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.MineWorryActivity;
import com.galvafen.miao.happy.PublishWorryActivity;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.miao.me.ConditionHelper;
import com.galvafen.miao.message.TalkMessageActivity;
import com.galvafen.miao.view.BottleTagsView;
import com.galvafen.miao.view.PublishWorryTypeView;
import com.galvafen.miao.view.SolveWorryLoading;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.SaveCondition;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IConditionApi;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleRecentWorkInfo;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.BottleTagDBUtils;
import com.galvafen.mini.util.ConditionDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SolveWorryPresenter implements ISolveWorryContact.ISolveWorryPresenter {
    /**
     * Request code that sendWorry passes to PublishWorryActivity.jump.
     */
    static final int REQUEST_CODE_SEND = 23;
    private static final Long BROWSE_NUM_TIME = 5 * 60 * 1000L;
    /**
     * Total length of one visit-count animation; startNumTimer divides it by the number of new
     * visits to get the tick interval.
     */
    private static final Long BROWSE_TIME = 5000L;
    /**
     * Preference key prefix; openPublish and sendWorry append the user id and the current
     * "yyyy-MM-dd" date, so the flag is kept per user per day.
     */
    static final String KEY_SHOWED_SEND_BOTTLE = "KeyShowedSendBottle";
    /**
     * Preference key prefix for the splash flag; the user id and the "_76" suffix are appended to
     * it.
     */
    static final String KEY_SHOWED_BOTTLE_SPLASH = "KeyShowedBottleSplash";
    /**
     * Cap on the put-back history; when the history is full, addBackBottle drops the oldest entry
     * before adding a new one.
     */
    private static final int BACK_BOTTLES_SIZE = 10;
    /**
     * Page size for each shared-bottle request; addEmpty also uses it as the number of
     * placeholders it adds in view type 1.
     */
    private static final int MAX_REQUEST_WORK_SIZE = 2;
    /**
     * isNeedPreLoad reports true once fewer than this many bottles remain queued.
     */
    private static final int PRE_LOAD_WORK_SIZE = 2;
    /**
     * These sentinels are recognised by identity (==) in isEmpty, isAd and isSplash, so only these
     * exact instances count; another BottleInfo with the same fields does not.
     */
    private static BottleInfo EMPTY_BOTTLE_INFO = new BottleInfo();
    private static BottleInfo AD_BOTTLE_INFO = new BottleInfo();
    private static BottleInfo SPLASH_BOTTLE_INFO = new BottleInfo();
    private static final String CONVENTION_URL = "https://image.happybottle.example/workshop/soup/convention.html";
    /**
     * Starts at 1. lookWork, getTwo and addEmpty switch it to 3 once bottles are ready to show.
     * The tag loading dialog appears only in state 2, and empty placeholders are added only in
     * states 1 and 2.
     */
    private int solveWorryViewType = 1;
    private ISolveWorryContact.ISolveWorryView worryView;
    /**
     * Set to true when loadServerWork fails, and from outside through setEndAnimation.
     */
    private boolean isEndAnimation = false;
    private WeakHandler weakHandler;
    /**
     * Bottle recorded by setComplainBottleInfo; addBackBottle will not move a bottle with the same
     * id into the put-back history.
     */
    private BottleInfo complainBottleInfo = null;
    /**
     * Main queue of bottles waiting to be shown; peekWork reads its head and pollWork removes it.
     */
    private LinkedList<BottleInfo> cacheLoadedQueue = new LinkedList<>();
    /**
     * getSysShared fills this queue, adding one wrapped system bottle per successful call.
     */
    private LinkedList<BottleInfo> cacheSysQueue = new LinkedList<>();
    /**
     * Holds the general queue while a tag is being browsed; cacheTempToCache puts it back.
     */
    private LinkedList<BottleInfo> cacheTempLoadedQueue = new LinkedList<>();
    /**
     * Follow-up bottles from getTwo, keyed by the id of the bottle they belong to.
     */
    public Map<Long, List<BottleInfo>> twoBottleMap = new HashMap<>();
    /**
     * History of bottles the user has moved past, newest last; putBack takes entries from the end.
     */
    private LinkedList<BottleInfo> putBackBottles = new LinkedList<>();
    /**
     * Bottles handed out by pollWork, oldest first; addBackBottle moves the head into the history
     * and putBack takes the tail.
     */
    private LinkedList<BottleInfo> tempQueue = new LinkedList<>();
    /**
     * -1 means the count has not been loaded yet and 0 means no sends are left; each publish entry
     * point rejects both values with a toast.
     */
    private int sendWorryCount = -1;
    private List<BottleTagInfo> bottleTagInfoList;
    private BottleTagInfo bottleTagInfo;
    private BottleTagsView bottleTagsView;
    private String dialogUuid;
    /**
     * The displayed visit count runs from startBrowseNum up to endBrowseNum, with nowBrowse as the
     * current value; after each run the start is set to the end.
     */
    private long startBrowseNum = 0;
    private long endBrowseNum = 0;
    private long nowBrowse = startBrowseNum;
    private CountDownTimer numTimer;

    /**
     * Non-null only while a tag is being browsed; it is then sent as the "tag" request parameter.
     */
    private Integer tagId;
    /**
     * Browse limit for the current tag, taken from the loaded tag list in setBottleTagInfo.
     */
    private int times;
    /**
     * Counts the real bottles peeked while a tag is active, starting at 1.
     */
    private int tagBrowseNum = 1;

    private AdCounter adCounter;
    private SystemWorkCounter systemWorkCounter;
    /**
     * Delay between online-number polls, in milliseconds (five minutes).
     */
    private int REFRUSH_ONLINE_NUMBER_TIME = 5 * 60 * 1000;

    /**
     * The WeakHandler runs the delayed loading-dialog dismissal and the delayed recentWork polls.
     */
    SolveWorryPresenter(ISolveWorryContact.ISolveWorryView worryView) {
        this.worryView = worryView;
        adCounter = AdCounter.getInstance();
        systemWorkCounter = SystemWorkCounter.getInstance();
        weakHandler = new WeakHandler();
    }

    @Override
    public void start() {
    }

    @Override
    public void getPersonalCondition() {

    }

    /**
     * Reads the stored conditions from the database and lets ConditionHelper choose the user's
     * own; the view is updated only when one is found.
     */
    private void setUserCondition() {
        List<ConditionInfo> conditionInfos = ConditionDBUtils.loadConditionFromDB();
        ConditionInfo conditionInfo = ConditionHelper.setUserCondition(conditionInfos);
        if (conditionInfo != null) {
            worryView.showCondition(conditionInfo);
        }
    }

    /**
     * Acts only when ConditionHelper has a current condition. It logs the choice, sends it to the
     * server, and only on a successful status stores it for the user and shows it. The failure
     * callbacks are empty, so after a failure the view keeps its old condition.
     */
    public void saveCondition() {
        SaveCondition.Request request = new SaveCondition.Request();
        ConditionInfo conditionInfo = ConditionHelper.getCondition();
        if (conditionInfo != null) {
            request.conditionId = conditionInfo.getId();
            Map<String, String> map = new HashMap<>();
            map.put("condition_id", String.valueOf(conditionInfo.getId()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_condition", map);
            Api.load(worryView.getNavActivity(), Api.api(IConditionApi.class, request).saveCondition(request),
                    null,
                    response -> {
                        if (BaseResponse.checkStatus(response)) {
                            UserInfoManager.getInstance().saveUserConditionInfo(conditionInfo);
                            worryView.showCondition(conditionInfo);
                        }
                    },
                    response -> {
                    },
                    (status, message) -> {
                    });
        }
    }

    /**
     * When not preloading, the remaining send count is checked first. The tag list is then
     * fetched. An empty list goes straight to sendWorry(null), that is, a publish with no tag. A
     * non-empty list is sorted and opens the tag dialog. With isPreload set, only
     * bottleTagInfoList is filled.
     */
    @Override
    public void getTags(boolean isPreload) {
        // 可发布次数处理
        if (!isPreload) {
            if (sendWorryCount == 0) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_too_much));
                return;
            } else if (sendWorryCount == -1) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
                return;
            }
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_home_send");
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).getTags(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        bottleTagInfoList = response.getContent();
                        if (bottleTagInfoList == null || bottleTagInfoList.isEmpty()) {
                            if (!isPreload) {
                                sendWorry(null);
                            }
                        } else {
                            // Ascending by sort value, with null treated as 0. For example, sort
                            // values 3, null and 1 end up ordered null, 1, 3. Equal values keep
                            // their server order because Collections.sort is stable.
                            Collections.sort(bottleTagInfoList, (o1, o2) -> {
                                int sort1 = o1.getSort() == null ? 0 : o1.getSort();
                                int sort2 = o2.getSort() == null ? 0 : o2.getSort();
                                if (sort1 != sort2) {
                                    return sort1 > sort2 ? 1 : -1;
                                }
                                return 0;
                            });
                            if (!isPreload) {
                                openTags();
                                showTagData(bottleTagInfoList);
                            }
                        }
                    }
                },
                response -> {
                    // Keeps a local copy of the tags so that the error path below can fall back to
                    // it.
                    if (BaseResponse.checkContent(response, false)) {
                        BottleTagDBUtils.saveBottleTags(response.getContent());
                    }
                },
                (status, message) -> {
                    // On a request error, the stored tags are used; the dialog opens only if the
                    // stored list is non-empty.
                    bottleTagInfoList = BottleTagDBUtils.loadBottleTagsFromDB();
                    if (bottleTagInfoList != null && !bottleTagInfoList.isEmpty()) {
                        if (!isPreload) {
                            openTags();
                            showTagData(bottleTagInfoList);
                        }
                    }
                });
    }

    /**
     * Stores the remaining send count, with null read as 0, and shows it. When triggered by a send
     * click, openPublish follows and rechecks the count. On an error, openPublish still runs with
     * the previous value, so a count that was never loaded (-1) produces the publish_num toast.
     */
    @Override
    public void loadLastCount(boolean isClickSend) {
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).getRestCount(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        Integer data = response.getContent();
                        sendWorryCount = data == null ? 0 : data;
                        worryView.updateLastCount(sendWorryCount);
                        if (isClickSend) {
                            openPublish();
                        }
                    }
                },
                response -> {
                },
                (status, message) -> {
                    if (isClickSend) {
                        openPublish();
                    }
                });
    }

    /**
     * Reads the unread count of the first conversation of mode type 2 from the local database.
     */
    @Override
    public void loadMineMessageCount() {
        List<ConversationInfo> conversations = ConversationDBUtils.queryConversationByModeType(2);
        if (conversations != null && !conversations.isEmpty()) {
            ConversationInfo conversation = conversations.get(0);
            int unRead = conversation.getUnReadCount();
        }
    }

    /**
     * Both counters are incremented on every look. In view type 1, or while the solve frame is
     * visible, an empty queue triggers a server load, and otherwise the cached bottles are shown
     * at once and the state moves to 3. In any other state the view is asked to reset its worry
     * display.
     */
    @Override
    public void lookWork() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_look");
        adCounter.increment();
        systemWorkCounter.increment();
        if (solveWorryViewType == 1
                || worryView.frameSolveVisibility()) {
            if (isQueueEmpty()) {
                loadServerWork(false);
            } else {
                worryView.showWorkLayout(false);
                setSolveWorryViewType(3);
            }
        } else {
            worryView.initShowWorry(null);
        }
    }

    /**
     * Requests MAX_REQUEST_WORK_SIZE shared bottles, filtered by tagId while a tag is active.
     * Resolves their object URLs, queues them, and then calls getTwo for each one. An empty or
     * invalid reply queues placeholders through addEmpty instead.
     */
    @Override
    public void loadServerWork(boolean isPreload) {
        Map<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(MAX_REQUEST_WORK_SIZE));
        if (tagId != null) {
            params.put("tag", String.valueOf(tagId));
        }
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).getShared(params),
                (activity, isShow) -> {
                    // Needs bottleTagInfo, which setBottleTagInfo sets, because the dialog shows
                    // that tag's name and icon. In any other state the loading dialog is dismissed
                    // one second later through weakHandler.
                    if (solveWorryViewType == 2 && isShow) {
                        if (worryView.getNavActivity() instanceof FragmentActivity) {
                            SolveWorryLoading.getInstance().show((FragmentActivity) worryView.getNavActivity(),
                                    RWrapper.getString(R.string.happy_loading_tag_message, bottleTagInfo.getName()),
                                    bottleTagInfo.getIcon(), true);
                        }
                    } else {
                        weakHandler.postDelayed(() -> SolveWorryLoading.getInstance().dismiss(), 1000);
                    }
                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<BottleInfo> bottleInfos = response.getContent();
                        if (bottleInfos == null || bottleInfos.isEmpty()) {
                            addEmpty(isPreload);
                        } else {
                            for (int i = 0; i < bottleInfos.size(); i++) {
                                BottleInfo bottleInfo = bottleInfos.get(i);
                                List<WorkObj> workObjs = bottleInfo.getWorkObject();
                                if (workObjs != null && !workObjs.isEmpty()) {
                                    for (WorkObj workObj : workObjs) {
                                        // Converts each object id into a URL. A missing thumbnail
                                        // is built from the object id plus ThumbSuffix, and the
                                        // thumbnail URL is then built from that thumbnail.
                                        workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                                        if (TextUtils.isEmpty(workObj.getThumbnail())) {
                                            workObj.setThumbnail(AliOssTokenInfo.transferUrl(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                                        }
                                        workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
                                    }
                                }
                            }
                            // The bottles are queued before getTwo runs, so they are already in
                            // cacheLoadedQueue when getTwo switches the view for index 0.
                            addLoadedWorks(bottleInfos, isPreload);
                            for (int i = 0; i < bottleInfos.size(); i++) {
                                getTwo(bottleInfos.get(i), i, isPreload);
                            }
                        }
                    } else {
                        addEmpty(isPreload);
                    }
                },
                (status, message) -> {
                    // A failed request leaves the queue unchanged and only marks the animation as
                    // ended.
                    isEndAnimation = true;
                });
    }

    /**
     * Fetches follow-up bottles only for bottles with talkType 1 and a pushType other than 1. For
     * any other bottle, and for a successful fetch, the first bottle of a non-preload batch (index
     * 0) starts the worry animation and sets the view type to 3. The follow-up list gets the same
     * URL resolution and is stored in twoBottleMap under the parent bottle's id.
     */
    public void getTwo(BottleInfo bottleInfo, int index, boolean isPreLoad) {
        if (Objects.equals(bottleInfo.getPushType(), 1) || !Objects.equals(1, bottleInfo.getTalkType())) {
            if (index == 0 && !isPreLoad) {
                worryView.showWorryAnimation(false);
                setSolveWorryViewType(3);
            }
            return;
        }
        Map<String, Long> params = new HashMap<>();
        params.put("userId", bottleInfo.getUserId());
        params.put("workId", bottleInfo.getId());
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).getTwo(params),
                (activity, isShow) -> {

                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<BottleInfo> bottleInfos = response.getContent().getBottle();
                        // A null list is stored as an empty list, so the bottle still gets an
                        // entry in twoBottleMap.
                        if (bottleInfos == null) {
                            bottleInfos = new ArrayList<>();
                        }
                        for (BottleInfo info : bottleInfos) {
                            List<WorkObj> workObjs = info.getWorkObject();
                            if (workObjs != null && !workObjs.isEmpty()) {
                                for (WorkObj workObj : workObjs) {
                                    workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                                    if (TextUtils.isEmpty(workObj.getThumbnail())) {
                                        workObj.setThumbnail(AliOssTokenInfo.transferUrl(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                                    }
                                    workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
                                }
                            }
                        }
                        // Only lists of exactly two are reversed: [A, B] is stored as [B, A],
                        // while lists of one or three keep their server order.
                        if (bottleInfos.size() == 2) {
                            BottleInfo temp = bottleInfos.get(0);
                            bottleInfos.set(0, bottleInfos.get(1));
                            bottleInfos.set(1, temp);
                        }
                        twoBottleMap.put(bottleInfo.getId(), bottleInfos);
                        if (index == 0 && !isPreLoad) {
                            worryView.showWorryAnimation(false);
                            setSolveWorryViewType(3);
                        }
                    }
                },
                (status, message) -> {

                });
    }

    /**
     * Runs only when systemWorkCounter allows it. It fetches one system bottle and wraps it in a
     * BottleInfo whose system info is set, so that isSysWork recognises it.
     */
    private void getSysShared() {
        if (systemWorkCounter.isPreLoadSysWork()) {
            Map<String, String> params = new HashMap<>();
            params.put("size", String.valueOf(1));
            Api.load(worryView.getNavActivity(), Api.api(ISystemWorkApi.class).getSysShared(params),
                    (activity, isShow) -> {

                    },
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            List<SystemBottleInfo> systemBottleInfos = response.getContent();
                            if (systemBottleInfos != null && !systemBottleInfos.isEmpty()) {
                                SystemBottleInfo systemBottleInfo = systemBottleInfos.get(0);
                                BottleInfo bottleInfo = new BottleInfo();
                                bottleInfo.setSystemBottleInfo(systemBottleInfo);
                                cacheSysQueue.add(bottleInfo);
                            }
                        }
                    },
                    (status, message) -> {

                    });
        }
    }

    /**
     * Polls recentWork again after five seconds, using weakHandler.
     */
    public void delayRecentWork() {
        weakHandler.postDelayed(() -> {
            recentWork();
        }, 5000);
    }

    /**
     * The timeout arrives in seconds and is converted to milliseconds, and an empty visit count is
     * read as 0. If the timeout is positive, a positive count starts the counter animation and a
     * zero count polls again in five seconds. A zero timeout resets all counts and hides the
     * browse status. A reply that fails the content check stops the timer and hides the status but
     * keeps the counts, and the empty error callback starts no further poll.
     */
    public void recentWork() {
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).recentWork(),
                (activity, isShow) -> {

                },
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        BottleRecentWorkInfo bottleRecentWorkInfo = response.getContent();
                        if (bottleRecentWorkInfo != null) {
                            long timeout = bottleRecentWorkInfo.getTimeout() == null ? 0L : bottleRecentWorkInfo.getTimeout();
                            timeout = timeout * 1000;
                            endBrowseNum = Long.parseLong(TextUtils.isEmpty(bottleRecentWorkInfo.getVisitCount()) ? "0" : bottleRecentWorkInfo.getVisitCount());
                            if (timeout > 0) {
                                if (endBrowseNum > 0) {
                                    startNumTimer();
                                } else {
                                    delayRecentWork();
                                }
                            } else {
                                resetNum();
                                stopNumTimer();
                                worryView.setBrowseStatus(false);
                            }
                        }
                    } else {
                        stopNumTimer();
                        worryView.setBrowseStatus(false);
                    }
                },
                (status, message) -> {

                });
    }

    /**
     * Undoes the last move-past. The bottle most recently handed out (the tail of tempQueue) goes
     * back to the front of cacheLoadedQueue to be shown next, and the newest history bottle
     * becomes the head of tempQueue. For example, history [A, B] with tempQueue [C] becomes
     * history [A], tempQueue [B] and a queue that starts with C. While a tag is active, the tag
     * browse count drops by one, but not below 1.
     */
    @Override
    public void putBack() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_put_back");
        if (putBackBottles.size() > 0) {
            BottleInfo bottleInfo = putBackBottles.pollLast();
            BottleInfo tempBottleInfo = null;
            if (tempQueue != null && tempQueue.size() > 0) {
                tempBottleInfo = tempQueue.pollLast();
            }
            if (tempBottleInfo != null) {
                if (tagId != null && tagBrowseNum >= 2) {
                    tagBrowseNum -= 1;
                }
                cacheLoadedQueue.addFirst(tempBottleInfo);
            }
            if (bottleInfo != null && tempQueue != null) {
                tempQueue.addFirst(bottleInfo);
            }
            worryView.showPutBackAnimation(bottleInfo);
        }
    }

    @Override
    public void enterMineWorry() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_mine");
        ActWrapper.startActivity(worryView.getNavActivity(), MineWorryActivity.class);
    }

    @Override
    public void openTalkMessage() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_talk");
        Intent intent = new Intent(worryView.getNavActivity(), TalkMessageActivity.class);
        intent.putExtra(TalkMessageActivity.KEY_TALK_SOURCE, TalkMessageActivity.TALK_SOURCE_SOLVE_WORRY);
        ActWrapper.startActivity(worryView.getNavActivity(), intent);
    }

    @Override
    public void openConvention() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(worryView.getNavActivity())
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url(CONVENTION_URL)
                .build()
                .load();
    }

    /**
     * Moves the head of the queue into tempQueue. On an empty queue, poll returns null, and that
     * null is also appended to tempQueue.
     */
    @Override
    public BottleInfo pollWork() {
        BottleInfo bottleInfo = cacheLoadedQueue.poll();
        tempQueue.add(bottleInfo);
        return bottleInfo;
    }

    /**
     * Counting toward the tag limit happens here, not in pollWork, so each call for a real bottle
     * while a tag is active adds one.
     */
    @Override
    public BottleInfo peekWork() {
        BottleInfo bottleInfo = cacheLoadedQueue.peek();
        if (tagId != null) {
            setBrowseNum(bottleInfo);
        }
        return bottleInfo;
    }


    /**
     * Placeholders, ads and system bottles never count. For example, with times 3 the count goes
     * from 1 to 2 on the first real bottle and to 3 on the second, which ends tag mode. With times
     * 1, the first real bottle ends it.
     */
    private void setBrowseNum(BottleInfo bottleInfo) {
        if (isEmpty(bottleInfo) || isAd(bottleInfo) || isSysWork(bottleInfo)) {
            return;
        }
        tagBrowseNum += 1;
        if (tagBrowseNum >= times) {
            tagWorryEnd();
        }
    }

    /**
     * Restores the parked general bottles and leaves tag mode. The next request carries no tag,
     * and the count is ready for the next tag.
     */
    private void tagWorryEnd() {
        cacheTempToCache();
        tagId = null;
        tagBrowseNum = 1;
    }

    /**
     * When the queue is not empty, the parked bottles go in right after the current head and keep
     * their order. For example, queue [X, Y] with parked [A, B] becomes [X, A, B, Y]. An empty
     * queue simply receives the parked bottles.
     */
    private void cacheTempToCache() {
        if (cacheTempLoadedQueue == null || cacheTempLoadedQueue.isEmpty()) {
            return;
        }
        if (cacheLoadedQueue.size() > 0) {
            for (int i = 0; i < cacheTempLoadedQueue.size(); i++) {
                cacheLoadedQueue.add(i + 1, cacheTempLoadedQueue.get(i));
            }
        } else {
            cacheLoadedQueue.addAll(cacheTempLoadedQueue);
        }
        cacheTempLoadedQueue.clear();
    }

    /**
     * Parks the whole queue except a system bottle at the head, which stays. For example, [S, A,
     * B] leaves [S] queued and parks [A, B], while [A, B] parks everything.
     */
    private void cacheToCacheTemp() {
        if (cacheLoadedQueue == null || cacheLoadedQueue.isEmpty()) {
            return;
        }
        BottleInfo bottleInfo = cacheLoadedQueue.peek();
        if (bottleInfo != null && isSysWork(bottleInfo)) {
            cacheLoadedQueue.poll();
            cacheTempLoadedQueue.addAll(cacheLoadedQueue);
            cacheLoadedQueue.clear();
            cacheLoadedQueue.addFirst(bottleInfo);
        } else {
            cacheTempLoadedQueue.addAll(cacheLoadedQueue);
            cacheLoadedQueue.clear();
        }
    }

    /**
     * Moves the oldest handed-out bottle into the put-back history, unless its id matches the
     * complained bottle. When the history already holds BACK_BOTTLES_SIZE entries, the oldest one
     * is dropped first. Empty placeholders are never stored, and the view's replace control is
     * enabled only while the history is non-empty.
     */
    @Override
    public void addBackBottle() {
        if (tempQueue != null && tempQueue.size() > 0) {
            BottleInfo bottleInfo = tempQueue.poll();
            if (complainBottleInfo == null || bottleInfo == null || !Objects.equals(complainBottleInfo.getId(), bottleInfo.getId())) {
                if (putBackBottles.size() >= BACK_BOTTLES_SIZE) {
                    putBackBottles.poll();
                }
                if (!isEmpty(bottleInfo)) {
                    putBackBottles.add(bottleInfo);
                }
                if (isBackBottlesEmpty()) {
                    worryView.replaceEnabled(false);
                } else {
                    worryView.replaceEnabled(true);
                }
            }
        }
    }

    private void addLoadedWorks(@NonNull List<BottleInfo> bottleInfos, boolean isPreLoad) {
        // In view types 1 and 2, a reply with zero or one bottle gets EMPTY_BOTTLE_INFO appended.
        // The list passed in is changed in place, so the caller's getTwo loop also sees the
        // placeholder.
        if ((solveWorryViewType == 1 || solveWorryViewType == 2) && bottleInfos.size() <= 1) {
            bottleInfos.add(EMPTY_BOTTLE_INFO);
        }
        cacheLoadedQueue.addAll(bottleInfos);
    }

    /**
     * Queues two placeholders in view type 1 and one otherwise. While a tag is active, the
     * placeholders are discarded and tag mode ends, which restores the general queue. When not
     * preloading, the view is switched to state 3 directly.
     */
    private void addEmpty(boolean isPreLoad) {
        int emptyNums = 1;
        if (solveWorryViewType == 1) {
            emptyNums = MAX_REQUEST_WORK_SIZE;
        }
        List<BottleInfo> arrays = new ArrayList<>();
        for (int i = 0; i < emptyNums; i++) {
            arrays.add(EMPTY_BOTTLE_INFO);
        }
        if (tagId != null) {
            tagWorryEnd();
        } else {
            cacheLoadedQueue.addAll(arrays);
        }
        if (!isPreLoad) {
            worryView.showWorryAnimation(false);
            solveWorryViewType = 3;
        }
    }

    /**
     * Opens the bottom dialog of publish types only while the loaded send count is neither 0 nor
     * -1. Each click is routed by view id, and then today's shown flag is stored, the badge is
     * updated and the dialog is closed.
     */
    public void openPublish() {
        if (sendWorryCount == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_too_much));
            return;
        } else if (sendWorryCount == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
            return;
        }

        PublishWorryTypeView publishWorryTypeView = new PublishWorryTypeView(worryView.getNavActivity());
        String dialogUuid = DialogWrapper.Builder.with(worryView.getNavActivity())
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                .customView(publishWorryTypeView)
                .show();
        publishWorryTypeView.setCancelAction(aBoolean -> {
            DialogWrapper.getInstance().dismiss(dialogUuid);
        });
        publishWorryTypeView.setClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_title:
                    openConvention();
                    break;
                case R.id.view_publish_chat:
                    QuickPublishHelper.publishSolveNote((FragmentActivity) worryView.getNavActivity(), 3);
                    break;
                case R.id.view_publish_group:
                    QuickPublishHelper.publishSystem((FragmentActivity) worryView.getNavActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP);
                    break;
                case R.id.view_publish_group_voice:
                    QuickPublishHelper.publishSystem((FragmentActivity) worryView.getNavActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE);
                    break;
                default:
                    break;
            }
            // The key is the prefix, then the user id, then today's date, so the flag resets each
            // day for each user.
            PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis()), true);
            BadgeManager.getInstance().showBadge(53249, 0);
            DialogWrapper.getInstance().dismiss(dialogUuid);
        });
    }

    /**
     * Builds the tag dialog only when none is open; the dismiss action clears dialogUuid so that a
     * later call can build a new one. Picking a tag closes the dialog and publishes with a
     * one-element list holding that tag.
     */
    private void openTags() {
        if (dialogUuid == null) {
            bottleTagsView = new BottleTagsView(worryView.getNavActivity());
            dialogUuid = DialogWrapper.Builder.with(worryView.getNavActivity())
                    .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                    .customView(bottleTagsView)
                    .onDismissAction(aBoolean -> {
                        dialogUuid = null;
                    })
                    .show();
            bottleTagsView.setViewHeight(worryView.getNavActivity());
            bottleTagsView.setItemOnClickListener(bottleTagInfo -> {
                Map<String, String> map = new HashMap<>();
                map.put("tag_name", String.valueOf(bottleTagInfo.getName()));
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_tag_list", map);
                DialogWrapper.getInstance().dismiss(dialogUuid);
                ArrayList<BottleTagInfo> bottleTagInfoList = new ArrayList<>();
                bottleTagInfoList.add(bottleTagInfo);
                sendWorry(bottleTagInfoList);
            });
            bottleTagsView.setCancelAction(aBoolean -> {
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
        }
    }

    /**
     * Fills the tag dialog only while it is open and its view exists; otherwise the list is
     * ignored.
     */
    private void showTagData(List<BottleTagInfo> bottleTagInfoList) {
        if (dialogUuid != null) {
            if (bottleTagsView != null) {
                bottleTagsView.showData(bottleTagInfoList);
            }
        }
    }

    /**
     * A null list means a publish without a tag. After the count check passes, the publish screen
     * is opened for a result, and then the same daily flag and badge update as in openPublish are
     * applied.
     */
    private void sendWorry(ArrayList<BottleTagInfo> bottleTagInfos) {
        if (sendWorryCount == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_too_much));
            return;
        } else if (sendWorryCount == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
            return;
        }
        PublishWorryActivity.jump(worryView.getNavActivity(), bottleTagInfos, REQUEST_CODE_SEND);
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis()), true);
        BadgeManager.getInstance().showBadge(53249, 0);
    }

    /**
     * Returns true when nothing has been stored yet, because the default value is true.
     */
    private boolean isShowSplash() {
        boolean isShowed = PreWrapper.getBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_BOTTLE_SPLASH + UserInfoManager.getInstance().userId() + "_76", true);
        return isShowed;
    }

    private void setShowSplash(boolean isShow) {
        PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_BOTTLE_SPLASH + UserInfoManager.getInstance().userId() + "_76", isShow);
    }

    void setEndAnimation(boolean endAnimation) {
        isEndAnimation = endAnimation;
    }

    /**
     * Records the bottle most recently handed out by pollWork, so that addBackBottle can skip it.
     */
    void setComplainBottleInfo() {
        if (tempQueue != null && tempQueue.size() > 0) {
            complainBottleInfo = tempQueue.getLast();
        }
    }

    boolean isEndAnimation() {
        return isEndAnimation;
    }

    boolean isEmpty(BottleInfo bottleInfo) {
        return bottleInfo == EMPTY_BOTTLE_INFO;
    }

    boolean isSplash(BottleInfo bottleInfo) {
        return bottleInfo == SPLASH_BOTTLE_INFO;
    }

    /**
     * System bottles are recognised by having system info attached rather than by identity,
     * because getSysShared creates a new wrapper for each one.
     */
    boolean isSysWork(BottleInfo bottleInfo) {
        return bottleInfo != null && bottleInfo.getSystemBottleInfo() != null;
    }

    boolean isAd(BottleInfo bottleInfo) {
        return bottleInfo == AD_BOTTLE_INFO;
    }

    boolean isQueueEmpty() {
        return cacheLoadedQueue.isEmpty();
    }

    boolean isNeedPreLoad() {
        return cacheLoadedQueue.size() < PRE_LOAD_WORK_SIZE;
    }

    int getSolveWorryViewType() {
        return solveWorryViewType;
    }

    int getSendWorryCount() {
        return sendWorryCount;
    }

    void setSolveWorryViewType(int type) {
        solveWorryViewType = type;
    }

    boolean isBackBottlesEmpty() {
        return putBackBottles.isEmpty();
    }

    /**
     * Looks up the tag's browse limit in the loaded list. If the tag is not found, times keeps its
     * previous value, and a limit of 0 leaves the state unchanged. Otherwise it increments the
     * system counter, parks the queue, enters tag mode with the count at 1, and keeps the tag for
     * the loading dialog.
     */
    void setBottleTagInfo(@NonNull BottleTagInfo bottleTagInfo) {
        if (bottleTagInfoList == null || bottleTagInfoList.isEmpty()) {
            return;
        }
        for (BottleTagInfo info : bottleTagInfoList) {
            if (Objects.equals(bottleTagInfo.getTagId(), info.getTagId())) {
                times = info.getTimes();
                break;
            }
        }
        if (times == 0) {
            return;
        }
        systemWorkCounter.increment();
        cacheToCacheTemp();
        tagBrowseNum = 1;
        tagId = bottleTagInfo.getTagId();
        bottleTagInfo.setTimes(times);
        this.bottleTagInfo = bottleTagInfo;
    }

    /**
     * Returns the loaded tag whose id matches, or null when there is no match or no list has been
     * loaded.
     */
    BottleTagInfo getTagInfoByBottleTagInfo(@NonNull BottleTagInfo bottleTagInfo) {
        if (bottleTagInfoList == null || bottleTagInfoList.isEmpty()) {
            return null;
        }
        for (BottleTagInfo info : bottleTagInfoList) {
            if (Objects.equals(bottleTagInfo.getTagId(), info.getTagId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Stops any running timer. A difference of zero between the end and start values only
     * schedules another poll. Otherwise the interval is BROWSE_TIME divided by the difference,
     * with a floor of 50 ms. For example, 20 new visits gives 250 ms ticks, while 400 visits gives
     * 12 ms, which is raised to 50 ms, so about 100 ticks fit and onFinish snaps the count to the
     * end value.
     */
    public void startNumTimer() {
        stopNumTimer();
        long interval = 0;
        long browseNum = endBrowseNum - startBrowseNum;
        if (browseNum == 0) {
            delayRecentWork();
            return;
        } else {
            worryView.setBrowseStatus(true);
            interval = BROWSE_TIME / browseNum;
            if (interval < 50) {
                interval = 50;
            }
        }
        worryView.showBrowseNumAnimation(interval);
        numTimer = new CountDownTimer(BROWSE_TIME, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick adds one, whatever the interval.
                nowBrowse += 1;
                worryView.showBrowseNum(nowBrowse);
            }

            @Override
            public void onFinish() {
                // Snaps the count to the exact end value, makes it the new start, and polls again,
                // so recentWork and startNumTimer keep calling each other until recentWork stops
                // them.
                if (nowBrowse != endBrowseNum) {
                    worryView.showBrowseNum(endBrowseNum);
                }
                nowBrowse = endBrowseNum;
                startBrowseNum = nowBrowse;
                recentWork();
            }
        };
        numTimer.start();
    }

    /**
     * Zeroes all three counts, so the next animation counts up from 0.
     */
    private void resetNum() {
        startBrowseNum = 0;
        endBrowseNum = 0;
        nowBrowse = 0;
    }

    private void stopNumTimer() {
        if (numTimer != null) {
            numTimer.cancel();
            numTimer = null;
        }
    }

    /**
     * Stops the counter animation and removes every pending online-number poll.
     */
    @Override
    public void onDestroyView() {
        stopNumTimer();
        refrushOnLineNumberHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Any message it receives triggers refrushOnLineNumber, which posts the next message itself.
     */
    Handler refrushOnLineNumberHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refrushOnLineNumber();
        }
    };

    /**
     * Requests the online count and shows it on success. It schedules itself again after
     * REFRUSH_ONLINE_NUMBER_TIME whatever the result, so a single call starts a repeating poll
     * that lasts until onDestroyView clears the handler.
     */
    public void refrushOnLineNumber() {
        Api.load(worryView.getNavActivity(), Api.api(IBottleApi.class).getOnLineNumber(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        worryView.setOnLineNumber(response.getContent().getCount());
                    }
                },
                null,
                (status, message) -> {

                });
        refrushOnLineNumberHandler.sendEmptyMessageDelayed(0, REFRUSH_ONLINE_NUMBER_TIME);
    }

}
