/*
 * Abstract fragment base that inflates base_state_view and places a StateLayoutManager's root
 * layout inside its fl_state_view frame. Subclasses must assign statusLayoutManager in
 * initStatusLayout, which initViews calls first, because initBaseView reads that field right
 * after.
 */
package com.galvafen.miao.circle;

import android.view.View;
import android.widget.FrameLayout;

import com.ns.yc.ycstatelib.StateLayoutManager;
import com.galvafen.miao.R;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

public abstract class BaseMiaoFragment extends BaseVisibleFragment {


    protected StateLayoutManager statusLayoutManager;


    @Override
    protected int contentViewLayoutId() {
        return R.layout.base_state_view;
    }

    @Override
    protected void initViews(View rootView) {
        initStatusLayout();
        initBaseView(rootView);
    }



    private void initBaseView(View view) {
        FrameLayout flStateView = view.findViewById(R.id.fl_state_view);
        flStateView.addView(statusLayoutManager.getRootLayout());
    }

    protected abstract void initStatusLayout();





}
