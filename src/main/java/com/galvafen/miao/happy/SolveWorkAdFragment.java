/*
 * Inflates the ad container layout and keeps a view handed in through setAdView, plus the
 * container found in initViews. The held view is dropped in onDestroyView, so nothing references
 * it once the fragment's view is gone.
 */
package com.galvafen.miao.happy;

import android.view.View;
import android.widget.LinearLayout;

import com.galvafen.miao.R;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

public class SolveWorkAdFragment extends BaseVisibleFragment {

    private View adView;
    private LinearLayout viewRoot;

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_solve_info_ad;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    protected void initViews(View rootView) {
        viewRoot = rootView.findViewById(R.id.view_solve_add);
        addAdView();
    }

    private void addAdView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adView = null;
    }
}
