/*
 * Base adapter for Indexable items that also declares the sticky-header and index contracts,
 * exposing its data list to IndexRecyclerView's letter lookup. It stays abstract, so item binding
 * and any header methods not implemented here fall to subclasses.
 */
package com.galvafen.caltaren.widget.indexrecycler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvafen.caltaren.widget.indexrecycler.dependon.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * 请注意他的使用
 * 使用新增实现的Adapter接口
 */
public abstract class IndexBaseAdapter<T extends Indexable, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> implements
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter {

    public IndexBaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public IndexBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    public IndexBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public T getContentItem(int position) {

        // A null or empty list yields null here and 0 in the count below; otherwise position must
        // lie inside the list, because get is not range-checked here.
        return mData == null || mData.isEmpty() ? null : mData.get(position);

    }

    @Override
    public int getContentItemCount() {

        return mData == null || mData.isEmpty() ? 0 : mData.size();

    }
}
