/*
 * Hosts the emoticon panel as a tab bar over a view pager that cannot be swiped. The pager holds
 * one CustomEmoticonsFragment driven by a CustomEmoticonsPresenter created here. initViews builds
 * the pager and presenter, then calls initTab to fill the tab bar. collectCustomEmoticons forwards
 * to that presenter once it exists.
 */
package com.galvafen.miao.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsFragment extends BaseFragment {


    private CommonTabLayout commonTabLayout;
    private CustomViewPager customViewPager;


    /**
     * icon资源，可根据需求自行调整顺序
     */
    private int[] mIconSelectIds = {
            R.drawable.icon_bottom_custom_emoji, R.drawable.icon_bottom_custom_emoticons
    };

    /**
     * Holds the same drawables as the selected array, so a tab looks the same either way. Both
     * arrays are indexed by the loop in initTab.
     */
    private int[] mIconUnSelectIds = {
            R.drawable.icon_bottom_custom_emoji, R.drawable.icon_bottom_custom_emoticons
    };



    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Created in initViews and null until then, which collectCustomEmoticons checks.
     */
    private CustomEmoticonsPresenter customEmoticonsPresenter;


    public static EmoticonsFragment newInstance() {
        return new EmoticonsFragment();
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_emoticons;
    }

    @Override
    protected void initViews(View rootView) {
        LogWrapper.e("=====","====EmoticonsFragment====");
        customViewPager = rootView.findViewById(R.id.view_pager);
        commonTabLayout = rootView.findViewById(R.id.view_tab_layout);

        List<Fragment> fragments = new ArrayList<>();

        CustomEmoticonsFragment customEmoticonsFragment = null;
        // The child fragment manager may already hold a restored CustomEmoticonsFragment, and
        // reusing it avoids a second instance. If several match, the last one wins; a new fragment
        // is made only when none is found.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof CustomEmoticonsFragment) {
                customEmoticonsFragment = (CustomEmoticonsFragment) child;
            }
        }
        if (customEmoticonsFragment == null) {
            customEmoticonsFragment = CustomEmoticonsFragment.newInstance();
        }
        fragments.add(customEmoticonsFragment);

        // Each initViews call makes a new presenter bound to whichever child fragment was picked,
        // so a restored fragment also gets a fresh one.
        customEmoticonsPresenter = new CustomEmoticonsPresenter(customEmoticonsFragment);
        customEmoticonsFragment.setPresenter(customEmoticonsPresenter);


        customViewPager.setScrollable(false);
        // Keeping every page off-screen, here just one, stops the pager from destroying the child
        // fragment.
        customViewPager.setOffscreenPageLimit(fragments.size());
        // With this behavior flag, only the visible fragment is resumed.
        customViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Exceptions from committing the page transaction are printed and swallowed
                // instead of propagating.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        initTab();
    }

    private void initTab() {
        mTabEntities.clear();
        // The loop runs only for i = 1, so a single tab with the custom emoticons icon is added
        // and the emoji icon at index 0 is skipped. Tab 0 therefore maps to pager page 0, the
        // custom emoticons fragment.
        for (int i = 1; i < 2; i++) {
            mTabEntities.add(
                    new TabItem(null,mIconSelectIds[i], mIconUnSelectIds[i])
            );
        }

        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setCurrentTab(0);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //tab 被选中时 返回tab的位置
                customViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
                //tab 重复点击时执行
            }
        });
    }

    /**
     * Plain tab entry; the title may be null, as initTab passes it.
     */
    public class TabItem implements CustomTabEntity {
        String title;
        int selectedIcon;
        int unselectedIcon;

        public TabItem(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

    public void isHasInputContent(boolean b) {

    }

    /**
     * Has no effect before initViews creates the presenter. No callback is passed, but the
     * presenter still adds the item to the child view on success.
     */
    public void collectCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo) {
        if (customEmoticonsPresenter != null) {
            customEmoticonsPresenter.collectCustomEmoticons(customEmoticonsInfo, null);
        }
    }
}
