/*
 * Shows a swipeable pager with one page fragment per BottleInfo, and adds, pauses and drops those
 * pages as the user moves through them. HomeSolveWorryPresenterTwo is created in initData and
 * reports back through the view interface. initWorryData sizes the pager and builds the adapter,
 * showWorryData appends more pages, and showCondition and setOnLineNumber fill the title bar and
 * the online count. The page listener uses the shared oldPosition and nowPosition to tell a
 * forward swipe from a backward one; it asks for more data when the selected page is one of the
 * last two, and it trims pages already passed. EventBus is registered in onCreateView and
 * unregistered in onDestroyView, and its events reload the count or fade the pager.
 */
package com.galvafen.miao.happy.solve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.SolveWorkEmptyFragment;
import com.galvafen.miao.happy.SolveWorkFragment;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.happy.views.viewpager.BaseFragmentPagerAdapter;
import com.galvafen.miao.happy.views.viewpager.DepthPageTransformer;
import com.galvafen.miao.happy.views.viewpager.FixedSpeedScroller;
import com.galvafen.miao.view.HomeMessageTitleView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.happy.EventSolveBg;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户开心瓶子试验的首页
 */
public class HomeSolveWorryFragmentTwo extends BaseFragment implements IHomeSolveWorryContactTwo.IHomeSolveWorryView {


    private static final long DEFAULT_ANIM_DURATION = 400;
    /**
     * Built in initData rather than passed through setPresenter, so every listener and callback
     * that uses it relies on initViews having run first.
     */
    private HomeSolveWorryPresenterTwo presenter;
    private HomeMessageTitleView titleView;
    private CustomViewPager viewPagerSolve;
    /**
     * The one list behind every page: the adapter is given this same instance, and the load, trim
     * and complain paths all change it and then notify the adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private BaseFragmentPagerAdapter mAdapter;
    //缩放动画
    private ScaleAnimation scaleSmall, scaleBig;
    private TextView tvSum;
    /**
     * Set to nowPosition when a drag starts, so that on idle the page the swipe began from can be
     * compared with the page it ended on.
     */
    private int oldPosition = 0;
    private int nowPosition = 0;
    private static final int BOTTOM_MESSAGE_HIGH = 86;
    /**
     * Makes onResume request the first batch of work only once, even though the fragment may be
     * resumed many times.
     */
    private boolean isFistLoad = false;

    public static HomeSolveWorryFragmentTwo newInstance() {
        return newInstance(null);
    }

    public static HomeSolveWorryFragmentTwo newInstance(Bundle bundle) {
        HomeSolveWorryFragmentTwo fragment = new HomeSolveWorryFragmentTwo();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // registering twice.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_home_solve_worry_two;
    }

    @Override
    protected void initViews(View view) {
        titleView = view.findViewById(R.id.title_view);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.red2)
                .titleBar(titleView)
                .init();
        viewPagerSolve = view.findViewById(R.id.vp_solve);
        tvSum = view.findViewById(R.id.tv_sum);
        // The listeners can be added before the presenter exists because their lambdas only read
        // the presenter when they fire.
        addListeners();
        initPager();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads the initial pages with false; later loads come from
        // onPageSelected with true.
        if (!isFistLoad) {
            isFistLoad = true;
            presenter.loadServerWork(false);
        }
    }

    private void initData() {
        presenter = new HomeSolveWorryPresenterTwo(this);
        // Runs right after the presenter is built; the count reloads again when an offline happy
        // publish succeeds.
        presenter.loadLastCount(false);
        presenter.getPersonalCondition();
        //更新在线人数
        presenter.refrushOnLineNumber();
    }

    private void addListeners() {
        titleView.getLeftImage().setOnClickListener(view -> presenter.saveCondition());

        titleView.getFriendImage().setOnClickListener(view -> presenter.bottleLimit());

        viewPagerSolve.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //接近末尾时加载更多数据
            @Override
            public void onPageSelected(int position) {
                nowPosition = position;
                // With 5 fragments, selecting position 3 gives 5 - 3 = 2, so the next batch is
                // requested before the user reaches the end, but only while the view type is 3.
                if ((mFragments.size() - position <= 2) && presenter.getSolveWorryViewType() == 3) {
                    presenter.loadServerWork(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging saves the page the swipe starts from. Idle re-enables swiping and
                // handles the result. Settling disables swiping, so a new drag cannot start before
                // the current page change has finished.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    oldPosition = nowPosition;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    viewPagerSolve.setScrollable(true);

                    // The swipe ended where it began; at position 0 that means the user tried to
                    // go back past the first page, which gets a toast.
                    if (nowPosition == oldPosition) {
                        if (nowPosition == 0) {
                            ToastWrapper.showToast(getString(R.string.happy_worry_can_not_back_work));
                        }
                    } else {//用户手动切换的效果
                        Fragment oldFragment = mFragments.get(oldPosition);
                        if (nowPosition < oldPosition) {//回退的效果
                            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_put_back");
                            if (oldFragment instanceof SolveWorkFragment) {
                                SolveWorkFragment solveWorkFragment = (SolveWorkFragment) oldFragment;
                                // The page being left has its onPause called directly, so it can
                                // stop what it is doing even though it stays alive in the pager.
                                solveWorkFragment.onPause();
                            }
                        } else {//正常情况下往后翻
                            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_look");

                            //移除翻过的空瓶子页
                            if (oldFragment instanceof SolveWorkEmptyFragment) {
                                // A passed empty page is taken out of the list, so swiping back
                                // never returns to it.
                                removeFragment(oldPosition);
                            } else if (oldFragment instanceof SolveWorkFragment) {
                                SolveWorkFragment solveWorkFragment = (SolveWorkFragment) oldFragment;
                                solveWorkFragment.onPause();
                            }

                            //超过十个时移除最前面的
                            if (nowPosition > 10) {
                                removeFragment(0);
                            }
                        }
                    }
                } else {
                    viewPagerSolve.setScrollable(false);
                }
            }
        });
    }


    private void initPager() {
        viewPagerSolve.setScrollable(true);
        // Keeps two pages on each side of the current one alive, so a page that is swiped back to
        // is not rebuilt.
        viewPagerSolve.setOffscreenPageLimit(2);
        viewPagerSolve.setPageTransformer(true, new DepthPageTransformer((float) 0.5, (float) 0.95, DensityUtil.dp2px((float) 12)));
        try {
            // Swaps the ViewPager's private mScroller, by reflection, for a FixedSpeedScroller so
            // each page change takes 200 ms with acceleration. If the field lookup fails, the
            // exception is printed and the default scroller stays.
            Field mField = ViewPager.class
                    .getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(
                    context, new AccelerateInterpolator());
            mScroller.setDuration(200);
            mField.set(viewPagerSolve, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void initShowWorry(List<BottleInfo> bottleInfos) {
        ViewGroup.LayoutParams solveFrameLayoutParams = viewPagerSolve.getLayoutParams();
        // The height is set before the adapter is attached, so the first pages are laid out at the
        // final size.
        solveFrameLayoutParams.height = solveFrameLayoutHeight();
        viewPagerSolve.setLayoutParams(solveFrameLayoutParams);

        if (bottleInfos != null && bottleInfos.size() > 0) {
            //判断是不是空瓶子  进行添加
            for (int i = 0; i < bottleInfos.size(); i++) {
                BottleInfo bottleInfo = bottleInfos.get(i);
                // Each fragment also gets the presenter's twoBottleMap list kept under that
                // bottle's id.
                mFragments.add(updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId())));
            }
        }
        // New pages are added to the existing mFragments without clearing it first; this adapter
        // is what later showWorryData calls notify.
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        viewPagerSolve.setAdapter(mAdapter);
        viewPagerSolve.setVisibility(View.VISIBLE);
        // Uses the 0-to-1 scale so the pager grows from its center when it first appears; the end
        // action does nothing.
        ScaleAnimation anim = initScaleAnim(animation -> {
        }, false);
        viewPagerSolve.startAnimation(anim);
    }

    private int solveFrameLayoutHeight() {
        int actionBarHeight = ImmersionBar.getActionBarHeight(this);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // On a notch screen the notch height replaces the status bar height.
        if (ImmersionBar.hasNotchScreen(this)) {
            statusBarHeight = ImmersionBar.getNotchHeight(this);
        }
        int navigationHeight = Utils.getNavigationBarHeight(getActivity());

        //下面预留的PADDING
        int reMarginBottom = DensityUtil.dp2px(174);
        int viewHeight = DensityUtil.getRealHeight();
        // For example, with a 2340 px screen, a 72 px status bar, a 126 px navigation bar, a 168
        // px action bar and 174 dp = 522 px at density 3, this gives 2340 - 72 - 126 - 168 - 522 =
        // 1452 px.
        return viewHeight - statusBarHeight - navigationHeight - actionBarHeight - reMarginBottom;
    }

    private BaseFragment updateSolveWorkFragment(BottleInfo bottleInfo, List<BottleInfo> bottles) {
        BaseFragment fragment;
        // The checks run in order: an empty bottle gets the empty page first, then a recommended
        // group gets the group page, and anything else gets the normal work page.
        if (presenter.isEmpty(bottleInfo)) {
            fragment = SolveWorkEmptyFragment.newInstance();
        } else if (presenter.isRecommendGroup(bottleInfo)) {
            fragment = GroupSolveFragment.newInstance(bottleInfo);
        } else {
            fragment = SolveWorkFragment.newInstance(bottleInfo, true, bottles);
        }
        return fragment;
    }


    /**
     * 移除指定索引
     *
     * @param position 指定的索引
     */
    private void removeFragment(int position) {
        // An index at or past the end is ignored, so a page already trimmed by another path is not
        // removed twice.
        if (position < mFragments.size()) {
            mFragments.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }


    /*
     * 投诉
     */
    private void showComplainView() {
        // Posting on the pager delays the complain view by 500 ms after the current page has been
        // removed.
        viewPagerSolve.postDelayed(() -> ComplainView.attach(activity).show(null), 500);
    }


    @Override
    public void showCondition(ConditionInfo conditionInfo) {
        // Skipped when the view has not been created yet. The icon URL is converted first, and the
        // default avatar is shown if loading fails.
        if (titleView != null) {
            String url = AliOssTokenInfo.transferUrl(conditionInfo.getIconUrl());
            GlideApp.with(activity).load(url).circleCrop().error(R.drawable.icon_default_avatar_title).into(titleView.getLeftImage());
        }
    }


    @Override
    public void updateLastCount(int count) {
    }

    @Override
    public void setOnLineNumber(int count) {
        // The count fills the formatted online-number string.
        tvSum.setText(RWrapper.getString(R.string.happy_online_number, count));
    }

    @Override
    public void showWorryData(List<BottleInfo> bottleInfos) {
        if (bottleInfos != null && bottleInfos.size() > 0) {
            //判断是不是空瓶子  进行添加
            for (int i = 0; i < bottleInfos.size(); i++) {
                BottleInfo bottleInfo = bottleInfos.get(i);
                mFragments.add(updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId())));
            }
        }
        // Needs the adapter made by initShowWorry, so this call must come after the first
        // initWorryData.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initWorryData(List<BottleInfo> bottleInfos) {
        initShowWorry(bottleInfos);
    }


    @Override
    public void setPresenter(@NonNull IHomeSolveWorryContactTwo.IHomeSolveWorryPresenter presenter) {

    }

    /**
     * Both animations are built only once and then cached, and the listener is attached only at
     * that moment. Because of that, the endAction from the first call is the one that runs for
     * every later call. The call returns the shrink or the grow animation depending on isSmall.
     */
    private ScaleAnimation initScaleAnim(OnNextAction<Animation> endAction, boolean isSmall) {
        Animation.AnimationListener listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ActionUtils.next(endAction, animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        if (scaleSmall == null) {
            //1.0f表示无缩放，0.0f表示缩放到无， pivot 就是缩放中心  一半一半 中间位置
            scaleSmall = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleSmall.setDuration(DEFAULT_ANIM_DURATION);//动画的持续时间
            scaleSmall.setAnimationListener(listener);
        }
        if (scaleBig == null) {
            //1.0f表示无缩放，0.0f表示缩放到无， pivot 就是缩放中心  一半一半 中间位置
            scaleBig = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleBig.setDuration(DEFAULT_ANIM_DURATION);//动画的持续时间
            scaleBig.setAnimationListener(listener);
        }

        return isSmall ? scaleSmall : scaleBig;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess eventOfflineOperateSuccess) {
        // Only a successful offline happy publish refreshes the remaining count; other offline
        // types are ignored.
        if (eventOfflineOperateSuccess.type == MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH) {
            presenter.loadLastCount(false);
        }
    }

    /**
     * 按事件的透明度反向设置页面透明度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSolveBg eventAlpha) {
        if (eventAlpha != null) {
            // For example, an event alpha of 0.3 sets the pager to 0.7. An event alpha of 0.6
            // gives 0.4, which is outside 0.5 to 1.0, so the pager keeps its previous alpha.
            float alpha = 1.0f - eventAlpha.getAlpha();
            if (alpha >= 0.5 && alpha <= 1.0f) {
                viewPagerSolve.setAlpha(alpha);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // After a successful complaint from a work page, that page is removed from the pager,
            // and then the complain view is shown.
            if (requestCode == SolveWorkFragment.REQUEST_CODE_COMPLAIN) {
                removeFragment(viewPagerSolve.getCurrentItem());
                showComplainView();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is cleaned up before unregistering, and both happen after the view
        // hierarchy is gone.
        presenter.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
