/*
 * Feeds a home screen that shows shared works one at a time. It fetches batches of works from the
 * server, turns their object and thumbnail ids into URLs, and keeps them in a queue that the view
 * reads with peekWork and pollWork, refilling it through loadServerWork when isNeedPreLoad reports
 * fewer than three left. Short or empty batches are padded with one shared sentinel BottleInfo,
 * which isEmpty detects by identity. Some works need a second request that stores two related
 * bottles in twoBottleMap, and the first work of a non-preload batch switches the view to its data
 * and sets solveWorryViewType to 3. A bounded stack of put-back works, fed from topBottleInfo,
 * lets the view step back; the class also polls the online count, loads the remaining publish
 * count and opens the publish sheet or convention page.
 */
package com.galvafen.miao.happy.solve;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.publish.IPublishSource;
import com.galvafen.miao.me.ConditionHelper;
import com.galvafen.miao.view.PublishWorryTypeView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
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
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleInfo;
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

public class HomeSolveWorryPresenter implements IHomeSolveWorryContact.IHomeSolveWorryPresenter {

    /**
     * Prefix of a preference key; openPublish appends the user id and the current yyyy-MM-dd date,
     * so the flag is stored once per user per day.
     */
    public static final String KEY_SHOWED_SEND_BOTTLE = "KeyShowedSendBottle";

    private static final String CONVENTION_URL = "https://image.sample-app.example/workshop/soup/convention.html";

    //预加载
    private static final int PRE_LOAD_WORK_SIZE = 3;

    private IHomeSolveWorryContact.IHomeSolveWorryView worryView;
    private static final int MAX_REQUEST_WORK_SIZE = 3;
    /**
     * 1000 * 60 * 5 = 300000 ms, the five-minute delay between online-count refreshes.
     */
    private int REFRUSH_ONLINE_NUMBER_TIME = 1000 * 60 * 5;
    //最大放回缓存数
    private static final int BACK_BOTTLES_SIZE = 10;
    /**
     * -1 means the count has not been loaded; openPublish shows one toast for -1, another for 0,
     * and opens the sheet for any other value.
     */
    private int sendWorryCount = -1;
    /**
     * Starts at 1; addLoadedWorks pads short batches only while it is 1 or 2, and it becomes 3
     * once the first non-preload batch is shown.
     */
    private int solveWorryViewType = 1;
    /**
     * Shared sentinel compared by reference in isEmpty, so only this exact instance counts as
     * empty, never a new BottleInfo with equal fields.
     */
    private static BottleInfo EMPTY_BOTTLE_INFO = new BottleInfo();
    //当前处於最上面的作品
    private BottleInfo topBottleInfo;

    /**
     * Work id to its related bottles, filled asynchronously by getTwo; an entry is an empty list
     * when the server returns no bottles, and works that skip the request get no entry.
     */
    public Map<Long, List<BottleInfo>> twoBottleMap = new HashMap<>();

    //当前作品缓存缓存队列
    private LinkedList<BottleInfo> cacheLoadedQueue = new LinkedList<>();

    /**
     * Work the user complained about; addBackBottle refuses to put back a top work with the same
     * id.
     */
    private BottleInfo complainBottleInfo = null;

    //放回作品列表
    private LinkedList<BottleInfo> putBackBottlesQueue = new LinkedList<>();

    private WeakHandler weakHandler;

    /**
     * Each message calls refrushOnLineNumber, which schedules the next message, so the refresh
     * repeats until onDestroyView clears the queue.
     */
    Handler refrushOnLineNumberHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refrushOnLineNumber();
        }
    };

    HomeSolveWorryPresenter(IHomeSolveWorryContact.IHomeSolveWorryView worryView) {
        this.worryView = worryView;
        weakHandler = new WeakHandler();
    }

    @Override
    public void start() {

    }

    @Override
    public void getPersonalCondition() {
    }

    /**
     * Loads saved conditions from the local database and lets ConditionHelper pick one; the view
     * is updated only when a condition comes back.
     */
    private void setUserCondition() {
        List<ConditionInfo> list = ConditionDBUtils.loadConditionFromDB();
        ConditionInfo conditionInfo = ConditionHelper.setUserCondition(list);
        if (conditionInfo != null) {
            worryView.showCondition(conditionInfo);
        }
    }

    /**
     * Sends the condition ConditionHelper currently holds; local user info and the view change
     * only after the server reports success, and nothing is sent when no condition is chosen.
     */
    public void saveCondition() {
        SaveCondition.Request request = new SaveCondition.Request();
        ConditionInfo conditionInfo = ConditionHelper.getCondition();
        if (conditionInfo != null) {
            request.conditionId = conditionInfo.getId();
            Map<String, String> map = new HashMap<>();
            map.put("condition_id", String.valueOf(conditionInfo.getId()));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "home_click_condition", map);
            Api.load(worryView.getActivity(), Api.api(IConditionApi.class, request).saveCondition(request), null, baseResponse -> {
                if (BaseResponse.checkStatus(baseResponse)) {
                    UserInfoManager.getInstance().saveUserConditionInfo(conditionInfo);
                    worryView.showCondition(conditionInfo);
                }
            }, response -> {
            }, (status, message) -> {
            });
        }
    }

    /**
     * 获取剩余作品数量
     *
     * @param isClickSend 点击发送按钮
     */
    @Override
    public void loadLastCount(boolean isClickSend) {
        // A successful reply with null content counts as 0 works left, which makes openPublish
        // show the limit toast.
        Api.load(worryView.getActivity(), Api.api(IBottleApi.class).getRestCount(), null, baseResponse -> {
            if (BaseResponse.checkContent(baseResponse)) {
                Integer content = baseResponse.getContent();
                sendWorryCount = content == null ? 0 : content;
                worryView.updateLastCount(sendWorryCount);

                if (isClickSend)
                    openPublish();
            }
        }, response -> {
        }, (status, message) -> {
            // On error the count keeps its last value, so a click before any successful load
            // reaches openPublish with -1 and shows the second toast.
            if (isClickSend)
                openPublish();
        });
    }

    /**
     * 加载作品
     *
     * @param isPreload 是否预加载
     */
    @Override
    public void loadServerWork(boolean isPreload) {
        Map<String, String> params = new HashMap<>();
        // Asks for three works per request, the same number used when padding with sentinels.
        params.put("size", String.valueOf(MAX_REQUEST_WORK_SIZE));
        Api.load(worryView.getActivity(), Api.api(IBottleApi.class).getShared(params), (activity, isShow) -> {
        }, baseResponse -> {
            if (BaseResponse.checkContent(baseResponse)) {
                List<BottleInfo> list = baseResponse.getContent();
                // A null or empty list is handled like a failed check: three sentinels are queued.
                if (list == null || list.isEmpty()) {
                    addEmpty(isPreload);
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    BottleInfo info = list.get(i);
                    List<WorkObj> objects = info.getWorkObject();
                    if (objects != null && !objects.isEmpty()) {
                        for (WorkObj obj : objects) {
                            // Each object id becomes a URL through transferUrl; when no thumbnail
                            // id is given, one is made by appending ThumbSuffix to the object id,
                            // and thumbnailUrl is then built from the thumbnail field.
                            obj.setObjectUrl(AliOssTokenInfo.transferUrl(obj.getObjectId()));
                            if (TextUtils.isEmpty(obj.getThumbnail())) {
                                obj.setThumbnail(AliOssTokenInfo.transferUrl(obj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                            }
                            obj.setThumbnailUrl(AliOssTokenInfo.transferUrl(obj.getThumbnail()));
                        }
                    }
                }
                // Works are queued before getTwo runs, so they are already in the cache when index
                // 0 triggers showWorryData.
                addLoadedWorks(list, isPreload);

                //获取作品2
                for (int i = 0; i < list.size(); i++) {
                    // Each work gets its index; only index 0 can switch the view, and its related
                    // bottles may arrive after those of later works.
                    getTwo(list.get(i), i, isPreload);
                }
            } else {
                addEmpty(isPreload);
            }
        }, (status, message) -> {
        });
    }

    /**
     * Each click the sheet's listener receives, including the title, records the daily shown flag,
     * updates the badge and dismisses the dialog after running any matching action.
     */
    public void openPublish() {
        if (sendWorryCount == 0) {
            //次数为0
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_too_much));
        } else if (sendWorryCount == -1) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
        } else {
            PublishWorryTypeView publishWorryTypeView = new PublishWorryTypeView(worryView.getActivity());
            String dialogUuid = DialogWrapper.Builder.with(worryView.getActivity()).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM).customView(publishWorryTypeView).show();
            publishWorryTypeView.setCancelAction(aBoolean -> DialogWrapper.getInstance().dismiss(dialogUuid));
            publishWorryTypeView.setClickListener(v -> {
                switch (v.getId()) {
                    case R.id.view_publish_group_voice:
                        QuickPublishHelper.publishSystem((FragmentActivity) worryView.getActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP_VOICE);
                        break;
                    case R.id.view_publish_chat:
                        QuickPublishHelper.publishSolveNote((FragmentActivity) worryView.getActivity(), 3);
                        break;
                    case R.id.view_publish_group:
                        QuickPublishHelper.publishSystem((FragmentActivity) worryView.getActivity(), IPublishSource.SOURCE_SOLVE_PUBLISH_GROUP);
                        break;
                    case R.id.tv_title:
                        openConvention();
                        break;
                }
                // Key is the prefix, then userId, then the formatted date, written as true so the
                // flag is kept separately for every user and day.
                PreWrapper.putBoolean(GlobalConfig.SP_NAME, HomeSolveWorryPresenter.KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId() + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis()), true);
                BadgeManager.getInstance().showBadge(53249, 0);
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
        }
    }

    public void openConvention() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(worryView.getActivity()).title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url(CONVENTION_URL)
                .build().load();
    }

    @Override
    public void onDestroyView() {
        // Drops pending refresh messages so the self-scheduling loop stops; a request already in
        // flight still runs its callback.
        refrushOnLineNumberHandler.removeCallbacksAndMessages(null);
    }

    public void refrushOnLineNumber() {
        Api.load(worryView.getActivity(), Api.api(IBottleApi.class).getOnLineNumber(), null, baseResponse -> {
            if (BaseResponse.checkContent(baseResponse)) {
                worryView.setOnLineNumber(baseResponse.getContent().getCount());
            }
        }, null, (status, message) -> {
        });
        // Scheduled whether or not the request succeeds, so a failed load still keeps the
        // five-minute cycle going.
        refrushOnLineNumberHandler.sendEmptyMessageDelayed(0, REFRUSH_ONLINE_NUMBER_TIME);
    }

    /**
     * 获取作品关联的两个瓶子
     *
     * @param bottleInfo 作品
     */
    public void getTwo(BottleInfo bottleInfo, int index, boolean isPreLoad) {
        // Only works with pushType other than 1 and talkType 1 need the extra request;
        // Objects.equals compares boxed values, so a null pushType counts as not 1.
        if (!Objects.equals(bottleInfo.getPushType(), 1) && Objects.equals(1, bottleInfo.getTalkType())) {
            Map<String, Long> params = new HashMap<>();
            params.put("userId", bottleInfo.getUserId());
            params.put("workId", bottleInfo.getId());
            Api.load(worryView.getActivity(), Api.api(IBottleApi.class).getTwo(params), (activity, isShow) -> {
            }, baseResponse -> {
                if (BaseResponse.checkContent(baseResponse)) {

                    List<BottleInfo> bottleInfos = baseResponse.getContent().getBottle();
                    if (bottleInfos == null) {
                        bottleInfos = new ArrayList<>();
                    }
                    for (BottleInfo info : bottleInfos) {
                        List<WorkObj> objects = info.getWorkObject();
                        if (objects != null && !objects.isEmpty()) {
                            for (WorkObj obj : objects) {
                                obj.setObjectUrl(AliOssTokenInfo.transferUrl(obj.getObjectId()));
                                if (TextUtils.isEmpty(obj.getThumbnail())) {
                                    obj.setThumbnail(AliOssTokenInfo.transferUrl(obj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                                }
                                obj.setThumbnailUrl(AliOssTokenInfo.transferUrl(obj.getThumbnail()));
                            }
                        }
                    }
                    // With exactly two bottles the server order is swapped before storing, so
                    // index 0 holds what came second; other sizes keep server order.
                    if (bottleInfos.size() == 2) {
                        BottleInfo temp = bottleInfos.get(0);
                        bottleInfos.set(0, bottleInfos.get(1));
                        bottleInfos.set(1, temp);
                    }

                    twoBottleMap.put(bottleInfo.getId(), bottleInfos);
                    // Only the first work of a non-preload batch shows data; if the check fails
                    // the view is not switched here.
                    if (index == 0 && !isPreLoad) {
                        worryView.showWorryData();
                        setSolveWorryViewType(3);
                    }
                }
            }, (status, message) -> {
            });
        } else {
            // Works without related bottles show data immediately for index 0, with no map entry.
            if (index == 0 && !isPreLoad) {
                worryView.showWorryData();
                setSolveWorryViewType(3);
            }
        }
    }

    /**
     * Pads the passed list in place while the view type is 1 or 2; a batch of one work becomes
     * [work, EMPTY, EMPTY]. Once the type is 3, short batches are queued as they are.
     */
    private void addLoadedWorks(@NonNull List<BottleInfo> list, boolean isPreload) {
        if ((solveWorryViewType == 1 || solveWorryViewType == 2)
                && list.size() < MAX_REQUEST_WORK_SIZE) {
            int missing = MAX_REQUEST_WORK_SIZE - list.size();
            for (int i = 0; i < missing; i++) {
                list.add(EMPTY_BOTTLE_INFO);
            }
        }
        cacheLoadedQueue.addAll(list);
    }

    /**
     * Always queues three sentinels; for a non-preload load it also shows data and sets the type
     * to 3.
     */
    private void addEmpty(boolean isPreload) {
        int num = solveWorryViewType == 1 ? MAX_REQUEST_WORK_SIZE : MAX_REQUEST_WORK_SIZE;
        List<BottleInfo> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(EMPTY_BOTTLE_INFO);
        }
        cacheLoadedQueue.addAll(list);
        if (!isPreload) {
            worryView.showWorryData();
            solveWorryViewType = 3;
        }
    }

    //展示回收帖子
    public void setShowBackData() {
        // Reads the newest put-back work without removing it; pollBackBottle is what takes it off.
        if (!isBackBottlesQueueEmpty()) {
            BottleInfo bottleInfo = putBackBottlesQueue.peekLast();
            if (bottleInfo != null) {
                worryView.showBackData(bottleInfo);
            }
        }
    }

    public int getSendWorryCount() {
        return sendWorryCount;
    }

    void setSolveWorryViewType(int solveWorryViewType) {
        this.solveWorryViewType = solveWorryViewType;
    }

    //设置投诉作品
    public void setComplainBottleInfo(BottleInfo complainBottleInfo) {
        this.complainBottleInfo = complainBottleInfo;
    }

    public int getSolveWorryViewType() {
        return solveWorryViewType;
    }

    boolean isQueueEmpty() {
        return cacheLoadedQueue.isEmpty();
    }

    boolean isBackBottlesQueueEmpty() {
        return putBackBottlesQueue.isEmpty();
    }

    /**
     * Identity check against the sentinel, so equal-looking works are never treated as empty.
     */
    boolean isEmpty(BottleInfo info) {
        return info == EMPTY_BOTTLE_INFO;
    }

    /**
     * True when fewer than three works remain, e.g. with two cached the caller should start a
     * preload.
     */
    boolean isNeedPreLoad() {
        return cacheLoadedQueue.size() < PRE_LOAD_WORK_SIZE;
    }

    public BottleInfo getTopBottleInfo() {
        return topBottleInfo;
    }

    public void setTopBottleInfo(BottleInfo topBottleInfo) {
        this.topBottleInfo = topBottleInfo;
    }

    public BottleInfo pollWork() {
        // Returns null on an empty queue, unlike peekWork, which returns the sentinel instead.
        BottleInfo bottleInfo = cacheLoadedQueue.poll();
        return bottleInfo;
    }

    public BottleInfo peekWork() {
        BottleInfo bottleInfo = cacheLoadedQueue.peek();
        return bottleInfo == null ? EMPTY_BOTTLE_INFO : bottleInfo;
    }

    public void addWork(BottleInfo bottleInfo) {
        // Puts a work back at the head, so the next peekWork or pollWork returns it first.
        cacheLoadedQueue.addFirst(bottleInfo);
    }

    /**
     * Stores the current top work unless it is null or shares its id with the complained work.
     * When ten are held the oldest is dropped first; that happens before the sentinel check, so a
     * sentinel top can drop an entry while adding nothing.
     */
    public void addBackBottle() {
        BottleInfo bottleInfo = getTopBottleInfo();
        if (bottleInfo != null && (complainBottleInfo == null || bottleInfo == null || !Objects.equals(complainBottleInfo.getId(), bottleInfo.getId()))) {
            if (putBackBottlesQueue.size() >= BACK_BOTTLES_SIZE) {
                putBackBottlesQueue.poll();
            }
            if (!isEmpty(bottleInfo)) {
                putBackBottlesQueue.add(bottleInfo);
            }
        }
    }

    public BottleInfo pollBackBottle() {
        // Takes the most recently added work, so put-back works come back in reverse order, newest
        // first.
        BottleInfo bottleInfo = putBackBottlesQueue.pollLast();
        return bottleInfo;
    }
}
