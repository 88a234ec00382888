/*
 * Hosts two feedback pages in a ViewPager that stays in step with a CommonTabLayout: index 0 is
 * FeedbackSubmitFragment and index 1 is FeedbackMineFragment. Swiping a page moves the tab and
 * records currentItem, and tapping a tab moves the pager. The mine fragment reports its item count
 * through a callback that rewrites the second tab's title. Activity results are passed on to every
 * attached fragment and then to PhotoWrapper, so the photo flows started from the pages can
 * complete.
 */
package com.galvafen.miao.setting;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseFloatActivity {
    private ViewPager viewPager;
    /**
     * The order must match the tab order, because updateMineTab always rewrites tab 1 as the mine
     * page.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private CommonTabLayout tabLayout;
    /**
     * Shared by the pager and the tab layout so both start on the same index and track later page
     * changes.
     */
    private int currentItem = 0;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        immersionBar
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .init();

        initViewPager();
        initTab();
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager);
        // Cleared first so that running this again cannot stack duplicate fragments.
        fragments.clear();
        fragments.add(new FeedbackSubmitFragment());
        FeedbackMineFragment mineFragment = new FeedbackMineFragment();
        fragments.add(mineFragment);
        // The mine fragment may report its count before initTab has filled tabs; updateMineTab
        // ignores those early calls.
        mineFragment.setMineSuggestAction(count -> updateMineTab(count));

        // A limit equal to the page count keeps every page alive off screen, so the mine page
        // keeps loading and reporting its count while the submit page is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes; tabLayout is assigned in initTab,
                // which runs right after this setup.
                tabLayout.setCurrentTab(position);
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateMineTab(Integer count) {
        // Skips null counts and calls made before initTab has added both tabs.
        if (count == null || tabs.size() <= 1) {
            return;
        }
        // For example, a count of 3 replaces entry 1 with the feedback_mine string formatted with
        // 3, and setTabData redraws the tabs from the list.
        tabs.set(1, new TabItem(RWrapper.getString(R.string.feedback_mine, count)));
        tabLayout.setTabData(tabs);
    }

    private void initTab() {
        tabLayout = findViewById(R.id.view_tab_layout);
        tabs.add(new TabItem(RWrapper.getString(R.string.feedback_submit)));
        tabs.add(new TabItem(RWrapper.getString(R.string.feedback_mine, 0)));
        tabLayout.setTabData(tabs);

        tabLayout.setCurrentTab(currentItem);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.feedback));
    }

    /**
     * Text-only tab entry; returning 0 for both icons means the tabs show no icons.
     */
    public class TabItem implements CustomTabEntity {
        String title;

        public TabItem(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local list from the fragment manager shadows the field and includes every attached
        // fragment, so each page sees results for requests it started.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
