/*
 * Polls a bottle feed every two seconds for SolveWorryListFragment, merges each page into the
 * fragment's adapter and inserts a random hint card so hints keep a fixed number of feed items
 * between them. A daily closed window read from the preload config turns the feed off.
 * startCloseTime works out whether the current time falls inside that window and posts closeTask
 * or businessTask for the next boundary. While closed, a one-second countdown shows the seconds
 * left. The fragment is expected to call initDate first, startCount or startCloseTime to begin,
 * onPause to stop polling and onDestroy to stop every timer and handler.
 */
package com.galvafen.miao.happy.solve;

import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.chat.ChatActivity;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.happy.BottleListItem;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.network.RetrofitManager;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.SolveWorryList;
import com.galvafen.mini.api.business.message.JoinGroupChat;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleListInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.me.AppPreloadConfig;
import com.galvafen.mini.info.message.VerifyGroupInfo;
import com.galvafen.mini.user.AppPreloadManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class SolveWorryListController {
    private static final String TAG = SolveWorryListController.class.getName();
    private SolveWorryListFragment solveWorryListFragment;
    /**
     * Delay in milliseconds before refrushOnLineNumber is posted again through
     * refrushOnLineNumberHandler.
     */
    private int REFRUSH_ONLINE_NUMBER_TIME = 300000;
    /**
     * Subscription for the two-second feed poll started in startCount; dispose ends it, so onPause
     * and closeTask stop polling through this field.
     */
    private Disposable timeDisposable = null;
    /**
     * Subscription for the one-second closed countdown; disposeCloseTime ends it.
     */
    private Disposable closeTimeDisposable = null;
    /**
     * Set while a feed request is in flight; bottleFlow sends nothing new until the success or
     * error callback clears it, so two-second ticks never stack requests.
     */
    private boolean isRun = false;
    /**
     * Ids of bottles the user published locally, with each id used as both key and value, capped
     * at 100 entries; handleData uses it to drop the local copy once the server feed returns the
     * same id.
     */
    private LruCache<Long, Long> publishBottle = new LruCache<>(100);
    private final static int HINT_TIPS_INTERVAL_NUM = 6;

    private ArrayList<String> configHints = new ArrayList<>();
    /**
     * Number of feed items kept between two hint cards; 6 unless the cached preload config
     * supplies a value.
     */
    private int hintsInterval = HINT_TIPS_INTERVAL_NUM;
    /**
     * Closed window as two times joined by '-', applied to today's date; null or empty means the
     * feed never closes.
     */
    private String closedTimeStr;
    private boolean isClosed = false;
    /**
     * Epoch milliseconds of today's window end, written by isClosed and startCloseTime and read by
     * openCountdown.
     */
    private long endTime;
    private String endTimeStr;
    /**
     * Posts closeTask at the next window start and businessTask at the window end.
     */
    private WeakHandler isCloseHandler;
    /**
     * Read only by businessTask: polling restarts at window end only while this is true.
     */
    private boolean isBottom = true;//默认为底部
    /**
     * Counts successful responses that came back empty; startCount resets it to 0.
     */
    private int loadEmpty = 0; //内容为空加载次数

    public SolveWorryListController(SolveWorryListFragment solveWorryListFragment) {
        this.solveWorryListFragment = solveWorryListFragment;
        isCloseHandler = new WeakHandler();
    }

    /**
     * Uses the cached preload config when there is one and flips the card to match the window at
     * once; without a cache it fetches the config file, and that path reaches the fragment only
     * through startCloseTime.
     */
    public void initDate() {
        AppPreloadConfig appPreloadConfig = AppPreloadManager.getInstance().getAppPreloadConfig();
        if (appPreloadConfig != null) {
            configHints = appPreloadConfig.getHints();
            hintsInterval = appPreloadConfig.getHintsInterval() == null ? HINT_TIPS_INTERVAL_NUM : appPreloadConfig.getHintsInterval();
            closedTimeStr = appPreloadConfig.getClosed();
            isClosed = isClosed();
            solveWorryListFragment.flipCard(isClosed);
        } else {
            appConfigFile();
        }

    }

    /**
     * 是否暂停
     */
    private boolean isClosed() {
        // With no window configured, the feed is never closed.
        if (TextUtils.isEmpty(closedTimeStr)) {
            return false;
        }
        String[] closeTime = closedTimeStr.split("-");
        // Text that does not split into exactly two parts also counts as open.
        if (closeTime.length == 2) {
            long startTime = TimeUtils.str2Long(getTimeStr(closeTime[0]));
            endTimeStr = closeTime[1];
            endTime = TimeUtils.str2Long(getTimeStr(endTimeStr));
            long nowTime = System.currentTimeMillis();
            // Closed only when start is before end and start < now <= end, all on today's date.
            // With 01:00-06:00 and now at 03:00 the result is true; at 06:00:01 or at exactly
            // 01:00 it is false, and a window written as 23:00-06:00 fails the first check, so it
            // never closes.
            if (startTime >= endTime || nowTime <= startTime || nowTime > endTime) {
                return false;
            }
            return true;
        }
        return false;
    }

    private String getTimeStr(String timeStr) {
        StringBuilder startTimeBuilder = new StringBuilder();
        // Prefixes today's date and appends seconds, so "06:00" becomes today's date, a space and
        // "06:00:00" before TimeUtils.str2Long parses it.
        startTimeBuilder.append(TimeUtils.getTime("yyyy-MM-dd", new Date())).append(" ").append(timeStr).append(":00");
        return startTimeBuilder.toString();
    }

    private long openCountdown() {
        // Remaining closed time in whole seconds, truncated: 90,500 ms left gives 90, and any time
        // at or past endTime gives 0.
        long time = endTime - System.currentTimeMillis();
        if (time > 0) {
            return time / 1000;

        }
        return 0l;
    }

    public void refrushOnLineNumber() {
        Api.load(solveWorryListFragment.getActivity(),
                Api.api(IBottleApi.class).getOnLineNumber(),
                null,
                response -> {
                    // The count is updated only when the response has content; failures leave the
                    // previous number on screen.
                    if (BaseResponse.checkContent(response)) {
                        solveWorryListFragment.setOnLineNumber(response.getContent().getCount());
                    }
                },
                null,
                (status, message) -> {
                }
        );
        // Schedules itself again every 5 minutes. The handler message calls back into this method,
        // so the loop keeps going until onDestroy removes its messages.
        refrushOnLineNumberHandler.sendEmptyMessageDelayed(0, REFRUSH_ONLINE_NUMBER_TIME);
    }

    /**
     * Any message posted here triggers a refresh, and that refresh posts the next message itself.
     */
    WeakHandler refrushOnLineNumberHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refrushOnLineNumber();
        }
    };

    public void bottleFlow(boolean isRefresh) {
        SolveWorryList.Request request = new SolveWorryList.Request();
        // An empty adapter asks for the 5 newest items from time 0 up to now and picks the
        // placeholder view while the request runs.
        if (solveWorryListFragment.getAdapter().getData() == null
                || solveWorryListFragment.getAdapter().getData().size() == 0) {
            request.endTime = System.currentTimeMillis();
            request.startTime = 0l;
            request.size = 5;
            if (!NetWorkUtils.isNetworkConnected(solveWorryListFragment.getContext())) {
                solveWorryListFragment.showError();
            } else {
                // After more than 30 empty responses since the last startCount, the empty-data
                // view replaces the loading view. At one tick every two seconds that takes roughly
                // a minute of empty polls.
                if (loadEmpty<=30){
                    solveWorryListFragment.showLoading();
                }else {
                    solveWorryListFragment.showEmptyData();
                }

            }

        } else {
            // A refresh asks for items up to the first real item's create time; loading more asks
            // from the last real item's create time up to now.
            if (isRefresh) {
                request.endTime = refreshTime();
                request.size = 5;
            } else {
                request.endTime = System.currentTimeMillis();
                request.startTime = moreDataTime();
                request.size = 5;
            }
        }

        // Requests that arrive while another is in flight are dropped, not queued; the request
        // object built above is simply discarded.
        if (!isRun) {
            isRun = true;
            Api.load(solveWorryListFragment.getActivity(),
                    Api.api(IBottleApi.class).bottleFlow(request.toMap()),
                    (activity, isShow) -> solveWorryListFragment.setRefreshing(isShow && isRefresh),
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            List<BottleListInfo> list = response.getContent();
                            // Only a non-empty page reaches the adapter; an empty one just adds to
                            // loadEmpty.
                            if (list != null && !list.isEmpty()) {
                                handleData(isRefresh, list);
                            }else {
                                loadEmpty++;
                            }
                        }
                        isRun = false;
                    },
                    (status, message) -> {
                        // Any failure switches the fragment to its error view and clears isRun so
                        // the next tick can try again.
                        solveWorryListFragment.showError();
                        isRun = false;
                    }
            );
        }
    }

    /**
     * Builds the items to add in server order, drops local copies the server has now returned, and
     * puts a hint card at the one spot that keeps hintsInterval items between hints. showData then
     * places the batch at the top for a refresh or at the bottom otherwise.
     */
    private void handleData(boolean isRefresh, @NonNull List<BottleListInfo> list) {
        List<BottleListItem> bottleListItemList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BottleListInfo bottleListInfo = list.get(i);
            // A hit means this id was published locally and shown early; removing the local item
            // and the cache entry lets the server copy added below take its place without showing
            // it twice.
            Long id=publishBottle.get(bottleListInfo.getId());
            if (id!=null){
                publishBottle.remove(id);
                solveWorryListFragment.removeData(bottleListInfo.getId());
            }
            int hintsPosition = getHintsPosition(isRefresh);
            if (isRefresh) {
                // Refresh example: page of 5, existing first hint at adapter index 3, interval 6.
                // Then 5 - i + 3 == 6 at i = 2, so the hint goes before the third new item. That
                // leaves three new plus three old items before the old hint.
                if (list.size() - i + hintsPosition == hintsInterval) {//插入位置刚好
                    BottleListInfo hintBottleListInfo = getHintsBottleListInfo();
                    if (hintBottleListInfo != null) {
                        bottleListItemList.add(new BottleListItem(hintBottleListInfo));
                    }
                }
            } else {
                // Load-more example: the adapter ends with a hint followed by 2 items, so
                // hintsPosition is 3. Then 3 + i - 1 == 6 at i = 4, giving 2 old and 4 new items
                // between the old hint and the new one.
                if (hintsPosition + i - 1 == hintsInterval) {//插入位置刚好
                    BottleListInfo hintBottleListInfo = getHintsBottleListInfo();
                    if (hintBottleListInfo != null) {
                        bottleListItemList.add(new BottleListItem(hintBottleListInfo));
                    }
                }
            }

            bottleListItemList.add(new BottleListItem(bottleListInfo));
        }
        solveWorryListFragment.showData(isRefresh, bottleListItemList);
    }

    /**
     * Appends a bottle the user just published to the bottom of the list and records its id so
     * handleData can swap it for the server copy later; a null item or info is logged and ignored.
     */
    public void addPublishBottle(BottleListItem bottleListItem) {
        int hintsPosition;
        if (bottleListItem != null && bottleListItem.getBottleListInfo() != null) {
            addPublishBottle(bottleListItem.getBottleListInfo().getId());
        } else {
            LogWrapper.e(TAG, " addPublishBottle  null");
            return;
        }
        hintsPosition = getHintsPosition(false);
        List<BottleListItem> bottleListItemList = new ArrayList<>();
        // Same rule as load-more with a single new item at i = 0: the hint is added only when the
        // last hint sits exactly hintsInterval + 1 positions from the end.
        if (hintsPosition - 1 == hintsInterval) {//插入位置刚好
            BottleListInfo hintBottleListInfo = getHintsBottleListInfo();
            if (hintBottleListInfo != null) {
                bottleListItemList.add(new BottleListItem(hintBottleListInfo));
            }
        }
        bottleListItemList.add(bottleListItem);
        solveWorryListFragment.showData(false, bottleListItemList);
    }

    /**
     * 配置提示
     */
    private BottleListInfo getHintsBottleListInfo() {
        // Returns null when no hints are configured, so callers add no hint card.
        BottleListInfo hintBottleListInfo = null;
        if (configHints != null && configHints.size() != 0) {
            hintBottleListInfo = new BottleListInfo();
            hintBottleListInfo.setTalkType(BottleListInfo.SOLVE_TYPE_TIPS);
            // Math.random() is below 1, so the index always falls in 0 to size - 1.
            int position = (int) (Math.random() * configHints.size());
            hintBottleListInfo.setTitle(configHints.get(position));
        }
        return hintBottleListInfo;
    }

    /**
     * 获取提示位置
     */
    private int getHintsPosition(boolean isRefresh) {
        // For a refresh, returns the index of the first hint from the top. Otherwise it counts
        // positions back from the end, with the last item as 1, until it meets a hint. An empty
        // list gives 0 and no hint found gives the list size.
        List<BottleListItem> list = ((List<BottleListItem>) solveWorryListFragment.getAdapter().getData());
        if (list.size() == 0) {
            return 0;
        }
        if (isRefresh) {
            for (int i = 0; i < list.size(); i++) {
                BottleListInfo bottleListInfo = list.get(i).getBottleListInfo();
                if (bottleListInfo != null) {
                    if (Objects.equals(bottleListInfo.getTalkType(), BottleListInfo.SOLVE_TYPE_TIPS)) {
                        return i;
                    }
                }
            }
        } else {
            int index = 0;
            for (int i = list.size() - 1; i > 0; i--) {
                index++;
                BottleListInfo bottleListInfo = list.get(i).getBottleListInfo();
                if (bottleListInfo != null) {
                    if (Objects.equals(bottleListInfo.getTalkType(), BottleListInfo.SOLVE_TYPE_TIPS)) {
                        return index;
                    }
                }
            }
        }
        return list.size();
    }

    /**
     * 刷新的时候从新的开始时间
     */
    private Long refreshTime() {
        // Finds the first item that has a positive id, is not a hint and was not added locally,
        // and returns its create time; 0 when none qualifies.
        List<BottleListItem> list = ((List<BottleListItem>) solveWorryListFragment.getAdapter().getData());
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BottleListInfo bottleListInfo = list.get(i).getBottleListInfo();
                if (bottleListInfo != null && bottleListInfo.getId() != null && bottleListInfo.getId() > 0) {
                    if (!Objects.equals(bottleListInfo.getTalkType(), BottleListInfo.SOLVE_TYPE_TIPS)&&!bottleListInfo.isLocalData()) {
                        return bottleListInfo.getCreateTime();
                    }
                }
            }
        }
        return 0l;
    }

    /**
     * 更多数据的请求时间
     */
    private Long moreDataTime() {
        // Same filter as refreshTime, but scanning from the bottom, so it returns the create time
        // of the last real server item; 0 when none qualifies.
        List<BottleListItem> list = ((List<BottleListItem>) solveWorryListFragment.getAdapter().getData());
        if (list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                BottleListInfo bottleListInfo = list.get(i).getBottleListInfo();
                if (bottleListInfo != null && bottleListInfo.getId() != null && bottleListInfo.getId() > 0) {
                    if (!Objects.equals(bottleListInfo.getTalkType(), BottleListInfo.SOLVE_TYPE_TIPS) && !bottleListInfo.isLocalData()) {
                        return bottleListInfo.getCreateTime();
                    }
                }
            }
        }
        return 0l;
    }

    /**
     * 开始计时器
     */
    public void startCount() {
        // Any running poll is stopped first so repeated calls never run two intervals; while the
        // window is closed nothing is started.
        dispose();
        if (isClosed()) {
            return;
        }
        loadEmpty=0;
        // The first tick fires at once, then every two seconds, each one a load-more request on
        // the main thread.
        timeDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> bottleFlow(false));
    }

    /**
     * Rereads the window and flips the card only when the closed state changed. While closed it
     * posts businessTask at the window end and starts the countdown. While open it stops the
     * countdown and posts closeTask at the next start.
     */
    public void startCloseTime() {
        if (!TextUtils.isEmpty(closedTimeStr)) {
            String[] closeTime = closedTimeStr.split("-");
            if (closeTime.length == 2) {
                long startTime = TimeUtils.str2Long(getTimeStr(closeTime[0]));
                endTimeStr = closeTime[1];
                endTime = TimeUtils.str2Long(getTimeStr(endTimeStr));
                long nowTime = System.currentTimeMillis();
                boolean isClose = true;
                if (startTime >= endTime || nowTime <= startTime || nowTime > endTime) {
                    isClose = false;
                }
                if (isClose != isClosed) {
                    solveWorryListFragment.flipCard(isClose);
                }
                isClosed = isClose;
                if (isClosed) {
                    long interval = endTime - nowTime;
                    // Removing before posting keeps a single pending task even when this runs
                    // again from the countdown or from appConfigFile.
                    isCloseHandler.removeCallbacks(businessTask);
                    isCloseHandler.postDelayed(businessTask, interval);
                    showCloseEndTime();
                } else {
                    disposeCloseTime();
                    long interval = startTime - nowTime;
                    // A start already passed today moves to tomorrow: start 01:00 and now 03:00
                    // gives -2 h, plus 86,400,000 ms, so 22 h.
                    if (interval < 0) {
                        interval = startTime + 86400000l - nowTime;
                    }
                    isCloseHandler.removeCallbacks(closeTask);
                    isCloseHandler.postDelayed(closeTask, interval);
                }
            }

        }
    }

    private void showCloseEndTime() {
        disposeCloseTime();
        // Ticks every second from now on, pushing the seconds left and the end text to the
        // fragment.
        closeTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long time=openCountdown();
                    solveWorryListFragment.showCloseEndTime(time, endTimeStr);
                    // When the countdown reaches 0 the window state is worked out again, which
                    // switches back to open and schedules the next close.
                    if(time<=0){
                        startCloseTime();
                    }
                });
    }

    /**
     * Talk type 1 opens a bottle, type 2 joins a group chat, and any other type or a null bottle
     * does nothing.
     */
    public void startItemAction(BottleListInfo bottleListInfo) {
        if (bottleListInfo != null) {
            if (Objects.equals(bottleListInfo.getTalkType(), 1)) {
                startBottleActivity(bottleListInfo);
            } else if (Objects.equals(bottleListInfo.getTalkType(), 2)) {
                addGroup(bottleListInfo);
            }
        }
    }

    /**
     * 跳转到个人作品或聊天界面
     */
    private void startBottleActivity(BottleListInfo bottleListInfo) {
        // Push type 2 opens the poster's work list; every other value opens a chat.
        if (Objects.equals(bottleListInfo.getPushType(), 2)) {
            startCircleUserWorkListActivity(bottleListInfo);
        } else {
            startChatActivity(bottleListInfo);
        }

    }

    /**
     * 个人作品
     */
    public void startCircleUserWorkListActivity(BottleListInfo bottleListInfo) {
        if (bottleListInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_user_info");
            CircleUserWorkListActivity.enter(solveWorryListFragment.getActivity(), bottleListInfo.getUserId(), bottleListInfo.getNickName(), bottleListInfo.getPhoto(), 8, -1);
        }
    }

    public void startChatActivity(BottleListInfo bottleListInfo) {
        if (bottleListInfo != null) {
            // Builds a BottleInfo from the list entry, copying only its photo, title and id, to
            // hand to the chat screen.
            BottleInfo bottleInfo = new BottleInfo();
            bottleInfo.setPhoto(bottleListInfo.getPhoto());
            bottleInfo.setTitle(bottleListInfo.getTitle());
            bottleInfo.setId(bottleListInfo.getId());
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_chat");
            ChatActivity.jump(solveWorryListFragment.getActivity(),
                    bottleListInfo.getUserId(),
                    null,
                    bottleListInfo.getId(),
                    bottleListInfo.getEndTime(),
                    1,
                    bottleInfo);
        }
    }


    /**
     * 添加一键微粹群
     */
    private void addGroup(BottleListInfo bottleListInfo) {
        // Without group info nothing is requested and a toast with the string resource is shown.
        if (bottleListInfo != null && bottleListInfo.getGroupInfo() != null) {
            VerifyGroupInfo groupInfo = bottleListInfo.getGroupInfo();
            JoinGroupChat.Request request = new JoinGroupChat.Request();
            request.groupId = groupInfo.getGroupId();
            Api.load(solveWorryListFragment.getActivity(),
                    Api.api(IMessageApi.class, request).oneKeyJoin(request),
                    null,
                    response -> {
                        if (BaseResponse.checkContent(response)) {
                            // The group chat opens with an end time ten days from now: 10 × 24 ×
                            // 60 × 60 × 1000 = 864,000,000 ms.
                            Long endTime = System.currentTimeMillis() + 10 * 24 * 60 * 60 * 1000l;
                            Long sendTime = System.currentTimeMillis();
                            GroupChatActivity.jump(solveWorryListFragment.getActivity(), groupInfo.getGroupId(), 0L, endTime, sendTime, groupInfo.getGroupName(), groupInfo.getUserId(), 0, 0, false);
                        }
                    },
                    response -> {
                    },
                    (status, message) -> {
                        ToastWrapper.showToast(message);
                    }
            );
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
        }
    }

    /**
     * Runs at window start: works out the state again, stops feed polling, flips the card and
     * starts the countdown.
     */
    private Runnable closeTask = () -> {
        isClosed = isClosed();
        dispose();
        solveWorryListFragment.flipCard(isClosed);
        showCloseEndTime();
    };

    /**
     * Runs at window end: polling restarts only while isBottom is true, the card flips back and
     * the countdown stops.
     */
    private Runnable businessTask = () -> {
        isClosed = isClosed();
        if (isBottom) {
            startCount();
        }
        solveWorryListFragment.flipCard(isClosed);
        disposeCloseTime();
    };

    /**
     * Fallback used when no preload config is cached: downloads the config JSON on an io thread
     * and handles it on the main thread.
     */
    private void appConfigFile() {
        RetrofitManager.getInstance().retrofit(GlobalConfig.API_HOST, null).create(IUserApi.class)
                .appConfigFile(AliOssTokenInfo.transferUrl("workshop/miao_preload_config.json"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            // Lines are joined without separators before parsing. A read or parse
                            // failure is logged, and onError does nothing, so without the config
                            // the defaults stay in place.
                            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseBody.byteStream()))) {
                                String line;
                                StringBuffer buffer = new StringBuffer();
                                while ((line = bufferedReader.readLine()) != null) {
                                    buffer.append(line);
                                }
                                bufferedReader.close();
                                String jsonStr = buffer.toString();
                                if (!TextUtils.isEmpty(jsonStr)) {
                                    AppPreloadConfig config = JsonUtils.parse(jsonStr, AppPreloadConfig.class);
                                    AppPreloadManager.getInstance().saveAppPreloadConfig(config);
                                    // Only the hints and the window are taken here; hintsInterval
                                    // keeps its default of 6, and startCloseTime then applies the
                                    // window to the card and the timers.
                                    configHints = config.getHints();
                                    closedTimeStr = config.getClosed();
                                    startCloseTime();
                                    // A missing free-comment count becomes 0.
                                    BindPhoneManager.UNBIND_PHONE_COMMENT_NUMBER = config.getFreeComments() == null ? 0 : config.getFreeComments();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                LogWrapper.e(TAG, "miao_preload_config.json error");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    /**
     * 暂停
     */
    public void onPause() {
        // Only the feed poll stops; the countdown and the window tasks keep running.
        dispose();
    }


    /**
     * 释放
     */
    public void onDestroy() {
        // Stops both timers, pending window tasks and the online-count refresh.
        dispose();
        disposeCloseTime();
        removeCallbacks();
        refrushOnLineNumberHandler.removeCallbacksAndMessages(null);
    }

    public boolean getIsClosed() {
        return isClosed;
    }

    /**
     * Safe to call repeatedly; an already disposed or never started poll is skipped.
     */
    public void dispose() {
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
        }
    }

    /**
     * Cancels any pending closeTask or businessTask.
     */
    private void removeCallbacks() {
        if (isCloseHandler != null) {
            isCloseHandler.removeCallbacks(closeTask);
            isCloseHandler.removeCallbacks(businessTask);
        }
    }


    public void disposeCloseTime() {
        if (closeTimeDisposable != null && !closeTimeDisposable.isDisposed()) {
            closeTimeDisposable.dispose();
        }
    }

    /**
     * Ignores null and non-positive ids, so only real server ids are tracked.
     */
    public void addPublishBottle(Long bottleId) {
        if (bottleId!=null && bottleId > 0) {
            publishBottle.put(bottleId, bottleId);
        }
    }

}
