/*
 * Fills an empty-state screen with one background image: a remote file resolved from a relative
 * storage path, centre-cropped and rounded by 16dp, with a gray placeholder while loading and a
 * bundled copy if loading fails. It uses the same layout as SolveWorkSplashFragment and differs
 * only in which image it shows.
 */
package com.galvafen.miao.happy;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

public class SolveWorkEmptyFragment extends BaseVisibleFragment {

    public static SolveWorkEmptyFragment newInstance() {
        SolveWorkEmptyFragment fragment = new SolveWorkEmptyFragment();
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_solve_info_splash;
    }

    @Override
    protected void initViews(View rootView) {
        ImageView imvBg = rootView.findViewById(R.id.imv_bg);

        // The relative path is turned into a loadable address by AliOssTokenInfo.transferUrl
        // before Glide sees it.
        String url = AliOssTokenInfo.transferUrl("workshop/soup/app/android/image_happy_empty.png");

        // The crop runs before the rounding, so the corners are cut from the already cropped
        // image.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(16f)));

        // The request is tied to the fragment's activity field from BaseVisibleFragment.
        GlideApp.with(activity)
                .load(url)
                .apply(requestOptions)
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .error(RWrapper.getDrawable(R.drawable.image_happy_empty))
                .into(imvBg);
    }
}
