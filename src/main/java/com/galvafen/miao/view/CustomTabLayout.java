/*
 * Builds a horizontal row of tabs from ITab objects and tracks which one is selected. setTabs
 * inflates one view per tab and wires its click into the selection path. setCurrentTab re-renders
 * every tab with its selected state and then fires the listener. The tabs list and the child views
 * are kept at matching indices, which setCurrentTab relies on when it pairs tabs.get(i) with
 * getChildAt(i).
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends LinearLayout {
    private List<ITab> tabs = new ArrayList<>();
    /**
     * -1 means no tab is selected, so any valid index counts as a change.
     */
    private int currentSelect = -1;
    /**
     * Left margin in pixels placed before every tab except the first. It is 10 unless the
     * tabItemMargin attribute gives another value.
     */
    private int itemPadding = 10;
    private OnNextAction2<View, Integer> onSelectChangedAction;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
            itemPadding = a.getDimensionPixelOffset(R.styleable.CustomTabLayout_tabItemMargin, 10);
            a.recycle();
        }
    }

    public void setOnSelectChangedAction(OnNextAction2<View, Integer> onSelectChangedAction) {
        this.onSelectChangedAction = onSelectChangedAction;
    }

    /**
     * Replaces all tabs and views and clears currentSelect, so the next setCurrentTab always
     * redraws its tab as selected and fires the callback.
     */
    public void setTabs(@NonNull List<ITab> tabs) {
        removeAllViews();
        currentSelect = -1;
        this.tabs.clear();
        this.tabs.addAll(tabs);
        for (int i = 0; i < tabs.size(); i++) {
            ITab tab = tabs.get(i);
            // Inflating with a null parent leaves the view without layout params, so the
            // WRAP_CONTENT params set below decide its size.
            View itemView = View.inflate(getContext(), tab.getLayoutId(), null);
            tab.renderer(itemView, false);
            // A final copy of i lets each click lambda report its own tab's index.
            final int index = i;
            itemView.setOnClickListener(v -> {
                onSelectChange(itemView, index);
            });
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.leftMargin = itemPadding;
            }
            addView(itemView, layoutParams);
        }
    }

    public void setCurrentTab(int index) {
        // Valid indices run from 0 to getChildCount() - 1. Any other value throws, and so does any
        // call made before setTabs.
        if (index < 0 || index >= getChildCount()) {
            throw new IllegalStateException("index is invalid");
        }
        // Selecting the current tab again does nothing: there is no re-render and no callback.
        if (index != currentSelect) {
            currentSelect = index;
            for (int i = 0; i < getChildCount(); i++) {
                tabs.get(i).renderer(getChildAt(i), i == index);
            }
            if (onSelectChangedAction != null) {
                // The listener gets the selected tab's view and its index, after every tab has
                // been re-rendered.
                onSelectChangedAction.onNext(getChildAt(currentSelect), index);
            }
        }
    }

    private void onSelectChange(View view, int index) {
        if (index != currentSelect) {
            setCurrentTab(index);
        }
    }

    /**
     * Returns the internal list itself, so changes made to it do not reach the child views.
     */
    public List<ITab> getTabs() {
        return tabs;
    }

    public interface ITab {
        int getLayoutId();

        /**
         * Called with false for each tab in setTabs, and again for every tab on each selection
         * change, so it has to set both states fully.
         */
        void renderer(View view, boolean isSelect);

        void updateTitle(String title);
    }

    public static class CustomTabItem implements ITab {
        private String title;
        /**
         * Holds the TextView from the most recent renderer call. updateTitle writes to it, so
         * renderer has to have run first, which setTabs ensures.
         */
        TextView tvTitle;

        public CustomTabItem(String title) {
            this.title = title;
        }

        @Override
        public void updateTitle(String title) {
            this.title = title;
            tvTitle.setText(title);
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_custom_tab_item;
        }

        @Override
        public void renderer(View view, boolean isSelect) {
            // Looks up the views on every call and reapplies the stored title, so a title set by
            // updateTitle survives later re-renders.
            tvTitle = view.findViewById(R.id.tv_title);
            View viewIndicator = view.findViewById(R.id.v_indicator);
            tvTitle.setText(title);
            if (isSelect) {
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle.setTextColor(RWrapper.getColor(R.color.text_black3));
                viewIndicator.setVisibility(VISIBLE);
            } else {
                tvTitle.getPaint().setFakeBoldText(false);
                tvTitle.setTextColor(RWrapper.getColor(R.color.gray_little));
                viewIndicator.setVisibility(GONE);
            }
        }
    }
}
