/*
 * Shows a paged list of places near the current location and lets the user pick one. Each page is
 * fetched in two steps: the current location is looked up first, then TencentServiceAPI is asked
 * for that page around it. refresh either replaces the list (page 1) or appends to it.
 * onLoadFinish moves pageIndex forward only after a full page. Picking an item stores it as the
 * selected POI in TencentLocationWrapper, fires onPOISelect and clears the activity stack.
 */
package com.caltaren.wrappers.location.poi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.api.TencentServiceAPI;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.galvafen.caltaren.base.ActStackHelper;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.DefaultLoadMoreView;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

/**
 * description: 当前地理位置列表
 */
public class LocationPOIActivity extends BaseActivity {

    /**
     * The page number sent with the next request. It starts at 1 and changes only in onLoadFinish
     * after a full page, so a short or failed load leaves it as it is.
     */
    private int pageIndex = 1;
    private POIAdapter adapter;

    private RecyclerView rv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_pois);
        // Registered with ActStackHelper, whose clear(true) is called once a POI is picked.
        ActStackHelper.getInstance().push(this);
        // 没有选中的位置时关闭页面
        POI current = TencentLocationWrapper.getInstance().getSelectPOI();
        // formatData may insert the selected POI into the list, so this screen depends on a
        // selection already existing.
        if (current == null) {
            ToastWrapper.showToast("you must select a poi");
            finish();
            return;
        }
        // 初始化列表
        initRecyclerView();
        // 加载数据
        getPOIs();
    }

    private void initRecyclerView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ViewUtils.addRecyclerDivideLine(rv);
        adapter = new POIAdapter();
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        adapter.setEmptyView(new EmptyView(this));
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more calls getPOIs again, which requests whatever pageIndex onLoadFinish last set.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::getPOIs);
        // Tapping an item makes it the selection, notifies the wrapper through onPOISelect and
        // clears the screens pushed on ActStackHelper.
        adapter.setOnClickAction(poi -> {
            TencentLocationWrapper.getInstance().setSelectPOI(poi);
            TencentLocationWrapper.getInstance().onPOISelect();
            ActStackHelper.getInstance().clear(true);
        });
        rv.setAdapter(adapter);
    }

    private void getPOIs() {
        TencentLocationWrapper.getInstance().getCurrentLocationPOI(true, cur -> {
            // When no current location comes back, no page is requested, and the load is
            // marked as failed so it can be retried.
            if (cur != null) {
                TencentServiceAPI.getPOIs(cur.location.lat, cur.location.lng, pageIndex,
                        data -> {
                            List<POI> pois = data.pois;
                            refresh(pois);
                        },
                        fail -> {
                            ToastWrapper.showToast(fail);
                            adapter.getLoadMoreModule().loadMoreFail();
                        });
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    private void refresh(List<POI> pois) {
        // Exactly 20 results is taken as a sign that more may follow. For example, 20 results
        // keeps load-more on, while 7 ends it. hasNext is computed before formatData adds any
        // entries.
        boolean hasNext = pois.size() == TencentServiceAPI.PAGE_SIZE;
        // Only the first page is decorated with the current and hidden POIs before it replaces the
        // adapter data; later pages are appended as they are.
        if (pageIndex == 1) {
            TencentLocationWrapper.getInstance().getCurrentLocationPOI(false, cur -> {
                formatData(pois, cur);
                adapter.setNewData(pois);
                onLoadFinish(hasNext);
            });
        } else {
            adapter.addData(pois);
            onLoadFinish(hasNext);
        }
    }

    private void onLoadFinish(boolean hasNext) {
        if (hasNext) {
            // This is the only place pageIndex advances, so the next load-more asks for the
            // following page.
            pageIndex++;
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    /**
     * Changes the page list in place. cur goes first, noShowPoi goes in front of it, and then the
     * selected POI is flagged. If the selection is not found, it is inserted at index 1. Example:
     * page [A,B], cur C, noShow N and a selection S that is absent give [N,C,A,B] and then
     * [N,S,C,A,B].
     */
    private void formatData(List<POI> pois, POI cur) {
        if (cur != null) {
            pois.add(0, cur);
        }
        POI noShowPoi = TencentLocationWrapper.getInstance().getNoShowPOI();
        if (noShowPoi != null) {
            pois.add(0, noShowPoi);
        }
        POI select = TencentLocationWrapper.getInstance().getSelectPOI();
        boolean findSelected = false;
        for (POI p : pois) {
            // The comparison uses POI.equals, and only the first match is flagged.
            if (Objects.equals(p, select)) {
                p.isSelect = true;
                findSelected = true;
                break;
            }
        }
        if (!findSelected) {
            pois.add(1, select);
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.location_current));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.location_search));
        // The search screen is opened only if ClickWrapper.canClick allows it.
        titleView.setOnRightClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActWrapper.startActivity(this, LocationPOISearchActivity.class);
            }
        });
    }
}
