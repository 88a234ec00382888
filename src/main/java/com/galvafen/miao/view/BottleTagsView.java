/*
 * Shows a vertical list of bottle tags with a cancel button. Adapter item taps become typed
 * BottleTagInfo callbacks, and cancel taps become a callback with true. Callers register listeners
 * through the setters, load items with showData and can size the list to the screen with
 * setViewHeight.
 */
package com.galvafen.miao.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.happy.solve.BottleTagAdapter;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.bottle.BottleTagInfo;

import java.util.List;

public class BottleTagsView extends ConstraintLayout {


    private BottleTagAdapter bottleTagAdapter;

    private OnNextAction<BottleTagInfo> itemOnClickListener;
    private OnNextAction<Boolean> cancelAction;

    public BottleTagsView(Context context) {
        this(context, null);
    }

    public BottleTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_bottle_tags, this);
        initViews();
    }

    private void initViews() {
        // Listener fields are read when a tap happens, not captured here, so the setters can be
        // called after construction.
        findViewById(R.id.iv_cancel)
                .setOnClickListener(v -> ActionUtils.next(cancelAction, true));
        recyclerView = findViewById(R.id.rv_tag);
        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(getContext());
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        bottleTagAdapter = new BottleTagAdapter();
        recyclerView.setAdapter(bottleTagAdapter);
        // The adapter's listener is raw-typed, so each item is cast back to BottleTagInfo. Null
        // items are dropped and never reach itemOnClickListener.
        bottleTagAdapter.setItemOnClickListener(new OnNextAction() {
            @Override
            public void onNext(Object t) {
                BottleTagInfo bottleTagInfo = (BottleTagInfo) t;
                if (bottleTagInfo != null) {
                    ActionUtils.next(itemOnClickListener, bottleTagInfo);
                }
            }
        });
    }


    public void setItemOnClickListener(OnNextAction<BottleTagInfo> onNextAction) {
        this.itemOnClickListener = onNextAction;
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    private RecyclerView recyclerView;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setViewHeight(Activity activity) {
        ConstraintLayout.LayoutParams constraintLayoutParams = (LayoutParams) recyclerView.getLayoutParams();
        // Screen height minus the status bar minus 120dp. For example, a 2000px screen with a 60px
        // status bar at density 3 gives 2000 - 60 - 360 = 1580px. An activity is needed to read
        // the status bar height.
        int height = (int) (DensityUtil.getScreenHeight(getContext()) - DensityUtil.getStatusBarHeight(activity) - DensityUtil.dp2px(120));
        constraintLayoutParams.height = height;
        recyclerView.setLayoutParams(constraintLayoutParams);
    }

    public void showData(List<BottleTagInfo> bottleTagInfos) {
        // Replaces the adapter's current items with the given list.
        bottleTagAdapter.setNewData(bottleTagInfos);
    }
}
