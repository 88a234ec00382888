/*
 * Keeps user operations consistent when offline by applying each change locally first, then
 * sending it to the server or storing it as an OfflineRequestInfo row in the greenDAO table when
 * sending fails or older rows are still pending. Operation classes are registered per type and
 * instantiated again when stored rows are replayed. A single Handler-posted runnable drives
 * replay: it checks connectivity, posts an EventNetAvailable event, loads all rows ordered by
 * creation time into requestQueue, and processes them one at a time through callbacks. Rows that
 * fail stay stored, and a 30-second timer is re-armed while any remain.
 */
package com.galvafen.mini.offline;

import android.os.Handler;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.dao.OfflineRequestInfoDao;
import com.galvafen.mini.event.common.EventNetAvailable;
import com.galvafen.mini.user.UserInfoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * decr: 离线管理器
 */
public class OfflineManager {
    public static final String TAG = OfflineManager.class.getSimpleName();
    /**
     * Stamped onto every saved row; checkOldVersion deletes rows whose version is null or below
     * this, so raising it discards all rows saved earlier.
     */
    private static final int VERSION = 1;

    /**
     * Every scheduling method first removes any pending mRunnable, so at most one replay is queued
     * and the newest delay (2s, 6s or 30s) replaces the older one.
     */
    private static final Long DELAY_HANDLE_OFFLINE = 2 * 1000L;//2s后开始离线队列
    private static final Long DELAY_LOGIN_OFFLINE = 6 * 1000L;//6s后开始离线队列
    private static final Long DELAY_TIMING_OFFLINE = 30 * 1000L;//定时30s检测离线

    //收集所有离线操作
    private Map<Integer, Class<? extends BaseOperate>> mOfflineOperateMap = new HashMap<>();
    //正在执行的的请求
    private Queue<OfflineRequestInfo> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile OfflineManager instance;

    private OfflineManager() {
    }

    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with VERSION 1, a stored row whose version is null or 0 is deleted from both the
     * table and requestQueue, while a row with version 1 is kept.
     */
    public void checkOldVersion() {
        List<OfflineRequestInfo> offlineRequestInfos = deserializeAllRequest();
        if (offlineRequestInfos != null && !offlineRequestInfos.isEmpty()) {
            for (OfflineRequestInfo offlineRequestInfo : offlineRequestInfos) {
                if (offlineRequestInfo.getVersion() == null || offlineRequestInfo.getVersion() < VERSION) {
                    removeSerializeRequest(offlineRequestInfo.getType(),offlineRequestInfo.getId());
                }
            }
        }
    }

    /**
     * 注册离线操作
     *
     * @param type    操作的类型
     * @param operate 操作
     */
    public void registerOfflineOperate(int type, Class<? extends BaseOperate> operate) {
        if (operate != null) {
            mOfflineOperateMap.put(type, operate);
        }
    }

    /**
     * A type with no registered class makes clazz null, and the resulting exception is caught like
     * a failed newInstance(), so callers get null and must handle it; the class also needs an
     * accessible no-argument constructor.
     */
    public BaseOperate getRegisterOfflineOperate(int type) {
        Class<? extends BaseOperate> clazz = mOfflineOperateMap.get(type);
        BaseOperate operate = null;
        try {
            operate = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operate;
    }

    /**
     * 重新开始离线队列
     *
     * @param isNetConnected 判断是否连接可用，如果断开链接后不可用
     */
    public void restartOffline(boolean isNetConnected) {
        // A lost connection schedules nothing and leaves any pending run in place.
        if (isNetConnected) {//如果网络可用
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, DELAY_HANDLE_OFFLINE);
        }
    }

    /**
     * 序列化一个请求
     */
    public void serializeRequest(OfflineRequestInfo request) {
        if (request != null) {
            // insertOrReplace overwrites a row with the same key instead of adding a duplicate.
            DaoWrapper.getInstance().getSession().getOfflineRequestInfoDao().insertOrReplace(request);
        }
    }

    /**
     * 反序列化请求
     */
    public List<OfflineRequestInfo> deserializeRequest(Integer type, Long id) {
        QueryBuilder<OfflineRequestInfo> offlineRequestInfoQueryBuilder = DaoWrapper.getInstance().getSession().getOfflineRequestInfoDao().queryBuilder();
        return offlineRequestInfoQueryBuilder.where(OfflineRequestInfoDao.Properties.Type.eq(type), OfflineRequestInfoDao.Properties.Id.eq(id)).orderAsc(OfflineRequestInfoDao.Properties.CreateTime).list();
    }

    /**
     * 反序列化全部请求
     */
    public List<OfflineRequestInfo> deserializeAllRequest() {
        QueryBuilder<OfflineRequestInfo> offlineRequestInfoQueryBuilder = DaoWrapper.getInstance().getSession().getOfflineRequestInfoDao().queryBuilder();
        return offlineRequestInfoQueryBuilder.orderAsc(OfflineRequestInfoDao.Properties.CreateTime).list();
    }

    /**
     * 查询当前等待离线处理的数量
     */
    public long allWaitCount() {
        // Counts stored rows only; rows already polled from requestQueue but not yet deleted are
        // still counted.
        return DaoWrapper.getInstance().getSession().getOfflineRequestInfoDao().queryBuilder().count();
    }

    /**
     * 删除指定序列化请求
     */
    public void removeSerializeRequest(Integer type, Long id) {
        OfflineRequestInfoDao offlineRequestInfoDao = DaoWrapper.getInstance().getSession().getOfflineRequestInfoDao();
        QueryBuilder<OfflineRequestInfo> queryBuilder = offlineRequestInfoDao.queryBuilder().where(OfflineRequestInfoDao.Properties.Type.eq(type));
        // A null id widens the delete to every row of the given type, as handleStopRequest relies
        // on.
        if (id != null) {
            queryBuilder.where(OfflineRequestInfoDao.Properties.Id.eq(id));
        }
        List<OfflineRequestInfo> dbList = queryBuilder.list();
        if (dbList != null && !dbList.isEmpty()) {
            for (OfflineRequestInfo offlineRequestInfo : dbList) {
                // Queued copies are dropped first so an in-progress replay does not send a request
                // whose row has just been deleted.
                getInstance().removeRequestQueue(offlineRequestInfo);
            }
            offlineRequestInfoDao.deleteInTx(dbList);
        }
    }

    //离线操作流程，如有变更请注意注释
    public void startOperate(BaseOperate operate) {
        // An invalid operation is dropped before any local change, and nothing is sent or stored.
        if (operate.checkValid()) {//1. 检查当前操作是否合法
            operate.refreshMemoryDataAndDatabaseLocal();//2. 刷新本地内存数据等
            operate.otherOperateLocal();//3. 其它附加操作，如群的话题列表刷新等
            operate.refreshUILocal();//4. 刷新本地UI
            operate.createRequest();//5. 创建当前请求
            long allWaitCount = allWaitCount();
            // A non-empty table means earlier requests are still waiting, so this one is stored
            // behind them rather than sent, keeping server order equal to creation order.
            if (allWaitCount > 0) {//6. 如果缓存中还有内容待发送，那么直接保存数据库，因为需要有序
                LogWrapper.e(TAG, "还有离线队列待处理，先保存序列化请求数据>> " + allWaitCount);
                saveOfflineRequest(operate);//离线保存
            } else {//7. 缓存为空，则直接发送
                operate.startRequest(result -> {//8. 执行请求
                    if (result) {//9. 是否发送成功
                        operate.refreshMemoryDataAndDatabaseRemote();//10. 请求成功后，刷新内存数据等
                        operate.refreshUIRemote();//11. 刷新本地UI
                    } else {
                        // The local changes from steps 2 to 4 stay applied; only the server call
                        // is deferred.
                        saveOfflineRequest(operate);//12. 请求失败，则离线保存
                    }
                });
            }
        }
    }

    /**
     * 保存序列化请求并跳过UI操作
     */
    private void saveOfflineRequest(BaseOperate operate) {
        OfflineRequestInfo offlineRequestInfo = operate.createOfflineRequestInfo();
        if (offlineRequestInfo != null) {
            // Without this stamp the next checkOldVersion would treat the row as outdated and
            // delete it.
            offlineRequestInfo.setVersion(VERSION);
            serializeRequest(offlineRequestInfo);
            mHandler.removeCallbacks(mRunnable);
            // A failure or backlog re-arms the 30s replay timer, cancelling any shorter pending
            // delay.
            mHandler.postDelayed(mRunnable, DELAY_TIMING_OFFLINE);
        }
    }

    /**
     * 停止处理所有离线内容
     */
    public void stopOfflineQueue() {
        // A request already handed to an operation still completes its callback, and startRequest
        // then finds the queue empty and finishes.
        requestQueue.clear();
        mHandler.removeCallbacks(mRunnable);
    }

    public void startHandleOffline() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, DELAY_LOGIN_OFFLINE);
    }

    /**
     * 处理离线数据，正在离线请求中则跳过，防止重入
     */
    private synchronized void handleOfflineData(OnNextAction<Boolean> resultAction) {
        // With no logged-in user nothing happens, and resultAction is never called.
        if (UserInfoManager.getInstance().userInfo() != null) {
            handleStopRequest();
            // A non-empty queue means an earlier pass is still running through callbacks, so this
            // call returns without starting a second one.
            if (!requestQueue.isEmpty()) {
                LogWrapper.e(TAG, "正在处理离线操作，跳过:" + requestQueue.size());
            } else {
                if (!DaoWrapper.getInstance().isInit()) {
                    new IllegalStateException("you must init DaoWrapper first").printStackTrace();
                    return;
                }
                // All rows are loaded in ascending createTime order, so replay follows the order
                // in which operations were saved.
                List<OfflineRequestInfo> offlineRequestInfos = deserializeAllRequest();
                if (offlineRequestInfos == null || offlineRequestInfos.isEmpty()) {
                    if (resultAction != null) {
                        resultAction.onNext(true);
                    }
                } else {
                    for (OfflineRequestInfo offlineRequestInfo : offlineRequestInfos) {
                        requestQueue.offer(offlineRequestInfo);
                    }
                    startRequest(resultAction);
                }
            }
        }
    }

    private void handleStopRequest() {
        // When the user flag is set, every stored row of the three publish types is deleted before
        // replay, whatever its id.
        if (UserInfoManager.getInstance().isStopPublishWork()) {
            removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_WORK_PUBLISH, null);
            removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_WORK_REPUBLISH, null);
            removeSerializeRequest(MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH, null);
        }
    }

    /**
     * Processes one queued item per call and calls itself again from the operation's callback, so
     * items run strictly one after another, never in parallel.
     */
    private void startRequest(OnNextAction<Boolean> resultAction) {
        if (requestQueue.isEmpty()) {
            requestFinish(resultAction);
        } else {
            // A logout during replay clears the queue and reports true, leaving the stored rows
            // for the next login.
            if (UserInfoManager.getInstance().userInfo() == null) {//未登录时停止离线队列
                stopOfflineQueue();
                ActionUtils.next(resultAction, true);
            } else {
                OfflineRequestInfo offlineRequestInfo = requestQueue.poll();
                if (offlineRequestInfo == null) {
                    requestFinish(resultAction);
                } else {
                    BaseOperate operate = getRegisterOfflineOperate(offlineRequestInfo.getType());
                    if (operate != null) {
                        // Only a successful result deletes the row; on failure the row stays
                        // stored and is retried on a later pass, while the chain moves on to the
                        // next item.
                        operate.handleOfflineRequestInfo(offlineRequestInfo, result -> {
                            if (result) {//处理成功
                                removeSerializeRequest(offlineRequestInfo.getType(), offlineRequestInfo.getId());//删除数据库
                                operate.refreshMemoryDataAndDatabaseRemote();//刷新内存数据等
                                operate.refreshUIRemote();//刷新UI
                            }
                            startRequest(resultAction);
                        });
                    } else {
                        // An item whose type has no registered operation is skipped, and its row
                        // stays stored.
                        startRequest(resultAction);
                    }
                }
            }
        }
    }

    private void requestFinish(OnNextAction<Boolean> resultAction) {
        ActionUtils.next(resultAction, true);
        // Rows left after a pass, failed or skipped, re-arm the 30s timer, so retries repeat every
        // 30 seconds until the table is empty.
        if (allWaitCount() > 0) {//内容都处理完后检测是否还有内容，如有发起定时器
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, DELAY_TIMING_OFFLINE);
        }
    }

    /**
     * 从正在执行的离线请求中根据data ID删除对象
     */
    public void removeRequestQueue(OfflineRequestInfo offlineRequestInfo) {
        if (offlineRequestInfo != null) {
            Iterator<OfflineRequestInfo> iterator = requestQueue.iterator();
            while (iterator.hasNext()) {
                OfflineRequestInfo queued = iterator.next();
                // Items are matched by getI() rather than by object identity, because the rows
                // loaded in removeSerializeRequest are separate objects from those in the queue.
                if (Objects.equals(queued.getI(), offlineRequestInfo.getI())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 执行任务的主要代码
     */
    private Runnable mRunnable = () -> {
        // The network state is posted on every run, whether or not anything is pending.
        boolean isNetConnected = NetWorkUtils.isNetworkConnected(BaseApp.getInstance());//互联网
        //通知网络状态
        EventBus.getDefault().post(new EventNetAvailable(isNetConnected));
        if (isNetConnected) {//如果网络变更为可用，这里判断下是否还有消息没发，如果没有那么无须操作
            LogWrapper.e(TAG, "网络切换可用，开始执行缓存离线数据处理");
            handleOfflineData(result -> {
            });
        }
    };
    /**
     * The no-argument Handler binds to the Looper of the thread that first creates the singleton,
     * so mRunnable and every operation callback it starts run on that thread.
     */
    private Handler mHandler = new Handler();
}
