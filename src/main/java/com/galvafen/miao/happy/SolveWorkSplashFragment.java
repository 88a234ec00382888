/*
 * Fills the splash screen with one background image: a remote file resolved from a relative
 * storage path, centre-cropped and rounded by 16dp, shown over a gray placeholder while loading
 * and replaced by a bundled drawable if the load fails. It shares its layout and steps with
 * SolveWorkEmptyFragment.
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

public class SolveWorkSplashFragment extends BaseVisibleFragment {

    public static SolveWorkSplashFragment newInstance() {
        SolveWorkSplashFragment fragment = new SolveWorkSplashFragment();
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_solve_info_splash;
    }

    @Override
    protected void initViews(View rootView) {
        ImageView imvBg = rootView.findViewById(R.id.imv_bg);

        // The relative path is turned into a loadable address by AliOssTokenInfo.transferUrl.
        String url = AliOssTokenInfo.transferUrl("workshop/soup/app/android/image_solve_info_splash.jpg");

        // The crop is applied before the rounding, so the 16dp corners are cut from the cropped
        // image.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(16f)));

        // The load uses the activity field inherited from BaseVisibleFragment as its Glide
        // context.
        GlideApp.with(activity)
                .load(url)
                .apply(requestOptions)
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .error(RWrapper.getDrawable(R.drawable.image_solve_info_splash))
                .into(imvBg);
    }
}
