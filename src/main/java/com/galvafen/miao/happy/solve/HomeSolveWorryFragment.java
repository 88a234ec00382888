/*
 * Runs a home screen that shows "worry" bottles as two stacked, swipeable cards, with a presenter
 * owning the work queue, the back-bottle queue and the current top bottle. The presenter's
 * callbacks fill the cards. Each SwipeLayout's listener scales the card underneath while dragging.
 * A finished swipe brings the lower card to the front, updates the queues, animates the old top
 * card back behind it and flips isTop. Each card hosts a child fragment in its own container. The
 * fragment is registered on EventBus from onCreateView until onDestroyView, and it reacts to
 * background-alpha and offline-publish events.
 */
package com.galvafen.miao.happy.solve;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.SolveWorkEmptyFragment;
import com.galvafen.miao.happy.SolveWorkFragment;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.view.HomeMessageTitleView;
import com.galvafen.miao.view.SwipeLayout;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.happy.EventSolveBg;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSolveWorryFragment extends BaseFragment implements IHomeSolveWorryContact.IHomeSolveWorryView {

    /**
     * Length in milliseconds of both cached scale animations built in initScaleAnim.
     */
    private static final long DEFAULT_ANIM_DURATION = 400;

    private HomeMessageTitleView titleView;
    private TextView tvSum;

    //是否第一层显示
    private boolean isTop = true;

    private FrameLayout frameSolve;
    private SwipeLayout frameWorkOne;
    private SwipeLayout frameWorkTwo;

    private HomeSolveWorryPresenter presenter;
    /**
     * Cached by initShowWorry before refreshFloor reads it, so drag scaling uses the measured card
     * height.
     */
    private int solveFrameLayoutHeight = 0;
    private int mWidth = 0;

    /**
     * Handle returned by BadgeManager.register, kept so onDestroyView can unregister the same
     * badge.
     */
    private String sendBadgeIdentity;

    public static HomeSolveWorryFragment newInstance() {
        return newInstance(null);
    }

    public static HomeSolveWorryFragment newInstance(Bundle arguments) {
        HomeSolveWorryFragment fragment = new HomeSolveWorryFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the @Subscribe methods below only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_home_solve_worry;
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
        frameWorkOne = view.findViewById(R.id.stack_layout);
        frameWorkTwo = view.findViewById(R.id.stack_layout_two);
        frameSolve = view.findViewById(R.id.view_solve);
        tvSum = view.findViewById(R.id.tv_sum);
        mWidth = DensityUtil.getScreenWidth(context);
        // Order matters: the badge needs titleView, and initData must come after the listeners and
        // views exist because presenter callbacks write into them.
        initBadge();
        addListeners(view);
        initData();
    }

    private void initBadge() {
        BadgeConfig sendBadgeConfig = new BadgeConfig();
        sendBadgeConfig.gravityOffset = new int[]{0, 0};
        sendBadgeConfig.gravity = Gravity.END | Gravity.TOP;
        sendBadgeConfig.padding = 6.f;
        sendBadgeConfig.textSize = 16.f;
        sendBadgeConfig.showNumWhenNotZero = false;
        sendBadgeConfig.dismissWhenZero = false;
        sendBadgeConfig.dismissAnim = true;
        // Anchors a badge to the friend icon in the title bar. It has no number
        // (showNumWhenNotZero false) and stays visible at zero (dismissWhenZero false).
        sendBadgeIdentity = BadgeManager.getInstance().register(53249, titleView.getFriendImage(), sendBadgeConfig);

        BadgeConfig messageBadgeConfig = new BadgeConfig();
        messageBadgeConfig.gravityOffset = new int[]{0, 0};
        messageBadgeConfig.gravity = Gravity.START | Gravity.TOP;
        messageBadgeConfig.padding = 4.f;
        messageBadgeConfig.textSize = 10.f;
        messageBadgeConfig.showNumWhenNotZero = true;
        messageBadgeConfig.dismissWhenZero = false;
        messageBadgeConfig.dismissAnim = true;
    }

    private void initData() {
        // The presenter is created here rather than in a constructor, so presenter is null until
        // initViews has run.
        presenter = new HomeSolveWorryPresenter(this);
        presenter.loadLastCount(false);
        presenter.loadServerWork(false);
        presenter.getPersonalCondition();
        presenter.refrushOnLineNumber();
    }

    private void addListeners(View view) {
        titleView.getLeftImage().setOnClickListener(v -> presenter.saveCondition());

        titleView.getFriendImage().setOnClickListener(v -> {
            // With no sends left, it reloads the remaining count with the flag set to true instead
            // of opening the publish screen.
            if (presenter.getSendWorryCount() <= 0) {
                presenter.loadLastCount(true);
            } else {
                presenter.openPublish();
            }
        });

        frameWorkOne.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipe(int direction) {
                switch (direction) {
                    // Swipe completion code 1 consumes the top bottle through updateFrame, then
                    // snaps frameWorkTwo, now in front, to full size and full opacity.
                    case 1:
                        updateFrame();
                        refreshFloorTop(frameWorkTwo);
                        break;
                    // Code 2 restores a bottle from the back queue through rightUpdateFrame.
                    case 2:
                        rightUpdateFrame();
                        break;
                }
            }

            @Override
            public void onMoveTypeChange(int moveType) {
                switch (moveType) {
                    // Move type 1 fills the lower card with the next queued bottle before it is
                    // revealed.
                    case 1:
                        showLeftBottomWorry();
                        break;
                    case 2:
                        //回流瓶子是否为空
                        boolean isCanRight = !presenter.isBackBottlesQueueEmpty();
                        // Blocks the drag in this direction when there is nothing to go back to.
                        // The toast explains the refusal.
                        frameWorkOne.setCanRight(isCanRight);
                        if (isCanRight) {
                            //下一层设置回流瓶子数据
                            presenter.setShowBackData();
                        } else {
                            ToastWrapper.showToast(getString(R.string.happy_worry_can_not_back_work));
                        }
                        break;
                }
            }

            @Override
            public void onMove(int type) {
                // Scales and fades the lower card in proportion to how far this card has been
                // dragged.
                refreshFloor(frameWorkOne, frameWorkTwo);
            }

            @Override
            public void onReset(int type) {

            }
        });

        //需要进行划动左/右 和 根据已滑动距离改变下一层的布局大小 和 数据设置
        frameWorkTwo.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onSwipe(int direction) {
                switch (direction) {
                    case 1:
                        updateFrame();
                        refreshFloorTop(frameWorkOne);
                        break;
                    case 2:
                        rightUpdateFrame();
                        break;
                }
            }

            @Override
            public void onMoveTypeChange(int moveType) {
                switch (moveType) {
                    case 1:
                        showLeftBottomWorry();
                        break;
                    case 2:
                        //回流瓶子是否为空
                        boolean isCanRight = !presenter.isBackBottlesQueueEmpty();
                        frameWorkTwo.setCanRight(isCanRight);
                        if (isCanRight) {
                            //下一层设置回流瓶子数据
                            presenter.setShowBackData();
                        } else {
                            ToastWrapper.showToast(getString(R.string.happy_worry_can_not_back_work));
                        }
                        break;
                }
            }

            @Override
            public void onMove(int type) {
                refreshFloor(frameWorkTwo, frameWorkOne);
            }

            @Override
            public void onReset(int type) {

            }
        });
    }

    @Override
    public void showCondition(ConditionInfo mineUserInfo) {
        // Skips the avatar load if the views have not been bound yet. A failed or missing URL
        // falls back to the default avatar drawable.
        if (titleView != null) {
            String url = AliOssTokenInfo.transferUrl(mineUserInfo.getIconUrl());
            GlideApp.with(activity).load(url)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(titleView.getLeftImage());
        }
    }

    @Override
    public void updateLastCount(int lastCount) {
    }

    @Override
    public void showWorryData() {
        showWorry();
    }

    @Override
    public void showBackData(BottleInfo bottleInfo) {
        // Called back after setShowBackData. The back bottle goes into whichever container is
        // currently behind the front card.
        if (isTop) {
            updateSolveWorkTwoFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        } else {
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }
    }

    @Override
    public void setOnLineNumber(int onLineNumber) {
        tvSum.setText(RWrapper.getString(R.string.happy_online_number, onLineNumber));
    }

    @Override
    public void setPresenter(@NonNull IHomeSolveWorryContact.IHomeSolveWorryPresenter presenter) {

    }

    private void showWorry() {
        if (!presenter.isQueueEmpty()) {
            // Pulls the first bottle off the queue and makes it the top bottle. Cards are only
            // built when the presenter reports view type 1, and an empty queue does nothing.
            BottleInfo bottleInfo = presenter.pollWork();
            presenter.setTopBottleInfo(bottleInfo);
            if (presenter.getSolveWorryViewType() == 1) {
                initShowWorry(bottleInfo);
            }
        }
    }

    /**
     * 左划底部的那个View
     */
    private void showLeftBottomWorry() {
        // Peeks rather than polls, so the queue is unchanged until the swipe actually completes in
        // updateFrame.
        BottleInfo bottleInfo = presenter.peekWork();
        if (isTop) {
            updateSolveWorkTwoFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        } else {
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }
    }

    /**
     * Sets up the card area the first time data arrives. It puts the bottle into frameWorkOne,
     * sizes the frame and both layouts to the computed height, and plays the grow-from-centre
     * animation.
     */
    public void initShowWorry(BottleInfo bottleInfo) {
        if (bottleInfo != null) {
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }
        frameSolve.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams solveFrameLayoutParams = frameSolve.getLayoutParams();
        // Must be stored before refreshFloor below, which reads the field. At zero drag,
        // refreshFloor leaves the lower card at scale 0.95, alpha 0.5, shifted down.
        solveFrameLayoutHeight = solveFrameLayoutHeight();
        solveFrameLayoutParams.height = solveFrameLayoutHeight();
        frameWorkOne.init(solveFrameLayoutParams.height);
        frameWorkTwo.init(solveFrameLayoutParams.height);
        frameSolve.setLayoutParams(solveFrameLayoutParams);
        ScaleAnimation anim = initScaleAnim(animation -> {
        }, false);
        frameSolve.startAnimation(anim);
        if (isTop) {
            refreshFloor(frameWorkOne, frameWorkTwo);
        }
    }

    private int solveFrameLayoutHeight() {
        int actionBarHeight = ImmersionBar.getActionBarHeight(this);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        if (ImmersionBar.hasNotchScreen(this)) {
            statusBarHeight = ImmersionBar.getNotchHeight(this);
        }
        // Screen height minus the status bar (or notch height on notched screens), the navigation
        // bar, the action bar and 178dp. For example, with 2340 real, 80 status, 130 nav, 168
        // action and density 3 (534 px): 2340 - 80 - 130 - 168 - 534 = 1428 px.
        return DensityUtil.getRealHeight() - statusBarHeight - Utils.getNavigationBarHeight(getActivity()) - actionBarHeight - DensityUtil.dp2px(178);
    }

    private void rightUpdateFrame() {
        // The card behind the front one is raised, so the card the user just swiped away drops
        // underneath.
        if (isTop) {
            frameSolve.bringChildToFront(frameWorkTwo);
        } else {
            frameSolve.bringChildToFront(frameWorkOne);
        }

        if (currentFragment != null) {
            currentFragment.onPause();
        }
        if (currentTwoFragment != null) {
            currentTwoFragment.onPause();
        }
        // Only when a back bottle exists: the current top goes back onto the work queue and the
        // back bottle becomes the new top.
        if (!presenter.isBackBottlesQueueEmpty()) {
            presenter.addWork(presenter.getTopBottleInfo());
            BottleInfo bottleInfo = presenter.pollBackBottle();
            presenter.setTopBottleInfo(bottleInfo);
        }

        // Uses isTop before flipping it to pick the outgoing card, which is animated back to the
        // shrunken resting state.
        if (isTop) {
            resetFrameLayout(false, frameWorkOne);
        } else {
            resetFrameLayout(false, frameWorkTwo);
        }

        isTop = !isTop;
    }

    private void updateFrame() {
        if (isTop) {
            frameSolve.bringChildToFront(frameWorkTwo);
        } else {
            frameSolve.bringChildToFront(frameWorkOne);
        }

        if (currentFragment != null) {
            currentFragment.onPause();
        }
        if (currentTwoFragment != null) {
            currentTwoFragment.onPause();
        }
        // Unlike rightUpdateFrame, this path always advances. It hands the bottle to addBackBottle
        // and polls the next work bottle as the new top, which may be null if the queue is
        // exhausted.
        presenter.addBackBottle();
        BottleInfo bottleInfo = presenter.pollWork();
        presenter.setTopBottleInfo(bottleInfo);

        if (isTop) {
            resetFrameLayout(false, frameWorkOne);
        } else {
            resetFrameLayout(false, frameWorkTwo);
        }

        isTop = !isTop;

        // Asks the server for more only when the queue still holds bottles and the presenter
        // reports a preload is due.
        if (!presenter.isQueueEmpty() && presenter.isNeedPreLoad()) {
            presenter.loadServerWork(true);
        }
    }

    private void complainEndUpdateFrame() {
        // Hands the current top bottle to the presenter as the one just complained about before
        // replacing it.
        presenter.setComplainBottleInfo(presenter.getTopBottleInfo());
        BottleInfo bottleInfo = presenter.pollWork();
        if (bottleInfo == null) {
            return;
        }
        presenter.setTopBottleInfo(bottleInfo);
        // The replacement goes into the card that is currently in front, so no swipe or layer swap
        // happens.
        if (isTop) {
            // An empty queue leaves the current card in place, like the null check in
            // updateSolveWorkTwoFragment.
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        } else {
            updateSolveWorkTwoFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }
    }

    /**
     * References to the latest real work fragments in each container, kept so they can be paused.
     * An empty-placeholder fragment does not overwrite them.
     */
    private SolveWorkFragment currentFragment;
    private SolveWorkFragment currentTwoFragment;

    private void updateSolveWorkFragment(BottleInfo bottleInfo, List<BottleInfo> twoBottles) {
        BaseFragment fragment = null;
        // presenter.isEmpty decides between a placeholder fragment and a real card. The true flag
        // marks the stack_layout card, and the two-container version passes false.
        if (presenter.isEmpty(bottleInfo)) {
            fragment = SolveWorkEmptyFragment.newInstance();
        } else {
            currentFragment = SolveWorkFragment.newInstance(bottleInfo, true, twoBottles);
            fragment = currentFragment;
        }

        // Only commits while this fragment is attached. commitNowAllowingStateLoss runs the
        // replace synchronously, even after state has been saved.
        if (isAdded() && fragment != null && !fragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.stack_layout, fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    private void updateSolveWorkTwoFragment(BottleInfo bottleInfoTwo, List<BottleInfo> twoBottles) {
        // A null bottle leaves the stack_layout_two container as it is.
        if (bottleInfoTwo != null) {
            BaseFragment fragment = null;
            if (presenter.isEmpty(bottleInfoTwo)) {
                fragment = SolveWorkEmptyFragment.newInstance();
            } else {
                currentTwoFragment = SolveWorkFragment.newInstance(bottleInfoTwo, false, twoBottles);
                fragment = currentTwoFragment;
            }

            if (isAdded() && fragment != null && !fragment.isAdded()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.stack_layout_two, fragment)
                        .commitNowAllowingStateLoss();
            }
        }
    }

    private void showSendHint() {
        // Builds a per-user, per-day preference key, so the flag read here resets each calendar
        // day.
        String key = "KeyShowedSendBottle" + UserInfoManager.getInstance().userId() + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis());
        boolean isShowed = PreWrapper.getBoolean(GlobalConfig.SP_NAME, key, false);

        // Shows a badge value of 1 until the flag for today is set, then 0.
        BadgeManager.getInstance().showBadge(53249, !isShowed ? 1 : 0);
    }

    private void refreshFloor(SwipeLayout swipeLayout, SwipeLayout moveSwipeLayout) {
        float translationX = Math.abs(swipeLayout.getTranslationX());
        // Drag distance is taken as an absolute value, so both directions scale the same way.
        // Within 300 px the lower card is interpolated, from 300 to 400 it is snapped to full
        // size, and beyond 400 it is not touched.
        if (translationX <= 300) {
            float mScale = 0.95f;
            float alpha = 0.5f;

            // Linear progress of the drag: 0 at rest, 1 at 300 px. For example, 150 px gives 0.5,
            // so scale 0.975, alpha 0.75 and half the vertical offset.
            float swipeFraction = translationX / 300;

            int mHeight = solveFrameLayoutHeight;

            // Offset that keeps the shrunken card's lower edge peeking out: half the height lost
            // to the 0.95 scale plus 10dp. For example, with a height of 1000 px and density 3:
            // (1000 - 950) / 2 + 30 = 55 px.
            int mTranslate = (int) ((mHeight - mHeight * mScale) / 2 + 10 * getResources().getDisplayMetrics().density);

            //缩放值赋值
            moveSwipeLayout.setScaleX((1 - mScale) * swipeFraction + mScale);
            moveSwipeLayout.setScaleY((1 - mScale) * swipeFraction + mScale);

            //设置alpha值
            moveSwipeLayout.setAlpha((1 - alpha) * swipeFraction + alpha);

            //控制位移
            float translationY = mTranslate - (mTranslate * swipeFraction);
            moveSwipeLayout.setTranslationY(translationY);
        } else if (translationX > 300 && translationX <= 400) {
            refreshFloorTop(moveSwipeLayout);
        }
    }

    private void refreshFloorTop(SwipeLayout moveSwipeLayout) {
        // Full-size, opaque, unshifted state used for the card that has just become the front one.
        moveSwipeLayout.setScaleX(1);
        moveSwipeLayout.setScaleY(1);
        moveSwipeLayout.setAlpha(1f);
        moveSwipeLayout.setTranslationY(0);
    }

    private void resetFrameLayout(boolean isFirst, SwipeLayout frameLayout) {
        float mScale = 0.95f;

        //控制初始位移量
        int mHeight = DensityUtil.dp2px(415);
        int mTranslate = (int) ((mHeight - mHeight * mScale) / 2 + 10 * getResources().getDisplayMetrics().density);

        //缩放恢复默认值0.95
        PropertyValuesHolder holderTranslationX = PropertyValuesHolder.ofFloat("translationX", 0f, 0f);
        PropertyValuesHolder holderTranslationY = PropertyValuesHolder.ofFloat("translationY", 0f, mTranslate);
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 0.5f);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, mScale);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, mScale);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(frameLayout, holderTranslationX, holderTranslationY, holderAlpha, holderScaleX, holderScaleY);
        objectAnimator.setDuration(100);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the layout's animation flag on the SwipeLayout once the reset finishes.
                frameLayout.setAnimation(false);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    private ScaleAnimation scaleSmall;
    private ScaleAnimation scaleBig;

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
        // Both animations are built once and cached, with the listener from the first call. Later
        // calls reuse them, so only the first call's endAction is ever run.
        if (scaleSmall == null) {
            scaleSmall = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleSmall.setDuration(DEFAULT_ANIM_DURATION);
            scaleSmall.setAnimationListener(listener);
        }

        if (scaleBig == null) {
            // Grows from nothing to full size around the view centre, over DEFAULT_ANIM_DURATION.
            scaleBig = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleBig.setDuration(DEFAULT_ANIM_DURATION);
            scaleBig.setAnimationListener(listener);
        }
        return isSmall ? scaleSmall : scaleBig;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        switch (event.type) {
            //离线操作成功后更新剩余数量
            case MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH:
                // A publish completed offline changes the remaining send count, so it is reloaded
                // without the flag set by the friend-icon click.
                presenter.loadLastCount(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSolveBg event) {
        if (event != null) {
            // Inverts the event's alpha and applies it only within 0.5 to 1. For example, an event
            // alpha of 0.2 gives 0.8, which is applied, while 0.7 gives 0.3, which is ignored, so
            // the frame keeps its previous alpha.
            float alpha = 1 - event.getAlpha();
            if (alpha >= 0.5 && alpha <= 1) {
                frameSolve.setAlpha(alpha);
            }
        }
    }

    private void showComplainView() {
        // Delayed 500 ms on the frame's queue, so the complaint view appears after the card has
        // been replaced.
        frameSolve.postDelayed(() -> ComplainView.attach(activity).show(null), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful complaint from a work card replaces the front bottle and shows the
        // complaint view. Other results pass through to super only.
        if (Activity.RESULT_OK == resultCode && requestCode == SolveWorkFragment.REQUEST_CODE_COMPLAIN) {
            complainEndUpdateFrame();
            showComplainView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The work fragments are paused explicitly as well, alongside this fragment's own onPause.
        if (currentFragment != null) {
            currentFragment.onPause();
        }
        if (currentTwoFragment != null) {
            currentTwoFragment.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter, the badge registered in initBadge and the EventBus registration
        // made in onCreateView.
        presenter.onDestroyView();
        BadgeManager.getInstance().unregister(sendBadgeIdentity);
        EventBus.getDefault().unregister(this);
    }


}
