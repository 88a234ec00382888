/*
 * Presents worry bottles as a two-card stack: two frames inside frameSolve each host a child
 * fragment built from a BottleInfo, and isTop records which frame is in front. SolveWorryPresenter
 * owns the bottle queue and counters; clicks, flings and activity results ask it to advance
 * (lookWork) or put a card back (putBack), and it calls back into showWorkLayout,
 * showPutBackAnimation and the other view methods here. In view type 3, advancing flies the front
 * frame off while the back frame grows into place; after the 400 ms animation the frames swap
 * roles and the freed frame is filled with the next queued bottle. mLastClickTime and the
 * presenter's end-of-animation flag keep a new move from starting while one is still running.
 * EventBus subscriptions, registered in onCreateView and released in onDestroyView, refresh the
 * send count, switch to tag-filtered loading and dim the cards.
 */
package com.galvafen.miao.happy.solve;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.SolveWorkEmptyFragment;
import com.galvafen.miao.happy.SolveWorkFragment;
import com.galvafen.miao.happy.SolveWorkSplashFragment;
import com.galvafen.miao.happy.SystemWorkInfoFragment;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.view.HomeMessageTitleView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.badge.BadgeConfig;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.conversation.EventUpdateConversationList;
import com.galvafen.mini.event.happy.EventBottleTags;
import com.galvafen.mini.event.happy.EventSolveBg;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavSolveWorryFragment extends BaseFragment implements ISolveWorryContact.ISolveWorryView {
    public static final String KEY_MESSAGE_UNREAD_COUNT = "KeyMessageUnreadCount";
    /**
     * Prefix of the send-hint preference key; showSendHint appends the user id and a yyyy-MM-dd
     * date to it.
     */
    static final String KEY_SHOWED_SEND_BOTTLE = "KeyShowedSendBottle";
    /**
     * Prefix of a per-user flag with no date part, so the tag dialog is offered once per account;
     * the EventBottleTags handler reads and writes it.
     */
    static final String KEY_SHOWED_BOTTLE_TAG = "KeyShowedBottleTag";
    static final String KEY_SHOWED_TAG_DIALOG = "KeyShowedTagDialog";

    private Button btnLook;
    private ConstraintLayout clLook;
    private ImageView imvAdVideo;
    private TextView tvVideo;
    private TextView tvBrowseNum;
    private Button btnReplace;
    private Button btnSend;
    private ImageView imvMessage;
    private TextView tvSum;

    private FrameLayout frameWorkOne;
    private FrameLayout frameWorkTwo;
    private FrameLayout frameSolve;
    private FrameLayout flBg;

    private SolveWorryPresenter presenter;
    private HomeMessageTitleView titleView;

    /**
     * Updated only when a normal card fragment is built for frame one, so after an empty, splash
     * or system card it still refers to the earlier one; showWorkLayout pauses it before the stack
     * moves.
     */
    private SolveWorkFragment currentFragment;
    private SolveWorkFragment currentTwoFragment;
    /**
     * Built lazily by initScaleAnim and reused on every later call.
     */
    private ScaleAnimation scaleSmall;
    private ScaleAnimation scaleBig;
    private String messageBadgeIdentity;
    private String sendBadgeIdentity;

    /**
     * True while frameWorkOne is the front card, false while frameWorkTwo is; flipped once per
     * advance in resetFrame and once per put-back.
     */
    private boolean isTop = true;
    /**
     * Shared by the look and replace buttons and both horizontal flings, so any two of these
     * within 400 ms count as one: an action at 1000 ms blocks one at 1300 ms (300 is not > 400)
     * but accepts one at 1401 ms.
     */
    private long mLastClickTime = 0;
    /**
     * Length of every card animation and also the debounce window, so a new look or put-back can't
     * begin before the previous animation has had time to end.
     */
    private static final long DEFAULT_ANIM_DURATION = 400;

    private GestureDetector gestureDetector;
    /**
     * Pixels a fling must travel along one axis before it counts as a swipe in that direction.
     */
    private static final int MIN_DISTANCE = 100;
    /**
     * Cached on first use; later calls reset and restart the same set instead of building a new
     * one.
     */
    private AnimationSet floatOneAnim;
    private AnimationSet floatTwoAnim;
    private AnimationSet backTopAnim;

    /**
     * Lets the first server load posted from ButtonChangeListener run only once per fragment
     * instance.
     */
    private boolean isInitButton = true;
    /**
     * Request code matched in onActivityResult; a successful result with it reloads the remaining
     * send count.
     */
    static final int REQUEST_CODE_SEND = 0X17;

    private MyGestureDetector myGestureDetector;
    private View adView = null;

    public static NavSolveWorryFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are attached only when non-null, so the no-argument factory leaves getArguments
     * null.
     */
    public static NavSolveWorryFragment newInstance(Bundle args) {
        final NavSolveWorryFragment fragment = new NavSolveWorryFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens before the view is inflated and is undone in onDestroyView, so each
        // new view of the same instance registers again after the previous unregister.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_solve_worry_info;
    }


    @Override
    protected void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.title_view);
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.yellow)
                .titleBar(titleView)
                .init();
        btnLook = rootView.findViewById(R.id.btn_look);
        clLook = rootView.findViewById(R.id.view_worry_look);
        imvAdVideo = rootView.findViewById(R.id.imv_ad_video);
        btnReplace = rootView.findViewById(R.id.btn_replace);
        btnSend = rootView.findViewById(R.id.btn_send);
        imvMessage = rootView.findViewById(R.id.imv_mine_message);
        frameWorkOne = rootView.findViewById(R.id.stack_layout);
        frameWorkTwo = rootView.findViewById(R.id.stack_layout_two);
        frameSolve = rootView.findViewById(R.id.view_solve);
        flBg = rootView.findViewById(R.id.fl_bg);
        tvVideo = rootView.findViewById(R.id.tv_video_hint);
        tvBrowseNum = rootView.findViewById(R.id.tv_browse_num);
        tvSum = rootView.findViewById(R.id.tv_sum);

        // Replace starts disabled and stays so until replaceEnabled(true) is called.
        replaceEnabled(false);
        initBadge();
        // The listeners read the presenter field only when they fire, so wiring them before the
        // presenter is created below works.
        addListeners(rootView);

        // The presenter is created with this fragment as its view, then the send count, tags,
        // personal condition and online count are requested; the card queue itself is not loaded
        // here.
        presenter = new SolveWorryPresenter(this);
        presenter.loadLastCount(false);
        presenter.getTags(true);
        presenter.getPersonalCondition();
        // The first card load is deferred to ButtonChangeListener, which runs after the window's
        // first global layout pass.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ButtonChangeListener());
        presenter.refrushOnLineNumber();
    }

    @Override
    public void setOnLineNumber(int lineNumber) {
        tvSum.setText(RWrapper.getString(R.string.happy_online_number, lineNumber));
    }

    /**
     * Registers the send button's badge under id 53249 at its top-end corner; the returned
     * identity is kept so onDestroyView can unregister it, and showSendHint addresses the same id.
     */
    private void initBadge() {
        BadgeConfig sendBadgeConfig = new BadgeConfig();
        sendBadgeConfig.gravityOffset = new int[]{ 0,  0};
        sendBadgeConfig.gravity = Gravity.END | Gravity.TOP;
        sendBadgeConfig.padding = 6;
        sendBadgeConfig.textSize = 16;
        sendBadgeConfig.showNumWhenNotZero = false;
        sendBadgeConfig.dismissWhenZero = false;
        sendBadgeConfig.dismissAnim = true;
        sendBadgeIdentity = BadgeManager.getInstance().register(53249,
                btnSend,
                sendBadgeConfig);

        BadgeConfig messageBadgeConfig = new BadgeConfig();
        messageBadgeConfig.gravityOffset = new int[]{ 0,  0};
        messageBadgeConfig.gravity = Gravity.START | Gravity.TOP;
        messageBadgeConfig.padding = 4;
        messageBadgeConfig.textSize = 10;
        messageBadgeConfig.showNumWhenNotZero = true;
        messageBadgeConfig.dismissWhenZero = false;
        messageBadgeConfig.dismissAnim = true;
    }

    private void addListeners(View rootView) {
        btnLook.setOnClickListener(v -> {

            // Debounced with the shared timestamp: the click is dropped if any look, replace or
            // fling was accepted less than 400 ms earlier.
            long nowTime = System.currentTimeMillis();
            if (nowTime - mLastClickTime > DEFAULT_ANIM_DURATION) {
                presenter.lookWork();
                mLastClickTime = nowTime;
            }
        });

        btnSend.setOnClickListener(v -> {
            // With no sends left, the count is reloaded with true instead of opening the publish
            // screen; the friend icon in the title applies the same rule.
            if (presenter.getSendWorryCount() <= 0) {
                presenter.loadLastCount(true);
            } else {
                presenter.openPublish();
            }
        });

        btnReplace.setOnClickListener(v -> {
            long nowTime = System.currentTimeMillis();
            if (nowTime - mLastClickTime > DEFAULT_ANIM_DURATION) {
                presenter.putBack();
                mLastClickTime = nowTime;
            }
        });

        imvMessage.setOnClickListener(v -> presenter.enterMineWorry());
        // Tapping the avatar in the title saves the personal condition through the presenter.
        titleView.getLeftImage().setOnClickListener(v -> {
            presenter.saveCondition();
        });
        titleView.getFriendImage().setOnClickListener(view -> {
            if (presenter.getSendWorryCount() <= 0) {
                presenter.loadLastCount(true);
            } else {
                presenter.openPublish();
            }
        });
    }

    private void showSendHint() {
        // the send hint badge is shown once per user per day
        final boolean isShowed = PreWrapper.getBoolean(GlobalConfig.SP_NAME,
                KEY_SHOWED_SEND_BOTTLE + UserInfoManager.getInstance().userId()
                        + TimeUtils.getDate(TimeUtils.getSafeDateFormat("yyyy-MM-dd"), System.currentTimeMillis()),
                false);
        // Shows a count of 1 on the send badge when the flag is unset and 0 when it is set.
        BadgeManager.getInstance().showBadge(53249, !isShowed ? 1 : 0);
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Reloads the remaining send count every time the fragment becomes visible again, not only
        // the first time.
        presenter.loadLastCount(false);
    }

    @Override
    public void replaceEnabled(boolean enabled) {
        btnReplace.setEnabled(enabled);
    }

    @Override
    public void setPresenter(@NonNull ISolveWorryContact.ISolveWorryPresenter presenter) {

    }

    @Override
    public Activity getNavActivity() {
        return activity;
    }

    @Override
    public void updateLastCount(int count) {
        // Only a positive count shows the hint; zero or a negative count leaves the badge as it
        // was.
        if (count > 0) {
            showSendHint();
        }
    }

    @Override
    public void showWorryAnimation(boolean isBackHome) {
        // Type 3 moves the two frames; every other type swaps content in place and marks the
        // animation finished at once.
        if (presenter.getSolveWorryViewType() == 3) {
            FrameLayout frameLayout;
            FrameLayout frameLayoutTwo;
            // The front frame is the one isTop points at; the other is the back card that will
            // take its place.
            if (isTop) {
                frameLayout = frameWorkOne;
                frameLayoutTwo = frameWorkTwo;
            } else {
                frameLayout = frameWorkTwo;
                frameLayoutTwo = frameWorkOne;
            }

            // On a normal advance the front frame flies off and, 400 ms later, the end flag is set
            // and resetFrame swaps the frames; coming back home skips the fly-off and swaps at
            // once.
            if (!isBackHome) {
                frameLayoutOneAnimation(null, frameLayout);

                btnLook.postDelayed(() -> {
                    presenter.setEndAnimation(true);
                    resetFrame();
                }, DEFAULT_ANIM_DURATION);
            } else {
                resetFrame();
            }

            // In both cases the back frame grows from 95% to full size, so it sits in the front
            // position when the swap is done.
            frameLayoutTwoAnimation(frameLayoutTwo);
        } else {
            showWorry();
            presenter.setEndAnimation(true);
        }
    }

    @Override
    public void initShowWorry(BottleInfo bottleInfo) {
        final BottleInfo bottleInfoTwo;
        if (bottleInfo != null) {
            // The bottle after the shown one goes into frame two so the stack already holds the
            // next card.
            bottleInfoTwo = presenter.peekWork();
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
            updateSolveWorkTwoFragment(bottleInfoTwo, presenter.twoBottleMap.get(bottleInfoTwo.getId()));
            // A splash bottle keeps the first "look" label; any other bottle switches to "look
            // again".
            if (presenter.isSplash(bottleInfo)) {
                btnLook.setText(RWrapper.getString(R.string.happy_look));
            } else {
                btnLook.setText(RWrapper.getString(R.string.happy_look_again));
            }
        } else {
            // With no bottle, only the replace button is slid in and the label is set; neither
            // frame's fragment changes.
            bottleInfoTwo = null;
            showReplaceAnim(true);
            btnLook.setText(RWrapper.getString(R.string.happy_look_again));
        }

        // frameSolve grows from zero to full size around its centre; the background is shown when
        // the scale animation ends.
        frameSolve.setVisibility(View.VISIBLE);
        ScaleAnimation anim = initScaleAnim(animation -> {
            presenter.setEndAnimation(true);
            flBg.setVisibility(View.VISIBLE);
        }, false);
        frameSolve.startAnimation(anim);


        // The end flag is also set by a 400 ms timer, independent of which listener the cached
        // scale animation carries.
        btnLook.postDelayed(() -> {
            presenter.setEndAnimation(true);
        }, DEFAULT_ANIM_DURATION);

        if (isTop) {

        }

    }

    @Override
    public void showWorkLayout(boolean isBackHome) {
        // Type 1 skips the busy check; other types return while a move is running and otherwise
        // mark one as started, the flag being cleared by setEndAnimation(true) once the animation
        // ends.
        if (presenter.getSolveWorryViewType() != 1) {
            if (!presenter.isEndAnimation()) {
                return;
            }
            presenter.setEndAnimation(false);
        }

        // Both card fragments are paused before the stack moves or their frames get new fragments.
        if (currentFragment != null)
            currentFragment.onPause();

        if (currentTwoFragment != null)
            currentTwoFragment.onPause();

        // An empty queue, or a presenter asking for a preload, fetches cards first instead of
        // animating; otherwise the next card is shown now.
        if (!presenter.isQueueEmpty()) {
            if (presenter.isNeedPreLoad()) {
                presenter.loadServerWork(false);
            } else {
                showWorryAnimation(isBackHome);
            }
        } else {
            presenter.loadServerWork(false);
        }
    }

    @Override
    public void showPutBackAnimation(BottleInfo bottleInfo) {
        // Front and back are chosen from isTop exactly as in showWorryAnimation.
        final FrameLayout frameLayout;
        final FrameLayout frameLayoutTwo;
        if (isTop) {
            frameLayout = frameWorkOne;
            frameLayoutTwo = frameWorkTwo;
        } else {
            frameLayout = frameWorkTwo;
            frameLayoutTwo = frameWorkOne;
        }

        // The back frame returns along the fly-off path in reverse and fades in, while the front
        // frame shrinks and drops into the back slot.
        backTopFrameLayoutAnimation(frameLayoutTwo);
        backBottomFrameLayoutAnimation(frameLayout);

        // The frame that was behind is raised and filled with the returned bottle, so the returned
        // card ends on top and the former front card sits under it.
        if (isTop) {
            frameSolve.bringChildToFront(frameWorkTwo);
            updateSolveWorkTwoFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        } else {
            frameSolve.bringChildToFront(frameWorkOne);
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }

        // Flipping isTop here keeps it pointing at the frame just brought to the front.
        isTop = !isTop;

        // Replace is disabled once the presenter has no put-back bottles left.
        if (presenter.isBackBottlesEmpty())
            replaceEnabled(false);
    }

    @Override
    public boolean frameSolveVisibility() {
        return frameSolve.getVisibility() == View.VISIBLE;
    }

    /**
     * showWorry reads isTop before it is flipped, so it raises the frame that was behind; after
     * the flip isTop names that raised frame. A preload with true follows only when the queue
     * still has bottles and the presenter asks for it.
     */
    private void resetFrame() {
        showWorry();
        isTop = !isTop;

        if (!presenter.isQueueEmpty() && presenter.isNeedPreLoad()) {
            presenter.loadServerWork(true);
        }
    }

    /**
     * Polls one bottle from the queue: type 1 rebuilds the whole view, type 2 refills both frames
     * for tag mode, and any other type only refills the frame going to the back with the next
     * bottle, because the frame coming forward already shows the polled bottle from when it was
     * the back card.
     */
    private void showWorry() {
        if (!presenter.isQueueEmpty()) {
            final BottleInfo bottleInfo = presenter.pollWork();
            if (bottleInfo != null) {
                if (presenter.getSolveWorryViewType() == 1) {
                    initShowWorry(bottleInfo);
                } else {
                    if (presenter.getSolveWorryViewType() == 2) {
                        initTagWorryView(bottleInfo);
                        sheBtnLookText();
                    } else {
                        // Example with isTop true: frameWorkTwo is raised, the peeked bottle is
                        // loaded into frameWorkOne behind it, and resetFrame then sets isTop to
                        // false.
                        if (isTop) {
                            frameSolve.bringChildToFront(frameWorkTwo);
                            final BottleInfo nextBottleInfo = presenter.peekWork();
                            updateSolveWorkFragment(nextBottleInfo, presenter.twoBottleMap.get(nextBottleInfo.getId()));
                        } else {
                            frameSolve.bringChildToFront(frameWorkOne);
                            final BottleInfo nextBottleInfo = presenter.peekWork();
                            updateSolveWorkTwoFragment(nextBottleInfo, presenter.twoBottleMap.get(nextBottleInfo.getId()));
                        }
                        presenter.addBackBottle();

                        sheBtnLookText();
                    }
                }
            }
        }

    }

    /**
     * The label depends on whether the card area is on screen: "look again" while it is visible,
     * "look" while it is hidden.
     */
    private void sheBtnLookText() {
        if (frameSolveVisibility()) {
            btnLook.setText(RWrapper.getString(R.string.happy_look_again));
        } else {
            btnLook.setText(RWrapper.getString(R.string.happy_look));
        }
    }

    private void backWorryHome() {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_back_worry_home");
        showReplaceAnim(false);
        ScaleAnimation anim = initScaleAnim(animation -> {
        }, true);
        btnLook.postDelayed(() -> {
            frameSolve.setVisibility(View.GONE);
            presenter.setEndAnimation(true);
            showWorkLayout(true);
        }, DEFAULT_ANIM_DURATION);
        frameSolve.startAnimation(anim);

        btnLook.setText(RWrapper.getString(R.string.happy_look));
    }

    @Override
    public void showBrowseNumAnimation(long time) {
    }

    @Override
    public void showBrowseNum(long num) {
        tvBrowseNum.setText(RWrapper.getString(R.string.happy_home_browse_text, num));
    }

    @Override
    public void setBrowseStatus(boolean isStart) {
        tvBrowseNum.setVisibility(isStart? View.VISIBLE : View.GONE);
    }

    /**
     * Showing an already visible button returns early, so repeated calls don't restart the
     * slide-in; hiding sets GONE first and then runs the reverse animation.
     */
    void showReplaceAnim(boolean isShow) {
        if (isShow) {
            if (btnReplace.getVisibility() == View.VISIBLE) {
                return;
            } else {
                btnReplace.setVisibility(View.VISIBLE);
            }
        } else {
            btnReplace.setVisibility(View.GONE);
        }

        ObjectAnimator animTrans;
        if (isShow) {
            // The button slides in from 200 px left of its place to its place, or out the opposite
            // way, while its alpha changes over the same 400 ms.
            animTrans = ObjectAnimator.ofFloat(btnReplace, "translationX", -200F, 0F);
        } else {
            animTrans = ObjectAnimator.ofFloat(btnReplace, "translationX", 0F, -200F);
        }

        ObjectAnimator animator;
        if (isShow) {
            animator =
                    ObjectAnimator
                            .ofFloat(btnReplace, "alpha", 0.0F, 1.0F);
        } else {
            animator =
                    ObjectAnimator
                            .ofFloat(btnReplace, "alpha", 1.0F, 0.0F);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animTrans);
        set.setDuration(DEFAULT_ANIM_DURATION);
        set.start();
    }

    /**
     * Always writes into frameWorkOne's container (stack_layout); callers pick this method or its
     * twin for frame two according to isTop. An ad bottle builds no fragment, so the frame keeps
     * its previous content.
     */
    private void updateSolveWorkFragment(BottleInfo bottleInfo, List<BottleInfo> twoBottles) {
        BaseFragment fragment = null;
        if (presenter.isEmpty(bottleInfo)) {
            fragment = SolveWorkEmptyFragment.newInstance();
        } else if (!presenter.isAd(bottleInfo)) {
            if (presenter.isSplash(bottleInfo)) {
                fragment = SolveWorkSplashFragment.newInstance();
            } else if (presenter.isSysWork(bottleInfo)) {
                fragment = SystemWorkInfoFragment.newInstance(bottleInfo.getSystemBottleInfo());
            } else {
                currentFragment = SolveWorkFragment.newInstance(bottleInfo, true, twoBottles);
                fragment = currentFragment;
            }
        }
        // The fragment is committed only while this fragment is attached and the new one isn't
        // already added; commitNowAllowingStateLoss applies it synchronously and doesn't throw if
        // state was already saved.
        if (isAdded() && fragment != null && !fragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.stack_layout, fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    /**
     * Twin of updateSolveWorkFragment for frameWorkTwo's container (stack_layout_two), with the
     * same fragment choice; a null bottle leaves the frame unchanged.
     */
    private void updateSolveWorkTwoFragment(BottleInfo bottleInfoTwo, List<BottleInfo> twoBottles) {
        BaseFragment fragment = null;
        if (bottleInfoTwo != null) {
            if (presenter.isEmpty(bottleInfoTwo)) {
                fragment = SolveWorkEmptyFragment.newInstance();
            } else if (!presenter.isAd(bottleInfoTwo)) {
                if (presenter.isSplash(bottleInfoTwo)) {
                    fragment = SolveWorkSplashFragment.newInstance();
                } else if (presenter.isSysWork(bottleInfoTwo)) {
                    fragment = SystemWorkInfoFragment.newInstance(bottleInfoTwo.getSystemBottleInfo());
                } else {
                    currentTwoFragment = SolveWorkFragment.newInstance(bottleInfoTwo, false, twoBottles);
                    fragment = currentTwoFragment;
                }
            }
            if (isAdded() && fragment != null && !fragment.isAdded()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.stack_layout_two, fragment)
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Both scale animations are built on the first call and both take that call's listener, so the
     * endAction passed to later calls is not attached. Each scales around the view's centre over
     * 400 ms: the small one from full size to nothing, the big one from nothing to full size.
     */
    private ScaleAnimation initScaleAnim(OnNextAction<Animation> endAction, boolean isSmall) {
        final Animation.AnimationListener listener = new Animation.AnimationListener() {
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
            scaleSmall = new ScaleAnimation(
                    1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleSmall.setDuration(DEFAULT_ANIM_DURATION);
            scaleSmall.setAnimationListener(listener);
        }

        if (scaleBig == null) {
            scaleBig = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleBig.setDuration(DEFAULT_ANIM_DURATION);
            scaleBig.setAnimationListener(listener);
        }

        return isSmall ? scaleSmall : scaleBig;
    }

    private void frameLayoutOneAnimation(OnNextAction<Animation> endAction, FrameLayout frameLayout) {
        // Clearing first stops any animation still running on the frame so the reused set restarts
        // from its beginning.
        frameLayout.clearAnimation();
        if (floatOneAnim == null) {
            // Moves a third of the screen width left and half of it down while fading out; on a
            // 1080 px wide screen the card ends 360 px left and 540 px below its place.
            TranslateAnimation animation = new TranslateAnimation(0, -DensityUtil.getScreenWidth(activity) / 3f,
                    0, DensityUtil.getScreenWidth(activity) / 2f);
            animation.setInterpolator(new LinearInterpolator());
            AlphaAnimation alpha = new AlphaAnimation(1, 0);

            floatOneAnim = new AnimationSet(false);
            floatOneAnim.addAnimation(animation);
            floatOneAnim.addAnimation(alpha);
            floatOneAnim.setDuration(DEFAULT_ANIM_DURATION);
            // fillAfter keeps the card at its flown-off, transparent end state until another
            // animation is started on the frame.
            floatOneAnim.setFillAfter(true);
            floatOneAnim.setAnimationListener(new Animation.AnimationListener() {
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
            });
        } else {
            floatOneAnim.reset();
        }

        frameLayout.startAnimation(floatOneAnim);

    }

    private void resetFrameLayoutTwo(boolean isFirst, FrameLayout frameLayout) {
        ScaleAnimation mScaleAnimation;
        AlphaAnimation alpha = new AlphaAnimation(1, 0.7f);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                DensityUtil.getScreenWidth(activity) * 0.06f);
        animation.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = new AnimationSet(false);

        if (isFirst) {
            mScaleAnimation = new ScaleAnimation(0.0f, 0.95f, 0.0f, 0.95f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.setDuration(DEFAULT_ANIM_DURATION);
        } else {
            animationSet.setDuration(100);
            mScaleAnimation = new ScaleAnimation(1f, 0.95f, 1f, 0.95f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animationSet.addAnimation(mScaleAnimation);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);
        animationSet.setFillAfter(true);

        if (isFirst) {
            frameWorkTwo.startAnimation(animationSet);
        } else {
            frameLayout.startAnimation(animationSet);
        }
    }

    private void frameLayoutTwoAnimation(FrameLayout frameLayout) {
        frameLayout.clearAnimation();
        if (floatTwoAnim == null) {
            // The back card grows from 95% to full size around its centre and rises from 6% of the
            // screen width below its place (about 65 px on a 1080 px wide screen), while its alpha
            // goes from 0.8 to 1.
            ScaleAnimation mScaleAnimation = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            TranslateAnimation animation = new TranslateAnimation(0, 0,
                    DensityUtil.getScreenWidth(activity) * 0.06f, 0);

            AlphaAnimation alpha = new AlphaAnimation(0.8f, 1);
            animation.setInterpolator(new LinearInterpolator());

            floatTwoAnim = new AnimationSet(false);
            floatTwoAnim.addAnimation(mScaleAnimation);
            floatTwoAnim.addAnimation(animation);
            floatTwoAnim.addAnimation(alpha);
            floatTwoAnim.setDuration(DEFAULT_ANIM_DURATION);
            floatTwoAnim.setFillAfter(true);
        } else {
            floatTwoAnim.reset();
        }

        frameLayout.startAnimation(floatTwoAnim);
    }

    private void backTopFrameLayoutAnimation(FrameLayout frameLayout) {
        frameLayout.clearAnimation();

        // Exact reverse of the fly-off in frameLayoutOneAnimation: from a third of the width left
        // and half of it down back to the origin, fading from 0 to 1.
        if (backTopAnim == null) {
            TranslateAnimation animation = new TranslateAnimation(-DensityUtil.getScreenWidth(activity) / 3f,
                    0, DensityUtil.getScreenWidth(activity) / 2f, 0);
            animation.setInterpolator(new LinearInterpolator());

            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            backTopAnim = new AnimationSet(false);
            backTopAnim.addAnimation(animation);
            backTopAnim.addAnimation(alpha);
            backTopAnim.setDuration(DEFAULT_ANIM_DURATION);
            backTopAnim.setFillAfter(true);
        } else {
            backTopAnim.reset();
        }

        frameLayout.startAnimation(backTopAnim);
    }

    private void backBottomFrameLayoutAnimation(FrameLayout frameLayout) {
        // Unlike the grow animation, this pivots on the top edge (y pivot 0), so the card shrinks
        // toward its top while moving down by 6% of the screen width and dimming to 0.8; the set
        // is built anew on each call.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, 0.95f, 1, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                DensityUtil.getScreenWidth(activity) * 0.06f);
        AlphaAnimation alpha = new AlphaAnimation(1, 0.8f);
        animation.setInterpolator(new LinearInterpolator());

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mScaleAnimation);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(DEFAULT_ANIM_DURATION);
        animationSet.setFillAfter(true);

        frameLayout.startAnimation(animationSet);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SolveWorkFragment.REQUEST_CODE_COMPLAIN) {
                // After a complaint, the complained bottle is marked, the stack advances to the
                // next card, and the complaint view appears after a delay.
                presenter.setComplainBottleInfo();
                presenter.lookWork();
                showComplainView();
            } else if (requestCode == REQUEST_CODE_SEND) {
                presenter.loadLastCount(false);
            }
        }
    }

    private void showComplainView() {
        // The 500 ms delay is longer than the 400 ms card animation started just before.
        btnLook.postDelayed(() -> ComplainView.attach(activity).show(null), 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        switch (event.type) {
            // A successful offline publish reloads the remaining send count; other offline types
            // are ignored.
            case MiaoConfig.OFFLINE_TYPE_HAPPY_PUBLISH:
                presenter.loadLastCount(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateConversationList event) {
        if (event.list != null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBottleTags event) {
        final BottleTagInfo bottleTagInfo = event.getBottleTagInfo();
        if (bottleTagInfo != null) {
            // The flag is written as soon as the dialog is shown, before the user answers, so
            // cancelling still counts as shown and later tag events go straight to loadTagWorry.
            final boolean isShowed = PreWrapper.getBoolean(GlobalConfig.SP_NAME,
                    KEY_SHOWED_BOTTLE_TAG + UserInfoManager.getInstance().userId(), false);
            if (!isShowed) {
                showTagDialog(bottleTagInfo);
                PreWrapper.putBoolean(GlobalConfig.SP_NAME, KEY_SHOWED_BOTTLE_TAG + UserInfoManager.getInstance().userId(), true);
            } else {
                loadTagWorry(bottleTagInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSolveBg event) {
        if (event != null) {
            // The event's alpha is inverted and applied only when the result lies between 0.5 and
            // 1: an event alpha of 0.3 gives 0.7, while 0.6 gives 0.4 and leaves both frames at
            // their last alpha.
            final float alpha = 1 - event.getAlpha();
            if (alpha >= 0.5 && alpha <= 1) {
                frameWorkOne.setAlpha(alpha);
                frameWorkTwo.setAlpha(alpha);
            }
        }
    }

    /**
     * The polled bottle goes into the frame isTop marks as front and the peeked bottle into the
     * back frame, so the tag cards match the current stacking.
     */
    private void initTagWorryView(BottleInfo bottleInfo) {
        final BottleInfo bottleInfoTwo = presenter.peekWork();
        if (isTop) {
            updateSolveWorkFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
            updateSolveWorkTwoFragment(bottleInfoTwo, presenter.twoBottleMap.get(bottleInfoTwo.getId()));
        } else {
            updateSolveWorkFragment(bottleInfoTwo, presenter.twoBottleMap.get(bottleInfoTwo.getId()));
            updateSolveWorkTwoFragment(bottleInfo, presenter.twoBottleMap.get(bottleInfo.getId()));
        }
    }

    private void showTagDialog(@NonNull BottleTagInfo bottleTagInfo) {
        final BottleTagInfo tagInfo = presenter.getTagInfoByBottleTagInfo(bottleTagInfo);
        if (tagInfo != null) {
            // A null count of times is shown as 0 in the dialog text.
            final int times = tagInfo.getTimes() == null ? 0 : tagInfo.getTimes();
            DialogWrapper.Builder.with(activity)
                    .title(RWrapper.getString(R.string.plusone_tip))
                    .content(RWrapper.getString(R.string.tag_dialog_msg, times , bottleTagInfo.getName()))
                    .sureText(RWrapper.getString(R.string.dialog_confirm_text))
                    .sureAction(v -> loadTagWorry(bottleTagInfo))
                    .cancelAction(v -> {

                    })
                    .show();
        } else {
            LogWrapper.i(TAG, "no tag");
        }
    }

    private void loadTagWorry(@NonNull BottleTagInfo bottleTagInfo) {
        // Only a tag the presenter knows switches the view to type 2, stores the tag and fetches
        // cards for it; an unknown tag is just logged.
        if (presenter.getTagInfoByBottleTagInfo(bottleTagInfo) != null) {
            presenter.addBackBottle();
            presenter.setSolveWorryViewType(2);
            presenter.setBottleTagInfo(bottleTagInfo);
            presenter.loadServerWork(false);
        } else {
            LogWrapper.i(TAG, "no tag");
        }
    }

    @Override
    public void showCondition(ConditionInfo conditionInfo) {
        if (titleView != null) {
            // The icon URL is converted through AliOssTokenInfo before Glide loads it, cropped to
            // a circle, with the default avatar used on load errors.
            final String url = AliOssTokenInfo.transferUrl(conditionInfo.getIconUrl());
            GlideApp.with(activity).load(url)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(titleView.getLeftImage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down what the view setup created: the presenter's view-bound work, the send badge
        // registered in initBadge and the EventBus registration from onCreateView.
        presenter.onDestroyView();
        BadgeManager.getInstance().unregister(sendBadgeIdentity);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps flings to the same actions as the buttons: a leftward swipe looks at the next card, a
     * rightward one puts a card back, and both share the 400 ms debounce.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is required for GestureDetector to keep tracking the
            // gesture and deliver onFling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogWrapper.e("====》", "" + e1.getX());
            // Horizontal distance is checked before vertical, so a diagonal swipe counts as
            // horizontal once its x distance passes 100 px: a drag from x 500 to x 350 (150 > 100)
            // triggers lookWork.
            if (e1.getX() - e2.getX() > MIN_DISTANCE) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > DEFAULT_ANIM_DURATION) {
                    presenter.lookWork();
                    mLastClickTime = nowTime;
                }
            } else if (e2.getX() - e1.getX() > MIN_DISTANCE) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > DEFAULT_ANIM_DURATION) {
                    presenter.putBack();
                    mLastClickTime = nowTime;
                }
            } else if (e1.getY() - e2.getY() > MIN_DISTANCE) {
                // Vertical swipes only show a short toast and change no state.
                Toast.makeText(context, "上滑", Toast.LENGTH_SHORT).show();
            } else if (e2.getY() - e1.getY() > MIN_DISTANCE) {
                Toast.makeText(context, "下滑", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * This listener removes itself on the first global layout and posts one short task. If the
     * view is created again, isInitButton keeps later tasks from doing anything.
     */
    private class ButtonChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removed before posting so later layout passes don't post the load again.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The load runs 100 ms after the first layout and only while isInitButton is still
            // true.
            btnSend.postDelayed(() -> {
                if (isInitButton) {
                    isInitButton = false;
                    presenter.loadServerWork(false);
                }
            } ,100);
        }
    }
}
