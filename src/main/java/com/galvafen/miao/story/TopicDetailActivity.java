/*
 * Shows one topic: a header view with a two-tab pager of hot and new circle lists, a collapsing
 * app bar that toggles the toolbar and centre title, a share button and a publish button. The
 * activity starts from a TopicInfo passed in the intent, which may carry only an id. It builds the
 * fragments before the pager adapter that reads them, then loads the full topic from the circle
 * API and redraws the header and title with it. It stays registered on the default EventBus from
 * creation to destruction, bumping the shown story count when a locally added work names this
 * topic and posting the app bar's scroll fraction for other listeners.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalvovio.im.voice.manager.IMManager;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleListFragment;
import com.galvafen.miao.circle.list.TopicCircleListPresenter;
import com.galvafen.miao.circle.list.TopicNewCircleListPresenter;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.util.ThirdShareUtil;
import com.galvafen.miao.view.StoryScrollTitleView;
import com.galvafen.miao.view.TopicContentView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.CustomViewPager;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventStoryHomeFraction;
import com.galvafen.mini.info.circle.CircleTopicInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseFloatActivity {

    /**
     * Intent extra key for a serializable TopicInfo; onCreate shows a data error toast and
     * finishes when it is absent.
     */
    public static final String TOPIC_INFO = "topic_info";

    private ImageView imvPublish;

    private TopicContentView topicContentView;

    private SlidingTabLayout tabLayout;

    private CustomViewPager viewPager;

    /**
     * Filled by initFragment before initTab builds the adapter, whose count and items come
     * straight from this list; index 0 is hot and index 1 is new, matching mTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles indexed by pager position; getPageTitle indexes this array directly, so it must
     * keep the same length and order as fragments.
     */
    private final String[] mTitles = {
            RWrapper.getString(R.string.circle_topic_hot),
            RWrapper.getString(R.string.circle_topic_new)
    };

    private AppBarLayout appBarLayout;

    public StoryScrollTitleView titleView;

    private Toolbar toolbar;

    /**
     * Starts as the intent extra and is replaced by the server copy once loadTopicDetail succeeds;
     * share, publish and the event handler read whichever object is current at that moment.
     */
    private TopicInfo topicInfo;

    public static void jump(Activity activity, TopicInfo topicInfo) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra(TopicDetailActivity.TOPIC_INFO, topicInfo);
        activity.startActivity(intent);
    }

    /**
     * Builds a TopicInfo holding only the id, so the header stays empty until loadTopicDetail
     * fills it. The IM manager's application is used when set, otherwise the activity's
     * application, and starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void jumpInstance(Activity activity, long id) {
        Context context = IMManager.getInstance().application == null ? activity.getApplication() : IMManager.getInstance().application;
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setId(id);
        intent.putExtra(TopicDetailActivity.TOPIC_INFO, topicInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before the null check, so even when the activity finishes at once,
        // onDestroy still has a matching unregister.
        EventBus.getDefault().register(this);
        topicInfo = (TopicInfo) getIntent().getSerializableExtra(TOPIC_INFO);
        super.onCreate(savedInstanceState);
        if (topicInfo == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        } else {
            setContentView(R.layout.activity_topic_detail);
            imvPublish = findViewById(R.id.imv_publish);
            topicContentView = findViewById(R.id.view_topic_head_vew);
            titleView = findViewById(R.id.titleView);
            // The tab strip belongs to the header view, so topicContentView must be found before
            // tabLayout is taken from it.
            tabLayout = topicContentView.getTabLayout();
            topicContentView.setTabVisibility(View.VISIBLE);
            viewPager = findViewById(R.id.view_pager);
            appBarLayout = findViewById(R.id.appbar_layout);
            toolbar = findViewById(R.id.toolbar);
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .navigationBarWithKitkatEnable(true)
                    .navigationBarColor(R.color.gray_bg)
                    .statusBarDarkFont(true)
                    .titleBar(titleView)
                    .statusBarColor(R.color
                            .white)
                    .init();

            String name = topicInfo != null && !TextUtils.isEmpty(topicInfo.getName()) ? topicInfo.getName() : "";
            titleView.setCenterTitle(RWrapper.getString(R.string.circle_topic_tag, name));
            // The title text stays hidden until the app bar has collapsed past 20 percent; see
            // initEvent.
            titleView.getCenterView().setVisibility(View.GONE);
            titleView.setLeftImg(RWrapper.getDrawable(R.drawable.icon_back));
            ((TextView) titleView.getRightView()).setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.topic_share), null, null, null);
            ((TextView) titleView.getRightView()).setText(RWrapper.getString(R.string.share_topic));

            // initFragment must run first because it fills the list the adapter reads in initTab.
            initFragment();
            initTab();
            initEvent();
            loadTopicDetail(topicInfo.getId());
            // The listener reads topicInfo at click time, so after loading it shares the server
            // data; a null or empty name or description becomes an empty string.
            titleView.setOnRightClickListener(v -> {
                String shareTitle = TextUtils.isEmpty(topicInfo.getName()) ? "" : topicInfo.getName();
                String desc = TextUtils.isEmpty(topicInfo.getDesc()) ? "" : topicInfo.getDesc();
                ThirdShareUtil.getInstance().openShare(this, AliOssTokenInfo.transferUrl(topicInfo.getLogo()), shareTitle, desc, topicInfo.getId());
            });
        }
    }

    private void initEvent() {
        imvPublish.setOnClickListener(v -> openPublish());
        titleView.setOnLeftClickListener(v -> {
            finish();
        });
        // scroll is the collapsed fraction, 0 when fully expanded and 1 when fully collapsed. For
        // example, an offset of -150 with a range of 300 gives 0.5, which leaves both the toolbar
        // and the centre title visible. At 0.9 or more the toolbar hides, and at 0.2 or less the
        // centre title hides.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // 偏移的 百分比
            float scroll = (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            if (scroll >= 0.9) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }

            if (scroll >= 0.0F && scroll <= 0.2) {
                titleView.getCenterView().setVisibility(View.GONE);
            } else {
                titleView.getCenterView().setVisibility(View.VISIBLE);
            }
            // Every offset change posts the fraction on the default bus for any subscriber.
            EventBus.getDefault().post(new EventStoryHomeFraction(scroll));
        });
    }

    private void initTab() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; the other page stops at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public void finishUpdate(@NonNull ViewGroup container) {
                // Exceptions from committing the pending fragment transaction are caught and
                // printed rather than propagated to the caller.
                try {
                    super.finishUpdate(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        tabLayout.setViewPager(viewPager);
        // Starts on the hot tab; a tab click moves the pager to that position, and reselecting a
        // tab does nothing.
        tabLayout.setCurrentTab(0);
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

    /**
     * Both lists use the same fragment class; the presenter attached to each, keyed by the topic
     * id, decides which feed that fragment loads.
     */
    private void initFragment() {
        CircleListFragment hotFragment = new CircleListFragment(null);
        TopicCircleListPresenter hotPresenter = new TopicCircleListPresenter(hotFragment, topicInfo.getId());
        hotFragment.setPresenter(hotPresenter);

        CircleListFragment newFragment = new CircleListFragment(null);
        TopicNewCircleListPresenter newPresenter = new TopicNewCircleListPresenter(newFragment, topicInfo.getId());
        newFragment.setPresenter(newPresenter);

        fragments.add(hotFragment);
        fragments.add(newFragment);
    }

    @Override
    protected View titleView() {
        return null;
    }

    @Override
    protected boolean isEnableImmersionBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 手动分发给子fragment的onActivityResult
        List<Fragment> childFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : childFragments) {
            // Every fragment the support manager holds receives every result, whatever the request
            // code, so each fragment must filter by its own request codes.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void openPublish() {
        QuickPublishHelper.publishCircle(this, topicInfo);
    }

    /**
     * 加载话题详情
     */
    private void loadTopicDetail(Long id) {
        // On a response with content, topicInfo is replaced wholesale and the header and title are
        // redrawn. Otherwise the intent copy stays in place, and failures are only logged.
        Api.load(Api.api(ICircleApi.class).topicDetail(id), response -> {
            if (BaseResponse.checkContent(response)) {
                topicInfo = response.getContent();
                if (topicContentView != null) {
                    topicContentView.showData(topicInfo, 0, this);
                }
                String name = topicInfo != null && !TextUtils.isEmpty(topicInfo.getName()) ? topicInfo.getName() : "";
                titleView.setCenterTitle(RWrapper.getString(R.string.circle_topic_tag, name));
            }
        }, response -> {
        }, (code, msg) -> LogWrapper.e(TAG, msg));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalCircleWorkInfo event) {
        CircleWorkInfo workInfo = event.workInfo;
        if (event.workInfo == null || workInfo.getTopics() == null || workInfo.getTopics().isEmpty()) {
            return;
        }
        // The loop returns at the first topic whose id matches, so a work listing this topic twice
        // still adds one. For example, a story count of 4 becomes 5, and a null count is treated
        // as 0 and becomes 1.
        for (int i = 0; i < workInfo.getTopics().size(); i++) {
            CircleTopicInfo circleTopicInfo = workInfo.getTopics().get(i);
            if (circleTopicInfo == null || topicInfo == null) {
                continue;
            }
            if (Objects.equals(topicInfo.getId(), circleTopicInfo.getId())) {
                //存在，修改状态跳出
                int num = topicInfo.getStoryCount() != null ? topicInfo.getStoryCount() : 0;
                topicInfo.setStoryCount(num + 1);
                topicContentView.showData(topicInfo, 0,this);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made at the start of onCreate.
        EventBus.getDefault().unregister(this);
    }
}
