package com.galvafen.miao.launch;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.indicator.CirclePageIndicator;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.common.GuidePage;
import com.galvafen.mini.provider.IMiaoProvider;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends BaseFloatActivity {

    private static final String KEY_HAS_LAUNCH = "KEY_HAS_LAUNCH";
    private static final String SP_NAME = "LAUNCH";

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private Button enterView;

    private int[] DEFAULT_RES = {R.drawable.launch_icon1, R.drawable.launch_icon2, R.drawable.launch_icon3};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        immersionBar.fullScreen(true).init();
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        enterView = findViewById(R.id.btn_enter);

        List<View> views = new ArrayList<>();
        List<GuidePage> pages = GuidePageManager.getInstance().getPages();
        if (pages.isEmpty()) {
            for (int resId : DEFAULT_RES) {
                views.add(createLaunchView(resId));
            }
        } else {
            Drawable errorDrawable = RWrapper.getDrawable(R.drawable.launch_icon1);
            int size = pages.size();
            for (int i = 0; i < size; i++) {
                GuidePage page = pages.get(i);
                if (i < DEFAULT_RES.length) {
                    errorDrawable = RWrapper.getDrawable(DEFAULT_RES[i]);
                }
                views.add(createGuidePageView(errorDrawable, page));
            }
        }

        viewPager.setOffscreenPageLimit(views.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int status) {
                if (status == ViewPager.SCROLL_STATE_IDLE) {
                    showEnterView(views);
                }
            }
        });
        enterView.setOnClickListener(v -> {
            if (AccountWrapper.getInstance().isCacheLogin()) {
                IMiaoProvider tribeProvider;
                tribeProvider = (IMiaoProvider) ARouter.getInstance().build("/app/provider/v1/provider").navigation();
                tribeProvider.onLoginSuccess(this, AccountWrapper.getInstance().defaultLoginSuccessAction);
            } else {
                AccountWrapper.getInstance().login(this);
            }
        });
        ViewUtils.matchNavigationBar(indicator);
        ViewUtils.matchNavigationBar(enterView);
        viewPager.setCurrentItem(0);
        showEnterView(views);
        saveLaunchStatus();
    }

    @Override
    protected View titleView() {
        return null;
    }

    private void showEnterView(List<View> views) {
        if (viewPager.getCurrentItem() == views.size() - 1) {
            enterView.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        } else {
            enterView.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    private View createGuidePageView(Drawable error, GuidePage page) {
        View view = View.inflate(this, R.layout.view_launch, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        GlideApp.with(this).load(page.getLocalUrl()).error(error).into(icon);
        return view;
    }

    private View createLaunchView(int imgIconId) {
        View view = View.inflate(this, R.layout.view_launch, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageResource(imgIconId);
        return view;
    }

    public static void saveLaunchStatus() {
        PreWrapper.putBoolean(SP_NAME, KEY_HAS_LAUNCH, true);
    }

    public static boolean isLaunched() {
        return true;
    }
}
