/*
 * Home tab fragment that hosts the message list as a child fragment under a title bar. The bar
 * shows network state, an online count and a condition icon. initViews creates the presenter once,
 * binds the views and wires the publish button and friend icon. From onCreateView to onDestroyView
 * the fragment receives EventBus events that restyle the message frame and refresh the condition
 * icon. The online count is requested through a WeakHandler loop that queues itself every five
 * minutes.
 */
package com.galvafen.miao.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.galvafen.miao.NetWorkManager;
import com.galvafen.miao.R;
import com.galvafen.miao.event.UpdateNavMsgBgEb;
import com.galvafen.miao.friend.FriendListActivity;
import com.galvafen.miao.homepage.message.NavMessageFragment;
import com.galvafen.miao.view.HomeMessageTitleView;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.api.business.bottle.HappyOnlineInfo;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.event.common.EventStateConditionUpdate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavHomeFragment extends BaseFragment implements INavHomeContact.INavHomeView {

    private FrameLayout messageFrameLayout;
    private HomeMessageTitleView titleView;

    private NavHomePresenter presenter;
    private ImageView imvPublish;
    /**
     * Ensures the network listener is added only once per fragment instance, even if initViews
     * runs again.
     */
    private boolean netChangeActionAdded;
    /**
     * 1000 * 60 * 5 = 300000 ms, the five-minute gap between online count requests.
     */
    private int REFRUSH_ONLINE_NUMBER_TIME = 1000 * 60 * 5;

    public static NavHomeFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are set only when a bundle is given, so newInstance() leaves the fragment without
     * one.
     */
    public static NavHomeFragment newInstance(Bundle args) {
        NavHomeFragment fragment = new NavHomeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; EventBus throws if the same
        // subscriber is registered twice, so both must stay paired.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_nav_home;
    }

    @Override
    protected void initViews(View rootView) {
        // The presenter survives view recreation, so it is built only the first time.
        if (presenter == null) {
            presenter = new NavHomePresenter(this);
        }
        titleView = (HomeMessageTitleView) rootView.findViewById(R.id.title_view);
        titleView.getFriendImage().setVisibility(View.VISIBLE);
        ImmersionBar.with(this).navigationBarWithKitkatEnable(true).navigationBarColor(R.color.gray_bg).statusBarDarkFont(true).titleBar(titleView).init();
        messageFrameLayout = (FrameLayout) rootView.findViewById(R.id.message_frame);
        // commitNowAllowingStateLoss adds the message fragment synchronously, so it exists as soon
        // as initViews returns.
        getChildFragmentManager().beginTransaction().replace(R.id.message_frame, NavMessageFragment.newInstance()).commitNowAllowingStateLoss();
        imvPublish = (ImageView) rootView.findViewById(R.id.imv_publish);
        imvPublish.setOnClickListener(v -> presenter.openPublish());
        imvPublish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.openCamera();
                // Returning true consumes the long press, so a normal click does not also open
                // publish.
                return true;
            }
        });
        titleView.getFriendImage().setOnClickListener(v -> ActWrapper.startActivity(getActivity(), FriendListActivity.class));
        if (!netChangeActionAdded) {
            netChangeActionAdded = true;
            // The lambda reads the titleView field when it runs, so it updates the view bound by
            // the latest initViews.
            NetWorkManager.getInstance().addNetChangeAction(connected -> titleView.getTvNetError().setVisibility(connected ? View.GONE : View.VISIBLE));
        }
        showCondition();
    }

    /**
     * Left empty: the presenter is created in initViews instead.
     */
    @Override
    public void setPresenter(@NonNull INavHomeContact.INavHomePresenter presenter) {

    }

    public void setOnLineNumber(int lineNumber) {
        titleView.getTvNum().setText(RWrapper.getString(R.string.happy_online_number, lineNumber));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to every child fragment, so the message list receives results for
        // requests it started.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateNavMsgBgEb event) {
        // The event's flag picks between the gray and the white rounded background.
        messageFrameLayout.setBackground(RWrapper.getDrawable(event.isHaveTopping ? R.drawable.shape_gray2_round16_top : R.drawable.shape_white_round16_top));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the class name as the page name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStateConditionUpdate event) {
        showCondition();
    }

    public void showCondition() {
        // Does nothing until the title view is bound.
        if (titleView != null) {
            String nowCondition = PreWrapper.getString(NowConditionService.getInstance().SP_NOW_CONDITION_KEY, NowConditionService.getInstance().SP_NOW_CONDITION_KEY);
            // The left icon switches on whether the stored condition string contains the literal
            // marker.
            if (nowCondition.contains("zibi")) {
                titleView.getLeftImage().setImageDrawable(RWrapper.getDrawable(R.drawable.offline_icon));
            } else {
                titleView.getLeftImage().setImageDrawable(RWrapper.getDrawable(R.drawable.inline_icon));
            }
        }
    }

    /**
     * Any message triggers a refresh, which in turn queues the next message, forming the polling
     * loop.
     */
    WeakHandler refrushOnLineNumberHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refrushOnLineNumber();
        }
    };

    public void refrushOnLineNumber() {
        // Only a successful response with content updates the count; loading and storage callbacks
        // are null and failures are ignored.
        Api.load(getActivity(), Api.api(IBottleApi.class).getOnLineNumber(),
                null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        HappyOnlineInfo info = response.getContent();
                        setOnLineNumber(info.getCount());
                    }
                },
                null, (status, message) -> {
                });
        // The next request is queued whatever the outcome of this one, so once started the count
        // is fetched every five minutes.
        refrushOnLineNumberHandler.sendEmptyMessageDelayed(0, REFRUSH_ONLINE_NUMBER_TIME);
    }
}
