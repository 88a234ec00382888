/*
 * A ConstraintLayout that inflates its own layout and shows FunctionManager's items in a
 * four-column grid. Tapping an item starts its targetActivity, and items without one ignore the
 * tap.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.homepage.function.FunctionItem;
import com.galvafen.miao.homepage.function.FunctionManager;
import com.galvafen.miao.homepage.function.HomeFunctionAdapter;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;

import java.util.List;

/**
 * 功能区域
 */
public class HomeHeaderView extends ConstraintLayout {

    /**
     * Created in initView and kept as a field so the click listener can look up the tapped item by
     * position in the adapter's current data.
     */
    private HomeFunctionAdapter adapter;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before initView runs, because initView finds rv_function
        // inside it.
        inflate(context, R.layout.view_home_header, this);
        initView();
    }

    private void initView() {
        RecyclerView rvFunction = findViewById(R.id.rv_function);
        rvFunction.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Adds 8 dp of spacing between grid cells; the false flag is passed to
        // GridSpacingItemDecoration unchanged.
        rvFunction.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8), false));
        adapter = new HomeFunctionAdapter();
        rvFunction.setAdapter(adapter);
        List<FunctionItem> functionItems = FunctionManager.getInstance().getFunctionItems();
        adapter.setNewData(functionItems);

        addListeners();
    }

    private void addListeners() {
        adapter.setOnItemClickListener((a, view, position) -> {
            FunctionItem item = adapter.getData().get(position);
            if (item == null || item.targetActivity == null) {
                return;
            }
            // The cast requires this view's context to be an Activity; any other Context type
            // throws ClassCastException here.
            ActWrapper.startActivity((Activity) getContext(), item.targetActivity);
        });
    }
}
