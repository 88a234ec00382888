/*
 * Shows a three-page tabbed screen with comment messages, joined items and the user's own items,
 * and gates a publish button on a count fetched from the server. The tab strip and the pager
 * mirror each other's selection, and currentItem records the chosen page. onCreate registers with
 * EventBus, builds the pager and then the tabs, wires the button, and finally requests the count;
 * onDestroy unregisters. resNum is the shared state: getCount's success callback sets it, each
 * EventSystemWorkPublish event decrements it, and the button checks it.
 */
package com.galvafen.miao.systemwork;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.homepage.message.SystemWorkMessageFragment;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ISystemWorkApi;
import com.galvafen.mini.event.systemwork.EventSystemWorkPublish;
import com.galvafen.mini.info.systemwork.SystemWorkCount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemWorkActivity extends BaseFloatActivity {
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private ImageView imvPublish;
    /**
     * Index of the selected page, starting at 0 (the comments page); used to set the initial page
     * of both the pager and the tabs, and updated on every page change.
     */
    private int currentItem = 0;

    /**
     * Remaining publish count; it stays 0 until getCount's response arrives, so clicks before then
     * show the toast.
     */
    private int resNum = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_work);
        // Registration lets onMessageEvent decrement resNum after a publish; onDestroy undoes it.
        EventBus.getDefault().register(this);
        immersionBar.navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg).statusBarDarkFont(true)
                .statusBarColor(R.color.white).keyboardEnable(true).init();
        tabLayout = findViewById(R.id.view_tab_layout);
        viewPager = findViewById(R.id.view_pager);
        imvPublish = findViewById(R.id.imv_publish);

        // The pager is built first, and its page listener is only attached after setCurrentItem,
        // so that initial selection never calls tabLayout before initTab has given it tab data.
        initViewPager();
        initTab();

        imvPublish.setOnClickListener(v -> {
            // Zero or a negative count shows the no-count toast instead of opening the publish
            // screen.
            if(resNum > 0){
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "click_system_work_push");
                ActWrapper.startActivity(this, PublishSystemWorkActivity.class);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.system_work_no_count));
            }
        });
        // Asynchronous; resNum changes only when a non-null count comes back.
        getCount();
    }

    private void initViewPager(){
        // Clearing keeps a repeated call from stacking duplicate pages, because positions index
        // this list directly.
        fragments.clear();
        JoinSystemWorkFragment joinSystemWorkFragment = JoinSystemWorkFragment.newInstance();
        MineSystemWorkFragment mineSystemWorkFragment = MineSystemWorkFragment.newInstance();
        fragments.add(new SystemWorkMessageFragment());
        fragments.add(joinSystemWorkFragment);
        fragments.add(mineSystemWorkFragment);
        // A limit equal to the page count (3) keeps every page's view alive, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so position 0 is always the message fragment, 1
                // joined and 2 mine.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            /**
             * Swallows exceptions thrown while finishing a page update.
             *
             * @param container The containing View in which the page will be shown.
             */
            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes.
                tabLayout.setCurrentTab(position);
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    private void initTab(){
        // Title order must match the fragment order (comments, join, mine), since both are
        // addressed by the same position; these adds do not clear the list first.
        tabs.add(new TabItem(RWrapper.getString(R.string.system_work_comment_title)));
        tabs.add(new TabItem(RWrapper.getString(R.string.system_work_join_title)));
        tabs.add(new TabItem(RWrapper.getString(R.string.system_work_mine_title)));

        tabLayout.setTabData(tabs);
        tabLayout.setCurrentTab(currentItem);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving the pager fires onPageSelected, which re-selects this tab and stores the
                // position in currentItem.
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView iTitleView) {
        super.initTitleView(iTitleView);
        iTitleView.setCenterTitle(RWrapper.getString(R.string.system_work_message_title));
    }

    public void getCount(){
        Api.load(this, Api.api(ISystemWorkApi.class).getCount(),
            null, response -> {
                if (BaseResponse.checkContent(response)) {
                    SystemWorkCount systemWorkCount = response.getContent();
                    if(systemWorkCount != null){
                        // A missing count is treated as 0, which blocks publishing; if the content
                        // itself is null, resNum keeps its old value.
                        resNum = systemWorkCount.getResNum() == null ? 0 : systemWorkCount.getResNum();
                    }
                }
            },
            (BaseResponse response) -> {
                if (BaseResponse.checkContent(response, false)) {

                }
            }, (int status, String message) -> {

            });
    }

    /**
     * Text-only tab entry for CommonTabLayout; both icon getters return 0, so no icon resource is
     * supplied.
     */
    public class TabItem implements CustomTabEntity{

        String title;

        public TabItem(String title){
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

    /**
     * Delivered on the main thread, so resNum is only touched there, alongside the click handler
     * that reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSystemWorkPublish event) {
        if(event != null){
            // Each publish uses up one count locally without fetching again; for example, a count
            // of 1 drops to 0 after one publish, and the next click shows the toast.
            resNum--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
