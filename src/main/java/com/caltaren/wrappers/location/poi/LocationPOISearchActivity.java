/*
 * Shows a POI search screen whose list is filled from a query typed in the edit field, scoped to
 * the city of the device's current location POI. Each text change resets paging to page 1 and
 * calls searchPOIs, which fetches the current location, queries TencentServiceAPI and either
 * replaces or appends rows in POIAdapter. Scrolling near the end re-runs searchPOIs with the
 * pageIndex advanced after each full page. Tapping a row either opens LocationPOICustomActivity
 * for the custom entry or hands the POI to TencentLocationWrapper and clears ActStackHelper.
 */
package com.caltaren.wrappers.location.poi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.location.R;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.api.TencentServiceAPI;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.location.poi.bean.SearchLocationPOI;
import com.galvafen.caltaren.base.ActStackHelper;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.DefaultLoadMoreView;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

/**
 * 定位 POI 搜索界面
 */
public class LocationPOISearchActivity extends BaseActivity {

    private RecyclerView rv;
    private POIAdapter adapter;
    private XEditText editText;
    /**
     * Next page to request, starting at 1; it is reset by each text change and advanced only after
     * a full page arrives.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_pois_search);
        // The screen registers itself with ActStackHelper here, so the clear(true) call made after
        // a POI is picked also covers this activity.
        ActStackHelper.getInstance().push(this);
        initView();
    }

    private void initView() {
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
        // Load-more calls searchPOIs with the current pageIndex, which the success callback has
        // already moved past the last full page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::searchPOIs);
        adapter.setOnClickAction(new OnNextAction<POI>() {
            @Override
            public void onNext(POI poi) {
                ViewUtils.showSoftInput(LocationPOISearchActivity.this, editText, false);
                // Rows with id "LOCAL_CUSTOM" go to LocationPOICustomActivity along with the
                // trimmed query. Any other row is stored as the selection and reported through
                // TencentLocationWrapper before the stack is cleared.
                if (Objects.equals(poi.id, "LOCAL_CUSTOM")) {
                    Intent intent = new Intent(LocationPOISearchActivity.this, LocationPOICustomActivity.class);
                    intent.putExtra("KEY_POI", poi);
                    intent.putExtra("KEY_CONTENT", editText.getTextTrimmed());
                    ActWrapper.startActivity(LocationPOISearchActivity.this, intent);
                } else {
                    TencentLocationWrapper.getInstance().setSelectPOI(poi);
                    TencentLocationWrapper.getInstance().onPOISelect();
                    ActStackHelper.getInstance().clear(true);
                }
            }
        });
        rv.setAdapter(adapter);
        editText = findViewById(R.id.xet_query);
        editText.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or whitespace-only query triggers no search, so the list keeps its
                // previous rows.
                if (editText.getTextTrimmed().length() == 0) {
                    return;
                }
                // Resetting to page 1 makes the callback call setNewData rather than addData, so
                // results for the old query are replaced.
                pageIndex = 1;
                searchPOIs();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden on the search key only. Returning false leaves the event
                // unconsumed.
                ViewUtils.showSoftInput(this, editText, false);
            }
            return false;
        });
    }

    private void searchPOIs() {
        // When the location callback delivers null, the query is skipped and the load is marked
        // as failed so it can be retried.
        TencentLocationWrapper.getInstance().getCurrentLocationPOI(true, new OnNextAction<POI>() {
            @Override
            public void onNext(POI poi) {
                if (poi != null) {
                    // Results are limited to the city from the current POI's ad_info.
                    final String query = editText.getTextTrimmed();
                    final int page = pageIndex;
                    TencentServiceAPI.searchPOIs(query, poi.ad_info.city, page, new OnNextAction<SearchLocationPOI>() {
                                @Override
                                public void onNext(SearchLocationPOI content) {
                                    // A reply to an older query or page is dropped, so it neither
                                    // replaces nor joins the rows of the current one.
                                    if (page != pageIndex || !query.equals(editText.getTextTrimmed())) {
                                        return;
                                    }
                                    List<POI> pois = content.data;
                                    // a full page of 20 means more results may follow
                                    boolean hasNext = pois.size() == TencentServiceAPI.PAGE_SIZE;
                                    if (pageIndex == 1) {
                                        adapter.setNewData(pois);
                                    } else {
                                        adapter.addData(pois);
                                    }
                                    if (hasNext) {
                                        ++pageIndex;
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    } else {
                                        // After the final page, the custom POI built from the
                                        // query (when one is returned) is appended below the
                                        // search results. loadMoreEnd then stops further requests.
                                        POI customPOI = TencentLocationWrapper.getInstance().getCustomLocationPOI(editText.getTextTrimmed());
                                        if (customPOI != null) {
                                            adapter.addData(customPOI);
                                        }
                                        adapter.getLoadMoreModule().loadMoreEnd();
                                    }
                                }
                            },
                            new OnNextAction<String>() {
                                @Override
                                public void onNext(String message) {
                                    // A failed search shows the message as a toast, leaves the list
                                    // unchanged and marks the load as failed so it can be retried.
                                    ToastWrapper.showToast(message);
                                    adapter.getLoadMoreModule().loadMoreFail();
                                }
                            });
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Focus and the implicit keyboard request are delayed by 800 ms after the window gains
            // focus.
            editText.postDelayed(() -> {
                editText.requestFocus();
                ViewUtils.showSoftInputImplicitly(LocationPOISearchActivity.this, editText, true);
            }, 800);
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.location_search));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the default back handling has run.
        ViewUtils.showSoftInput(this, editText, false);
    }

}
