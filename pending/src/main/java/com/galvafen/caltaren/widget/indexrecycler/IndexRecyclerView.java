/*
 * Combines a pull-to-refresh RecyclerView, two alternative letter side bars and a tip label, all
 * inflated from one layout, into a single list widget for Indexable items. Construction reads
 * styled attributes, builds a resource provider over those fields for both side bars, then
 * inflates and wires the views. setAdapter must come next, because the letter lookup, the
 * load-more control and updateAdapter all do nothing until an adapter is stored. Callers then feed
 * pages through updateAdapter, which replaces data on refresh or appends and then ends or
 * completes load-more. Touching a letter on the SideBar scrolls to the first item whose index
 * starts with that letter.
 */
package com.galvafen.caltaren.widget.indexrecycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.widget.R;
import com.galvafen.caltaren.widget.indexrecycler.dependon.StickyRecyclerHeadersDecoration;

import java.util.List;

public class IndexRecyclerView<T extends Indexable, VH extends BaseViewHolder> extends FrameLayout {
    /**
     * Values for the sidebarMode attribute and setSideBarMode: 0 hides both bars, 1 shows SideBar,
     * 2 shows ZSideBar.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SIDEBAR = 1;
    private static final int MODE_ZSIDEBAR = 2;

    private RecyclerView mRecyclerView;
    private TextView mTip;
    private SideBar mSideBar;
    private ZSideBar mZSideBar;
    private RefreshRecyclerViewLayout mRefreshLayout;

    /**
     * 默认 SideBar
     */
    private int mode = MODE_SIDEBAR;
    /**
     * Decides whether setAdapter adds the sticky header decoration; it defaults to true when
     * attributes are read, and stays false when attrs is null.
     */
    private boolean showHeader;
    private int tipBackgroundColor;
    private int tipTextColor;
    /**
     * After init this holds an sp value, the whole-number result of px2sp stored as a float.
     */
    private float tipTextSize;
    private OnNextAction<Boolean> onRefreshAction;
    private IndexBaseAdapter<T, VH> mAdapter;
    private int normalTextColor;
    private int touchTextColor;
    private int normalBackgroundColor;
    private int touchBackgroundColor;

    /**
     * Drawable resource ids for the two side bar states, -1 when the attribute is absent.
     */
    private int normalBackgroundResource;
    private int touchBackgroundResource;

    private ISideBarResourceProvider mSideBarResourceProvider;

    public IndexRecyclerView(Context context) {
        this(context, null);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Must finish before initView, since initView applies the tip styling and hands the provider
     * to both side bars.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // defStyleAttr is passed both as the default style attribute and as the default style
            // resource.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndexRecyclerView, defStyleAttr, defStyleAttr);
            if (ta != null) {
                // With XML attributes present, a missing sidebarMode resolves to MODE_NONE; the
                // field's MODE_SIDEBAR default remains only when attrs is null.
                mode = ta.getInt(R.styleable.IndexRecyclerView_sidebarMode, MODE_NONE);

                showHeader = ta.getBoolean(R.styleable.IndexRecyclerView_showHeader, true);

                tipBackgroundColor = ta.getColor(R.styleable.IndexRecyclerView_tipBackgroundColor, Color.WHITE);
                tipTextColor = ta.getColor(R.styleable.IndexRecyclerView_tipTextColor, Color.WHITE);
                tipTextSize = ta.getDimension(R.styleable.IndexRecyclerView_tipTextSize, 30);
                // getDimension returns pixels but TextView.setTextSize(float) takes sp, so the
                // value is converted; see px2sp for the rounding.
                tipTextSize = px2sp(context, tipTextSize);
                normalTextColor = ta.getColor(R.styleable.IndexRecyclerView_normalTextColor, Color.WHITE);
                touchTextColor = ta.getColor(R.styleable.IndexRecyclerView_touchTextColor, Color.WHITE);
                normalBackgroundColor = ta.getColor(R.styleable.IndexRecyclerView_normalBackgroundColor, Color.WHITE);
                touchBackgroundColor = ta.getColor(R.styleable.IndexRecyclerView_touchBackgroundColor, Color.WHITE);

                normalBackgroundResource = ta.getResourceId(R.styleable.IndexRecyclerView_normalBackgroundResource, -1);
                touchBackgroundResource = ta.getResourceId(R.styleable.IndexRecyclerView_touchBackgroundResource, -1);
                ta.recycle();
            }
        }

        // Each getter reads the enclosing field at call time instead of a copy, so both side bars
        // see the same values.
        mSideBarResourceProvider = new ISideBarResourceProvider() {
            @Override
            public int normalTextColor() {
                return IndexRecyclerView.this.normalTextColor;
            }

            @Override
            public int touchTextColor() {
                return IndexRecyclerView.this.touchTextColor;
            }

            @Override
            public int normalBackgroundColor() {
                return IndexRecyclerView.this.normalBackgroundColor;
            }

            @Override
            public int touchBackgroundColor() {
                return IndexRecyclerView.this.touchBackgroundColor;
            }

            @Override
            public int normalBackgroundResource() {
                return IndexRecyclerView.this.normalBackgroundResource;
            }

            @Override
            public int touchBackgroundResource() {
                return IndexRecyclerView.this.touchBackgroundResource;
            }
        };

        initView(context);
    }

    private void initView(Context context) {
        // Inflates straight into this FrameLayout, so the lookups below must come after it and
        // every id must exist in that layout.
        View.inflate(context, R.layout.view_indexrecyclerview, this);

        mSideBar = findViewById(R.id.sidebar);
        mZSideBar = findViewById(R.id.zsidebar);
        mTip = findViewById(R.id.tip);
        mRefreshLayout = findViewById(R.id.recycler_refresh_layout);
        mRecyclerView = findViewById(R.id.rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The listener is installed once, and onRefreshAction is checked only when a refresh
        // fires. It can therefore be set after construction; while it is null, the gesture is
        // ignored.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshAction != null) {
                onRefreshAction.onNext(true);
            }
        });

        if (tipBackgroundColor != -1) {
            mTip.setBackgroundColor(tipBackgroundColor);
        }

        if (tipTextSize != -1) {
            mTip.setTextSize(tipTextSize);
        }
        if (tipTextColor != -1) {
            mTip.setTextColor(tipTextColor);
        }

        mSideBar.setSideBarResourceProvider(mSideBarResourceProvider);
        mZSideBar.setSideBarResourceProvider(mSideBarResourceProvider);

        // Only SideBar reports letters here; ZSideBar is bound to the RecyclerView in setAdapter.
        // A letter with no matching item yields -1 and leaves the scroll position unchanged.
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            int position = getPositionForSection(s.charAt(0));
            if (position != -1) {
                mRecyclerView.getLayoutManager().scrollToPosition(position);
            }
        });

        // Applies the mode read from attributes, or the field default, to the bars just found.
        setSideBarMode(mode);
    }

    public void setOnRefreshAction(OnNextAction<Boolean> onRefreshAction) {
        this.onRefreshAction = onRefreshAction;
    }

    /**
     * 设置右侧的SideBar模式
     * 0：不显示
     * 1：SideBar
     * 2：ZSideBar
     *
     * @param mode 侧边栏模式
     */
    public void setSideBarMode(int mode) {
        // The mode is stored even when it matches none of the three constants, and in that case
        // both bars keep their current visibility.
        this.mode = mode;
        if (mode == MODE_NONE) {
            mSideBar.setVisibility(GONE);
            mZSideBar.setVisibility(GONE);
        } else if (mode == MODE_SIDEBAR) {
            mSideBar.setVisibility(VISIBLE);
            mZSideBar.setVisibility(GONE);
        } else if (mode == MODE_ZSIDEBAR) {
            mSideBar.setVisibility(GONE);
            mZSideBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 刷新的时候进行显示和隐藏
     *
     * @param isShow
     */
    public void setRefreshing(boolean isShow) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isShow);
        }
    }

    /**
     * 是否能进行刷新
     *
     * @param refresh
     */
    public void canRefresh(boolean refresh) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(refresh);
        }
    }

    public void canLoadMore(boolean loadMore) {
        // Without an adapter this has no effect, and setAdapter switches load-more off again, so
        // call it after setAdapter.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(loadMore);
        }
    }

    /**
     * Feeds one page of results into the adapter. With isRefresh it stops the spinner and replaces
     * all data; otherwise it appends the page, and the page size against pageSize decides whether
     * load-more ends. The footer flags only make an existing footer layout visible, and
     * showTipWhenNoMoreData is passed on to loadMoreEnd.
     */
    public void updateAdapter(List<T> infoList, boolean isRefresh, int pageSize, boolean showTipWhenNoMoreData, boolean showFooterWhenNoMoreData, boolean showFooterWhenHasMoreData) {
        if (mAdapter != null) {
            // 数据为空时
            if (infoList == null || infoList.isEmpty()) {
                if (isRefresh) {
                    setRefreshing(false);
                    mAdapter.setNewData(infoList);
                } else {
                    if (showFooterWhenNoMoreData) {
                        LinearLayout layout = mAdapter.getFooterLayout();
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.loadMoreEnd(showTipWhenNoMoreData);
                }
                // Returning here keeps the size check below from running on a null list.
                return;
            }

            if (isRefresh) {
                setRefreshing(false);
                mAdapter.setNewData(infoList);
            } else {
                mAdapter.addData(infoList);
                // A short page means the source is exhausted. With pageSize 20, a page of 12 ends
                // load-more, while a full page of 20 completes this round and keeps load-more
                // open.
                if (infoList.size() < pageSize) {
                    if (showFooterWhenNoMoreData) {
                        LinearLayout layout = mAdapter.getFooterLayout();
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.loadMoreEnd(showTipWhenNoMoreData);
                } else {
                    if (showFooterWhenHasMoreData) {
                        LinearLayout layout = mAdapter.getFooterLayout();
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                    mAdapter.loadMoreComplete();
                }
            }
        }

    }
    public void setAdapter(IndexBaseAdapter<T, VH> adapter) {
        // Same as the two-argument form with no custom config.
        setAdapter(adapter, null);
    }
    /**
     * 设置Adapter，showHeader时添加吸顶头部
     *
     * @param adapter
     */
    public void setAdapter(IndexBaseAdapter<T, VH> adapter, ICustomConfig customConfig) {
        // Every call resets the animation, empty view and preload settings and turns load-more
        // off, so canLoadMore has to come after this to enable paging.
        adapter.openLoadAnimation();
        adapter.setEmptyView(new EmptyView(getContext()));
        adapter.setNotDoAnimationCount(ViewConstants.PRE_DONT_ANIM_NUM);
        adapter.setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.setEnableLoadMore(false);

        // Stored before the decoration and side bar setup so that getPositionForSection and
        // updateAdapter can use it.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);

        if (showHeader) {
            final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            mRecyclerView.addItemDecoration(headersDecor);
            // Headers are invalidated only on full data-set changes; range callbacks such as
            // inserts are not observed here.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecor.invalidateHeaders();
                }
            });
        }

        // Runs after the adapter and decoration are attached, so the caller's config can override
        // either of them.
        if(customConfig != null){
            customConfig.onConfig(mRefreshLayout, mRecyclerView);
        }
        // SideBar shows the touched letter in the tip view, while ZSideBar drives the RecyclerView
        // itself.
        mSideBar.setTextView(mTip);
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /**
     * Scans the adapter's data linearly and returns the first position whose index, uppercased,
     * starts with section, or -1 when there is no adapter or no match. For example, items indexed
     * "apple", "Bob", "beta" give 1 for 'B'. Null items are skipped, and each index must be a
     * non-empty string for charAt(0).
     */
    private int getPositionForSection(char section) {
        if (mAdapter == null) {
            return -1;
        }
        for (int i = 0; i < mAdapter.getContentItemCount(); i++) {

            Indexable content = mAdapter.getContentItem(i);
            if (content == null) {
                continue;
            }
            String sortStr = content.getIndex();
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rounds a pixel size to the nearest whole sp: 45 px at scaledDensity 2.0 gives 22.5 + 0.5,
     * truncated to 23.
     */
    private static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

}
