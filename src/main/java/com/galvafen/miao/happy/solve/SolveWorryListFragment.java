/*
 * Shows a scrolling list of worry bottles inside a state layout that switches between loading,
 * empty, error and content views, with a card flip to a closing-time view. initViews finds the
 * views, sizes the content area, builds the adapter and creates the SolveWorryListController,
 * which is given this fragment; the public methods such as showData, showError, setRefreshing,
 * flipCard and showCloseEndTime are how the list and state views get updated. EventBus handlers,
 * registered in onCreateView and unregistered in onDestroyView, change item flags, remove items or
 * pass newly published bottles to the controller. Complaint screens are opened for a result, and a
 * successful result removes the reported item or group from the list.
 */
package com.galvafen.miao.happy.solve;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.ns.yc.ycstatelib.StateLayoutManager;
import com.galvafen.miao.NetWorkManager;
import com.galvafen.miao.R;
import com.galvafen.miao.friend.FriendListActivity;
import com.galvafen.miao.happy.BottleListItem;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.happy.views.SolveWorryClosingView;
import com.galvafen.miao.publish.EventPublishSolve;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.view.HomeMessageTitleView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.api.business.account.NowConditionService;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.event.common.EventStateConditionUpdate;
import com.galvafen.mini.event.happy.EventBottleComplain;
import com.galvafen.mini.event.happy.EventMessageStatus;
import com.galvafen.mini.event.happy.EventSolveReplyStatus;
import com.galvafen.mini.event.happy.EventSolveToBottom;
import com.galvafen.mini.info.bottle.BottleListInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SolveWorryListFragment extends BaseFragment {

    private static final int BOTTOM_MESSAGE_HIGH = 86;
    /**
     * Request code for a complaint about a single bottle by a user who is not flagged as police;
     * onActivityResult treats it like the police code and removes the item by id.
     */
    public static final int REQUEST_CODE_COMPLAIN = 21;
    private HomeMessageTitleView titleView;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private SolveWorryListAdapter solveWorryListAdapter;
    private SolveWorryListController worryListController;
    private TextView tvSum, tvToBottom;
    private ConstraintLayout clContent;
    private SolveWorryClosingView solveWorryClosingView;
    private AnimatorSet mRightOutAnimatorSet;
    private AnimatorSet mLeftInAnimatorSet;
    /**
     * Duration in milliseconds shared by both scale animations built in initScaleAnim.
     */
    private static final long DEFAULT_ANIM_DURATION = 400;

    /**
     * Created lazily on the first initScaleAnim call and reused afterwards.
     */
    private ScaleAnimation scaleBig;
    private ScaleAnimation scaleSmall;
    private boolean isFistLoad = false;
    /**
     * Keeps the network-change action from being registered more than once if addListeners runs
     * again on this instance.
     */
    private boolean netChangeActionAdded;
    /**
     * Last visible adapter position, updated on every scroll; toBottom uses it to judge how far
     * the end of the list is.
     */
    private int adapterNowPos = 0;
    /**
     * The bottle whose report screen was last opened; onActivityResult uses its id or group id to
     * know what to remove once the complaint succeeds.
     */
    private BottleListInfo complainBottleInfo = null;
    public static SolveWorryListFragment newInstance() {
        SolveWorryListFragment fragment = new SolveWorryListFragment();
        return fragment;
    }

    private StateLayoutManager statusLayoutManager;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_solve_worry_list;
    }

    @Override
    protected void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.title_view);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .titleBar(titleView)
                .init();
        initStatusLayout(rootView);
        tvSum = rootView.findViewById(R.id.tv_sum);
        tvToBottom = rootView.findViewById(R.id.tv_to_bottom);
        FrameLayout flContent = rootView.findViewById(R.id.ll_content);
        clContent = rootView.findViewById(R.id.cl_content);
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        solveWorryClosingView = rootView.findViewById(R.id.v_solve_closing_time);
        recyclerView = rootView.findViewById(R.id.rv_solve);
        // The content frame gets a computed height rather than the layout's, so the list area fits
        // between the bars and the reserved space below it.
        ViewGroup.LayoutParams solveFrameLayoutParams = flContent.getLayoutParams();
        solveFrameLayoutParams.height = solveFrameLayoutHeight();
        flContent.setLayoutParams(solveFrameLayoutParams);
        solveWorryListAdapter = new SolveWorryListAdapter();
        // Prefetch is off and the item animator is cleared, so inserts and full refreshes redraw
        // at once without default item animations.
        NoBugLinearLayoutManager layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(solveWorryListAdapter);
        titleView.getFriendImage().setVisibility(View.VISIBLE);
        // Order matters: the animators must exist before flipCard runs, and initData creates the
        // controller that the listeners and onResume call into.
        setAnimators();
        setCameraDistance();
        initData();
        addListeners();
        initShowWorry();
    }

    protected void initStatusLayout(View view) {
        // The retry and network listeners only switch back to the loading view; they do not
        // request data themselves.
        statusLayoutManager = StateLayoutManager.newBuilder(context, false)
                .contentView(R.layout.view_solve_worry_list)
                .emptyDataView(R.layout.view_empty)
                .emptyDataIconImageId(R.id.imv_empty)
                .emptyDataTextTipId(R.id.tv_empty)
                .errorView(R.layout.view_miao_error)
                .errorTextTipId(R.id.tv_error_message)
                .loadingView(R.layout.view_miao_loading)
                .onRetryListener(() -> {
                    statusLayoutManager.showLoading();
                })
                .onNetworkListener(() -> {
                    statusLayoutManager.showLoading();
                })
                .build();
        FrameLayout flStateView = view.findViewById(R.id.fl_state_view);
        View statusLayoutView = statusLayoutManager.getRootLayout();
        // The state layout is added inside fl_state_view with a rounded gray background so each
        // state view shares the same frame.
        statusLayoutView.setBackgroundResource(R.drawable.shape_gray_round16);
        flStateView.addView(statusLayoutView);
    }

    private void setAnimators() {
        mRightOutAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_right_out);
        mLeftInAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_left_in);
    }

    private void setCameraDistance() {
        // The camera distance scales with density, e.g. density 3 gives 16000 * 3 = 48000, which
        // keeps the 3D rotation from the flip animators from stretching the views too much.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        clContent.setCameraDistance(scale);
        solveWorryClosingView.setCameraDistance(scale);
    }

    /**
     * With true, the list card rotates out and the closing view rotates in with its animation
     * started; with false, the roles swap. The two AnimatorSets are shared, so their targets are
     * reassigned on every call.
     */
    public void flipCard(boolean mIsShowBack) {
        if (mIsShowBack) {
            mRightOutAnimatorSet.setTarget(clContent);
            solveWorryClosingView.startApng();
            mLeftInAnimatorSet.setTarget(solveWorryClosingView);
        } else {
            mRightOutAnimatorSet.setTarget(solveWorryClosingView);
            mLeftInAnimatorSet.setTarget(clContent);
        }
        // The listener from an earlier call is removed before a new one is added to the shared
        // AnimatorSet; after the flip back, the animation of the closing view is reset.
        mRightOutAnimatorSet.removeAllListeners();
        mRightOutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mIsShowBack) {
                    solveWorryClosingView.resetApng();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both sets start together, so the outgoing and incoming cards animate at the same time,
        // with timing from the animator resources.
        mRightOutAnimatorSet.start();
        mLeftInAnimatorSet.start();

    }

    public void showCloseEndTime(long time, String endTime) {
        solveWorryClosingView.showData(time, endTime);
    }

    @Override
    public void onResume() {
        // The count restarts only when the controller reports the bottom state, while the
        // close-time countdown restarts on every resume; onUserInvisible pauses the controller
        // again.
        super.onResume();
        if (!isFistLoad) {
            isFistLoad = true;
        }
        if (worryListController.isBottom()) {
            worryListController.startCount();
        }
        worryListController.startCloseTime();

    }
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        worryListController.onPause();
    }

    private void addListeners() {
        // A pull to refresh requests data only while the list is open; when it is closed, nothing
        // is requested.
        refreshLayout.setOnRefreshListener(() -> {
            if (!worryListController.getIsClosed()) {
                worryListController.bottleFlow(true);
            }
        });
        titleView.getFriendImage().setOnClickListener(v -> {
            ActWrapper.startActivity(getActivity(), FriendListActivity.class);
        });
        solveWorryListAdapter.setOnNextAction(bottleListItem -> {
            // Clicks are ignored for a null item, while the list is closed, or when the item type
            // is 11.
            if (bottleListItem != null && !worryListController.getIsClosed() && bottleListItem.getItemType() != 11) {
                worryListController.startItemAction(bottleListItem.getBottleListInfo());
            }
        });
        solveWorryListAdapter.setOnReportAction(bottleListInfo -> {
            if (bottleListInfo != null && !worryListController.getIsClosed()) {
                complainBottleInfo = bottleListInfo;
                // Talk type 2 opens a group complaint keyed by the group id; otherwise the report
                // screen depends on getUserPolice, where Objects.equals sends a null value down
                // the ordinary path with REQUEST_CODE_COMPLAIN.
                if (Objects.equals(2, bottleListInfo.getTalkType())) {
                    ComplainActivity.enterGroup(activity,
                            complainBottleInfo.getGroupInfo().getGroupId(), null, null, null, MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP);
                } else {
                    Integer isPolice = UserInfoManager.getInstance().getUserPolice();
                    if (Objects.equals(isPolice, 1)) {
                        ComplainActivity.enterBottleByPolice(activity, bottleListInfo.getId(), MiaoConfig.REQUEST_CODE_COMPLAIN_BY_POLICE);
                    } else {
                        ComplainActivity.enterBottle(activity, bottleListInfo.getId(), REQUEST_CODE_COMPLAIN);
                    }
                }
            }
        });
        solveWorryListAdapter.setOnUserAction(bottleListInfo -> {
            if (bottleListInfo != null && !worryListController.getIsClosed()) {
                // Push type 2 or talk type 2 opens the circle user's list; push type 1 opens a
                // chat unless the item belongs to the current user; any other combination does
                // nothing.
                if (Objects.equals(bottleListInfo.getPushType(), 2)
                        || Objects.equals(bottleListInfo.getTalkType(), 2)) {
                    worryListController.startCircleUserWorkListActivity(bottleListInfo);
                } else if (Objects.equals(bottleListInfo.getPushType(), 1)) {
                    if (!Objects.equals(UserInfoManager.getInstance().userId(), bottleListInfo.getUserId())) {
                        worryListController.startChatActivity(bottleListInfo);
                    }
                }
            }
        });
        tvToBottom.setOnClickListener(v -> {
            toBottom();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                adapterNowPos = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Whenever the first item is visible during a scroll callback, another head load
                // is requested from the controller while the list is open.
                if (firstVisibleItem == 0 && !worryListController.getIsClosed()) {
                    worryListController.bottleFlow(true);
                }
                // Once the last item is fully visible, the jump-to-bottom label is hidden.
                if (lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1) {
                    tvToBottom.setVisibility(View.GONE);
                }
            }
        });
        if (!netChangeActionAdded) {
            netChangeActionAdded = true;
            NetWorkManager.getInstance().addNetChangeAction((isConnected) -> {
                // On disconnect, showError switches to the error view only if the list is empty;
                // the title's error label follows the connection state either way.
                if (!isConnected) {
                    showError();
                }
                titleView.getTvNetError().setVisibility(isConnected ? View.GONE : View.VISIBLE);
            });
        }
    }

    private void initData() {
        // The controller is created with this fragment before its date and online-number setup
        // runs, and the status icon is set from stored state.
        worryListController = new SolveWorryListController(this);
        worryListController.initDate();
        worryListController.refrushOnLineNumber();
        showCondition();
    }


    /**
     * Subtracts the status bar (the notch height on notched screens), the navigation bar, the
     * action bar and 174dp from the real screen height. For example, 2400 real px, status 80,
     * navigation 130, action bar 168 and 174dp at density 3 (522 px) give 2400 - 80 - 130 - 168 -
     * 522 = 1500.
     */
    private int solveFrameLayoutHeight() {
        int actionBarHeight = ImmersionBar.getActionBarHeight(this);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        if (ImmersionBar.hasNotchScreen(this)) {
            statusBarHeight = ImmersionBar.getNotchHeight(this);
        }
        return DensityUtil.getRealHeight() - statusBarHeight - Utils.getNavigationBarHeight(getActivity()) - actionBarHeight - DensityUtil.dp2px(174);
    }

    public void showCondition() {
        // Before initViews the title view is null, so the call is skipped. The stored condition
        // string is read with the key itself as its default, and a value containing "zibi" selects
        // the offline icon; anything else selects the inline icon.
        if (titleView != null) {
            if (PreWrapper.getString(NowConditionService.getInstance().SP_NOW_CONDITION_KEY,
                    NowConditionService.getInstance().SP_NOW_CONDITION_KEY).contains("zibi")) {
                titleView.getLeftImage().setImageDrawable(RWrapper.getDrawable(R.drawable.offline_icon));
            } else {
                titleView.getLeftImage().setImageDrawable(RWrapper.getDrawable(R.drawable.inline_icon));
            }
        }

    }
    public void setOnLineNumber(int lineNumber) {
        // The count is formatted into the happy_online_number string resource.
        tvSum.setText(RWrapper.getString(R.string.happy_online_number, lineNumber));
    }

    public void initShowWorry() {
        // Gives the card the same computed height as the content frame, so the card and its
        // closing view match in size when flipped.
        ViewGroup.LayoutParams solveFrameLayoutParams = clContent.getLayoutParams();
        solveFrameLayoutParams.height = solveFrameLayoutHeight();
        clContent.setLayoutParams(solveFrameLayoutParams);
        clContent.setVisibility(View.VISIBLE);

    }


    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }


    public void showLoading() {
        // Loading, error and empty views replace the list only while the adapter holds no items,
        // so items already shown stay visible when a later load fails.
        if (isFistAdd()) {
            statusLayoutManager.showLoading();
        }
    }

    public void showError() {
        if (isFistAdd()) {
            statusLayoutManager.showError(R.drawable.icon_common_empty, RWrapper.getString(R.string.api_net_error));
        }
    }

    public void showData(boolean isRefresh, @NonNull List<BottleListItem> list) {
        // A refresh inserts the batch at the top. Otherwise the batch is appended, and isFistAdd
        // is checked after the append, so it is true only when the list is still empty.
        if (isRefresh) {
            addHeadData(list);
        } else {
            getAdapter().getData().addAll(list);
            if (isFistAdd()) {
                toBottom();
            } else {
                //canScrollVertically(1) true 为还可以向上滑动
                if (recyclerView.canScrollVertically(1)) {
                    tvToBottom.setVisibility(View.VISIBLE);
                } else {
                    toBottom();
                }
            }
            solveWorryListAdapter.notifyDataSetChanged();
        }
        // Runs after both paths so the state layout switches to content, or to the empty view when
        // no items remain.
        setViewContent();
    }

    private void setViewContent() {
        // The list view shows as soon as the adapter holds at least one item; otherwise the empty
        // view is shown.
        if (getAdapter().getData() != null && getAdapter().getData().size() != 0) {
            statusLayoutManager.showContent();
        } else {
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(R.string.view_no_data_hint));
        }
    }


    public void showEmptyData() {
        if (isFistAdd()) {
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(R.string.view_no_data_hint));

        }
    }

    /**
     * The inserted count is the new size minus the old one, e.g. 10 items plus a batch of 5 gives
     * 15 - 10 = 5 rows inserted at position 0.
     */
    private void addHeadData(@NonNull List<BottleListItem> list) {
        int upDataSize = getAdapter().getData().size();
        getAdapter().getData().addAll(0, list);
        solveWorryListAdapter.notifyItemRangeInserted(0, getAdapter().getData().size() - upDataSize);
    }


    private boolean isFistAdd() {
        // Empty adapter data is the condition for every state switch that should only happen
        // before any item is shown.
        return getAdapter().getData().size() == 0;
    }

    private void toBottom() {
        if (recyclerView != null && solveWorryListAdapter != null) {
            // The 50 ms delay lets the adapter change reach the layout first. At least two items
            // are needed. When the last item is 5 or more positions past the last visible one, the
            // list jumps to two before the end and then smooth-scrolls the rest; e.g. last index
            // 29 and last visible 10 give 19 >= 5, a jump to 27, then a smooth scroll to 29.
            recyclerView.postDelayed(() -> {
                final int position = solveWorryListAdapter.getData().size() - 1;
                if (position > 0) {
                    tvToBottom.setVisibility(View.GONE);
                    if (position - adapterNowPos >= 5) {
                        if (position - 2 > 0) {
                            recyclerView.scrollToPosition(position - 2);
                        }
                    }
                    recyclerView.postDelayed(() -> {
                        recyclerView.smoothScrollToPosition(position);
                    }, 50);
                }
            }, 50);
        }
    }

    public SolveWorryListAdapter getAdapter() {
        return solveWorryListAdapter;
    }

    /**
     * Both animations scale around their center and are built once; the listener is attached only
     * when they are created, so later calls get the existing instances with the endAction from the
     * first call.
     */
    private ScaleAnimation initScaleAnim(OnNextAction<Animation> endAction, boolean isSmall) {
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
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
            scaleSmall = new ScaleAnimation(1.f, 0.f, 1.f, 0.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleSmall.setDuration(DEFAULT_ANIM_DURATION);
            scaleSmall.setAnimationListener(animationListener);
        }
        if (scaleBig == null) {
            scaleBig = new ScaleAnimation(0.f, 1.f, 0.f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleBig.setDuration(DEFAULT_ANIM_DURATION);
            scaleBig.setAnimationListener(animationListener);
        }
        return isSmall ? scaleSmall : scaleBig;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageStatus event) {
        if (event != null) {
            worryListController.setBottom(event.isBottom());
            LogWrapper.e("===>", "===isBottom====" + worryListController.isBottom());
            if (event.isBottom()) {
                worryListController.startCount();
            } else {
                worryListController.dispose();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSolveToBottom event) {
        if (event != null && recyclerView != null && solveWorryListAdapter != null) {
            recyclerView.postDelayed(() -> {
                if (tvToBottom.getVisibility()==View.VISIBLE) {
                    final int position = solveWorryListAdapter.getData().size() - 1;
                    if (position > 0) {
                        tvToBottom.setVisibility(View.GONE);
                        recyclerView.scrollToPosition(position);
                    }
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPublishSolve event) {
        if (event != null && event.getPublishBean() != null) {
            PublishBean publishBean = event.getPublishBean();
            BottleListInfo bottleListInfo = new BottleListInfo();
            SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
            if (simpleUserInfo != null) {
                bottleListInfo.setUserId(simpleUserInfo.getUserId());
                bottleListInfo.setNickName(simpleUserInfo.getNickName());
                bottleListInfo.setStarFlag(simpleUserInfo.getStarFlag());
                bottleListInfo.setCreateTime(System.currentTimeMillis());
                bottleListInfo.setEndTime(System.currentTimeMillis());
                bottleListInfo.setPhoto(simpleUserInfo.getPhoto());
                bottleListInfo.setTitle(publishBean.content);
                bottleListInfo.setPushType(publishBean.pushType);
                bottleListInfo.setTalkType(publishBean.chatType);
                bottleListInfo.setLocalData(true);
                bottleListInfo.setId(publishBean.id);
                BottleListItem bottleListItem = new BottleListItem(bottleListInfo);
                worryListController.addPublishBottle(bottleListItem);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleCleanCircleEvent event) {
        if (event != null) {
            if(event.userIds != null && event.userIds.size() > 0){
                if(solveWorryListAdapter.getData()==null) {
                 return;
                }
                Long userId = event.userIds.get(0).getUserId();
                int size = solveWorryListAdapter.getData().size();
                boolean isUpdate = false;
                for(int i = 0; i < size; i++){
                    BottleListItem bottleListItem = solveWorryListAdapter.getData().get(i);
                    if(bottleListItem != null && bottleListItem.getBottleListInfo() != null) {
                        if (Objects.equals(userId, bottleListItem.getBottleListInfo().getUserId())) {
                            solveWorryListAdapter.getData().get(i).getBottleListInfo().setUnreadCircle(0);
                            isUpdate = true;
                        }
                    }
                }
                if(isUpdate){
                    solveWorryListAdapter.notifyDataSetChanged();
                }
            }


        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSolveReplyStatus event) {
        if (event != null) {
            if(solveWorryListAdapter.getData()==null) return;

            int  size = solveWorryListAdapter.getData().size();
            for(int i = 0; i < size; i++){
                BottleListItem bottleListItem = solveWorryListAdapter.getData().get(i);
                if(bottleListItem != null && bottleListItem.getBottleListInfo() != null) {
                    if (Objects.equals(event.getWorkId(), bottleListItem.getBottleListInfo().getId())) {
                        solveWorryListAdapter.getData().get(i).getBottleListInfo().setReply(true);
                        solveWorryListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }

    }

    /**
     * Removes at most one item, the first with a matching id, and refreshes the whole list even
     * when nothing matched.
     */
    public void removeData(Long id) {
        if (solveWorryListAdapter.getData() == null || id == null) {
            return;
        }
        Iterator<BottleListItem> it = solveWorryListAdapter.getData().iterator();
        while (it.hasNext()) {
            BottleListItem bottleListItem = it.next();
            if (Objects.equals(id, bottleListItem.getBottleListInfo().getId())) {
                it.remove();
                break;
            }
        }
        getAdapter().notifyDataSetChanged();
    }


    /**
     * Removes the first item whose group id equals the reported group's id; items without group
     * info are skipped.
     */
    private void removeGroupData(BottleListInfo complainBottleInfo) {
        if (solveWorryListAdapter.getData() == null || complainBottleInfo == null) {
            return;
        }
        Iterator<BottleListItem> it = solveWorryListAdapter.getData().iterator();
        while (it.hasNext()) {
            BottleListItem bottleListItem = it.next();
            if (bottleListItem.getBottleListInfo().getGroupInfo() != null
                    && complainBottleInfo.getGroupInfo() != null && Objects.equals(bottleListItem.getBottleListInfo().getGroupInfo().getGroupId(), complainBottleInfo.getGroupInfo().getGroupId())) {
                it.remove();
                break;
            }
        }
        getAdapter().notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COMPLAIN || requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_BY_POLICE) {
                showComplainView();
                removeData(complainBottleInfo.getId());
            } else if (requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_GROUP) {
                showComplainView();
                removeGroupData(complainBottleInfo);
            }
        }
    }

    private void showComplainView() {
        // The confirmation view is attached to the activity after a 500 ms delay.
        recyclerView.postDelayed(() -> {
            ComplainView.attach(activity).show(null);
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded registration in onCreateView, so the subscriber is registered
        // again if the view is created again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The controller is released here rather than in onDestroyView, so it lives as long as the
        // fragment.
        super.onDestroy();
        if (worryListController != null) {
            worryListController.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent( EventStateConditionUpdate event) {
        showCondition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBottleComplain event) {
        if(event != null && event.getId() != null){
            removeData(event.getId());
        }
    }
}
