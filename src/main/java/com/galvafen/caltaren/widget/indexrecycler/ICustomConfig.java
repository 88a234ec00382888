package com.galvafen.caltaren.widget.indexrecycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 设置Adapter时，由使用者对下拉刷新的View和RecyclerView进行自定义配置
 */
public interface ICustomConfig {

    /**
     * 使用者执行
     *
     * @param refreshLayout  下拉刷新的View
     * @param recyclerView   列表
     */
    void onConfig(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView);
}
