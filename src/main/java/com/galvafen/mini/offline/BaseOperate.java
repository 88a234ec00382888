package com.galvafen.mini.offline;

import com.galvafen.caltaren.base.interfaces.OnNextAction;

/**
 * decr:  每个离线操作都需要实现这些方法，并注册到OfflineManager
 */
public abstract class BaseOperate {
    /**
     * 检查当前操作是否合法，如不合法则会在开始执行时会停止
     *
     * @return false不合法
     */
    public abstract boolean checkValid();

    /**
     * 刷新本地内存数据、本地数据库数据等
     */
    public abstract void refreshMemoryDataAndDatabaseLocal();

    /**
     * 其它附加操作，如群的话题列表刷新等
     */
    public abstract void otherOperateLocal();

    /**
     * 刷新本地UI
     */
    public abstract void refreshUILocal();

    /**
     * 创建当前请求，并赋值
     */
    public abstract void createRequest();

    /**
     * 开始发请求到服务器
     *
     * @param resultAction 是否请求成功
     */
    public abstract void startRequest(OnNextAction<Boolean> resultAction);

    /**
     * 刷新本地内存数据等
     */
    public abstract void refreshMemoryDataAndDatabaseRemote();

    /**
     * 刷新本地UI
     */
    public abstract void refreshUIRemote();

    /**
     * 每个请求必须创建请求对象
     *
     * @return OfflineRequestInfo
     */
    public abstract OfflineRequestInfo createOfflineRequestInfo();

    /**
     * 请求失败后，如果重新发请求，根据请求对象的type判断处理，handleData为请求的数据内容
     *
     * @param handleData   OfflineRequestInfo {@link OfflineRequestInfo}
     * @param resultAction 是否处理成功了，成功后删除当前离线请求，否则不删
     */
    public abstract void handleOfflineRequestInfo(OfflineRequestInfo handleData, OnNextAction<Boolean> resultAction);
}
