/*
 * Shows one received bottle with its author, content, source label and elapsed time, lets the
 * current user reply to it, and, for some talk types, shows up to two more bottles under the main
 * one. The bottle and optional extra bottles arrive as fragment arguments and are read once in
 * initViews. initViews fills the header, picks a text, group-text or group-voice input mode from
 * the talk type, and attaches sendController to the send view. Replies go through sendMessage for
 * one-to-one talk, or through sendGroupMessage and sendGroupVoiceMessage for group talk; each one
 * adds a local comment row first and then calls the message API, and the group paths keep the
 * returned group id so later sends reuse it. Voice recording waits on a microphone permission flow
 * that can finish later through an EventBus event, playback goes through MediaPlayManager with any
 * voice call muted, and EventBus registration in onViewCreated is undone in onDestroyView.
 */
package com.galvafen.miao.happy;

import android.Manifest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.voice.controller.IMController;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.App;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.chat.MoreOperateItem;
import com.galvafen.miao.chat.group.MusicController;
import com.galvafen.miao.chat.group.VoiceCallController;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.happy.views.SolveCommentAdapter;
import com.galvafen.miao.happy.views.SolveSendView;
import com.galvafen.miao.happy.worry.WorryUtils;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.conversation.EventAddGroup;
import com.galvafen.mini.event.happy.EventBottleTags;
import com.galvafen.mini.event.happy.EventRequestedPermission;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.bottle.BottleInfo2;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.uivisible.BaseVisibleFragment;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.CheckAudioPermission;
import com.galvafen.photo.media.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SolveWorkFragment extends BaseVisibleFragment {
    /**
     * Argument keys read back in initViews; newInstance(Bundle) only works if the bundle was built
     * with these same keys.
     */
    private static final String KEY_WORK_INFO_ARG = "KeyWorkInfoArg";
    private static final String KEY_WORK_INFO_TWO = "KeyWorkInfoTwo";
    private static final String PLAY_VIDEO_ONCE = "PlayVideoOnce";
    /**
     * Request code given to ComplainActivity both by the complain button and by the complain item
     * in the more-options dialog.
     */
    public static final int REQUEST_CODE_COMPLAIN = 21;
    /**
     * Both entries must be granted for PermissionWrapper.checkPermissions to pass before
     * recording, and checkAndRequestPermission asks for this same set.
     */
    private static final String[] MIC_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checked before playing a voice comment on API levels above M; at or below M only
     * READ_EXTERNAL_STORAGE is checked.
     */
    private static final String[] ALBUM_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RecyclerView rvComment;
    private NestedScrollView scrollView;
    private TextView tvTime;
    private TextView tvNickName;
    private TextView tvKocFlag;
    private SolveSendView viewSend;
    private BottleInfo bottleInfo;
    private TextView tvTag;
    private DynamicAdapterItemView viewContent;
    private DynamicAdapterItemView viewContent2;
    private DynamicAdapterItemView viewContent3;
    private PlusInfoDynamicLabelView plusInfoDynamicLabelView;
    private TextView tvSource;
    private ConstraintLayout bottle2;
    private ConstraintLayout bottle3;
    private TextView tvTime2;
    private TextView tvTime3;
    /**
     * Extra bottles shown below the main one: index 1 fills bottle2 and index 0 fills bottle3.
     * getTwo replaces the whole list when its request succeeds.
     */
    private List<BottleInfo> twoBottles;
    private View groupNumView;
    private ConstraintLayout clGroupBottom;
    private TextView tvGroupNum;
    private CircleNewMessageHeaderView headerView;
    private HeadView ivAvatar;
    private SolveCommentAdapter adapter;

    /* 是否有录音权限 */
    private boolean isPermission = false;
    /**
     * Photo shown on the user's own comment rows; set to an empty string when the bottle's push
     * type is 1 at the time initViews reads it.
     */
    private String userAvatarUrl;
    /* 是否在权限申请完成后录音 */
    private boolean isWaitPermissionToRecord = false;
    /**
     * Group id returned by a successful group send. It stays null until then and is only sent back
     * when positive, so the first group message goes out without one.
     */
    private Long groupId;
    /**
     * Guards the talk-user count so it rises by one only for the first message this fragment
     * sends, whatever kind of message that is.
     */
    private boolean isTalkUser = false;
    /**
     * Last comment row whose playback reported a status; it is set back to status 0 when playback
     * is released, for example in onPause or before recording.
     */
    private SolveCommentAdapter.CommentItem playItem;
    private VoiceCallController voiceCallController;
    private MusicController musicController;
    /**
     * Passed to each DynamicAdapterItemView that draws a bottle in this fragment.
     */
    private boolean playVideoOnce;
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;
    private HeadView ivAvatar2;
    private HeadView ivAvatar3;

    /**
     * Packs the main bottle, the play flag and the extra bottles into arguments. The list is cast
     * to Serializable, so it must be null or a serializable list such as ArrayList, or the cast
     * throws. With a null info no arguments are set, and initViews then fills none of the bottle
     * views.
     */
    public static SolveWorkFragment newInstance(BottleInfo info, boolean playVideoOnce, List<BottleInfo> twoBottles) {
        SolveWorkFragment fragment = new SolveWorkFragment();
        if (info != null) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_WORK_INFO_ARG, info);
            args.putBoolean(PLAY_VIDEO_ONCE, playVideoOnce);
            args.putSerializable(KEY_WORK_INFO_TWO, (Serializable) twoBottles);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Uses a bundle built elsewhere as the arguments; a null bundle leaves the fragment without
     * arguments.
     */
    public static SolveWorkFragment newInstance(Bundle args) {
        SolveWorkFragment fragment = new SolveWorkFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_happy_solve;
    }

    /**
     * Binds every view, then fills the header and adds listeners only when a bottle argument is
     * present. The listeners, the send controller and the handlers all read bottleInfo, and they
     * are only attached inside that check.
     */
    @Override
    protected void initViews(View rootView) {
        scrollView = rootView.findViewById(R.id.view_nested_scroll);
        rvComment = rootView.findViewById(R.id.rv_comment);
        tvTime = rootView.findViewById(R.id.tv_time);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        ivAvatar2 = rootView.findViewById(R.id.iv_avatar2);
        ivAvatar3 = rootView.findViewById(R.id.iv_avatar3);
        tvNickName = rootView.findViewById(R.id.tv_nick_name);
        tvKocFlag = rootView.findViewById(R.id.tv_koc_flag);
        tvTag = rootView.findViewById(R.id.tv_tag);

        groupNumView = rootView.findViewById(R.id.group_num_layout);
        clGroupBottom = groupNumView.findViewById(R.id.cl_solve_group_bottom);
        tvGroupNum = groupNumView.findViewById(R.id.tv_group_num);
        headerView = groupNumView.findViewById(R.id.hv_headers);

        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls. The item animator is removed so that notifyItemChanged, called
        // when voice status changes, redraws a row without animation.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        rvComment.setItemAnimator(null);
        adapter = new SolveCommentAdapter();
        adapter.setNewData(new ArrayList<>());
        adapter.setHasStableIds(true);
        rvComment.setAdapter(adapter);

        viewContent = rootView.findViewById(R.id.view_content);
        viewContent2 = rootView.findViewById(R.id.view_content2);
        viewContent3 = rootView.findViewById(R.id.view_content3);
        bottle2 = rootView.findViewById(R.id.bottle2);
        bottle3 = rootView.findViewById(R.id.bottle3);
        tvTime2 = rootView.findViewById(R.id.tv_time2);
        tvTime3 = rootView.findViewById(R.id.tv_time3);
        viewSend = rootView.findViewById(R.id.view_solve_send);
        plusInfoDynamicLabelView = rootView.findViewById(R.id.view_circle_plus_label);
        tvSource = rootView.findViewById(R.id.tv_source);
        plusInfoDynamicLabelView.setSolveWorkUi();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unchecked cast of whatever list newInstance stored; it may be null, and
            // showTwoBottle accepts that.
            twoBottles = (List<BottleInfo>) arguments.getSerializable(KEY_WORK_INFO_TWO);
            bottleInfo = (BottleInfo) arguments.getSerializable(KEY_WORK_INFO_ARG);
            playVideoOnce = arguments.getBoolean(PLAY_VIDEO_ONCE);

            if (bottleInfo != null) {
                WorkInfo workInfo = HappyHelper.convertWorkInfo(bottleInfo);
                String cardTitle = bottleInfo.getCardTitle();

                //茶话会数量更新
                updateUserCount();
                //一起加罐子信息
                PlusOneInfo oneInfo = new PlusOneInfo();
                // The plus label takes its days and title from the card and is hidden when the
                // card title is empty.
                oneInfo.setDays(bottleInfo.getCardDays());
                oneInfo.setTitle(cardTitle);
                plusInfoDynamicLabelView.updateInfo(oneInfo);
                plusInfoDynamicLabelView.setVisibility(TextUtils.isEmpty(cardTitle) ? View.GONE : View.VISIBLE);
                //内容信息选择
                HappyHelper.BottleSource solveSource = HappyHelper.getSource(bottleInfo);
                // A null source leaves the source text unset. The label still shows when a card
                // title exists and is hidden only when both the source and the title are missing.
                if (solveSource != null) {
                    tvSource.setText(solveSource.name);
                    tvSource.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            RWrapper.getDrawable(solveSource.drawableId), null, null, null);
                }
                int likeCount = 0;
                if (bottleInfo.getLikeCount() != null) {
                    likeCount = bottleInfo.getLikeCount();
                }
                tvSource.setVisibility(solveSource == null && TextUtils.isEmpty(cardTitle) ? View.GONE : View.VISIBLE);

                //header
                viewContent.updateSolveUi(workInfo, bottleInfo.getTalkType(), false, playVideoOnce);
                // Draws any extra bottles from the arguments now; getTwo may fetch a new pair and
                // draw them again when its request returns.
                showTwoBottle();
                getTwo(bottleInfo);

                // The send view reports expression, content and send taps to sendController, which
                // routes each one by talk type.
                viewSend.setController(sendController);
                rootView.findViewById(R.id.iv_more).setOnClickListener(v -> showMoreDialog());
                rootView.findViewById(R.id.solve_operatye_tv).setOnClickListener(v -> {
                    ComplainActivity.enterBottle(activity, bottleInfo.getId(), REQUEST_CODE_COMPLAIN);
                });

                // Reads the user's own photo before showGroup runs, so the push type checked two
                // lines below is still the one from the arguments.
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                if (userInfo != null) {
                    userAvatarUrl = userInfo.getPhoto();
                }
                userAvatarUrl = Objects.equals(bottleInfo.getPushType(), 1) ? "" : userAvatarUrl;
                // Talk types 2 and 4 keep text input with the system hint. Types 3 and 5 switch
                // the send view to voice mode. Both pairs call showGroup, which sets the push type
                // to 2. Any other type uses the one-to-one reply hint, hides the group block and
                // shows the tag.
                if (Objects.equals(2, bottleInfo.getTalkType()) ||
                        Objects.equals(4, bottleInfo.getTalkType())) {
                    viewSend.setSendHint(RWrapper.getString(R.string.system_work_hint_text));
                    showGroup();
                } else if (Objects.equals(3, bottleInfo.getTalkType()) ||
                        Objects.equals(5, bottleInfo.getTalkType())) {
                    viewSend.showVoice(RWrapper.getString(R.string.chat_group_chat_type_voice_text));
                    showGroup();
                } else {
                    viewSend.setSendHint(RWrapper.getString(R.string.happy_reply_hint_text));
                    groupNumView.setVisibility(View.GONE);
                    tvTag.setVisibility(View.VISIBLE);
                }

                // Runs after showGroup, so for group talk types the push type is already 2 and the
                // head URL is not blanked here, even if the arguments carried push type 1.
                String headUrl = AliOssTokenInfo.transferUrl(bottleInfo.getPhoto());
                headUrl = Objects.equals(bottleInfo.getPushType(), 1) ? "" : headUrl;

                // All three avatars, for the main bottle and both extra bottles, load the main
                // bottle's head URL with the same placeholder.
                GlideApp.with(this)
                        .load(headUrl)
                        .placeholder(RWrapper.getDrawable(R.drawable.ic_solve_user_avatar))
                        .circleCrop()
                        .into(ivAvatar.getImvHead());
                GlideApp.with(this)
                        .load(headUrl)
                        .placeholder(RWrapper.getDrawable(R.drawable.ic_solve_user_avatar))
                        .circleCrop()
                        .into(ivAvatar2.getImvHead());
                GlideApp.with(this)
                        .load(headUrl)
                        .placeholder(RWrapper.getDrawable(R.drawable.ic_solve_user_avatar))
                        .circleCrop()
                        .into(ivAvatar3.getImvHead());

                // Status badges are drawn only for push type 2, which covers every group talk type
                // once showGroup has run.
                if (Objects.equals(bottleInfo.getPushType(), 2)) {
                    ivAvatar.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
                    ivAvatar2.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
                    ivAvatar3.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
                }

                LinearLayout.LayoutParams tagLp = (LinearLayout.LayoutParams) tvTag.getLayoutParams();
                String nickName = TextUtils.isEmpty(bottleInfo.getNickName()) ? "" : bottleInfo.getNickName();
                // Names longer than 10 characters are cut to their first 8 and formatted through
                // system_work_comment_name. For example, a 12-character name keeps characters 0 to
                // 7. Names of 10 characters or fewer are shown unchanged.
                if (nickName != null && nickName.length() > 10) {
                    String shortName = nickName.substring(0, 8);

                    nickName = RWrapper.getString(R.string.system_work_comment_name, shortName);
                }
                // Push type 1 replaces the name with the anonymous_deliver string. The flag label
                // needs both push type 2 and a star flag of 1.
                tvNickName.setText(Objects.equals(bottleInfo.getPushType(), 1) ? RWrapper.getString(R.string.anonymous_deliver) : nickName);
                if (Objects.equals(bottleInfo.getPushType(), 2) && Objects.equals(bottleInfo.getStarFlag(), 1)) {
                    tvKocFlag.setVisibility(View.VISIBLE);
                } else {
                    tvKocFlag.setVisibility(View.GONE);
                }
                // Only the first tag is used. A null name becomes empty, which hides the tag.
                // Tapping the tag logs a statistic and posts that tag on EventBus.
                if (bottleInfo.getTags() != null && !bottleInfo.getTags().isEmpty() && bottleInfo.getTags().get(0) != null) {
                    String tag = bottleInfo.getTags().get(0).getName() == null ? "" : bottleInfo.getTags().get(0).getName();
                    tvTag.setVisibility(TextUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
                    tvTag.setText(RWrapper.getString(R.string.happy_tag, tag));
                    tagLp.setMargins(DensityUtil.dp2px(12), DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
                    tvTag.setLayoutParams(tagLp);
                    tvTag.setOnClickListener((v -> {
                        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_tag");
                        EventBus.getDefault().post(new EventBottleTags(bottleInfo.getTags().get(0)));
                    }));
                } else {
                    tvTag.setText("");
                }
                // Added only after bottleInfo is set, because each avatar click handler reads it.
                addListeners();
                // Taken from the App instance once; later checks in playVoice use this controller
                // to see whether a voice call is active.
                if (voiceCallController == null && getActivity() != null) {
                    voiceCallController = ((App) getActivity().getApplication()).getVoiceCallController();
                }
                // ECLAIR_MR1 is API level 7, so this branch runs on every level above it. The
                // listener only logs focus changes and is passed into MusicController, which
                // isMusicActive and applyAudioPermission then use.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    //音频焦点变化只记录日志
                    if (onAudioFocusChangeListener == null) {
                        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                switch (focusChange) {
                                    case AudioManager.AUDIOFOCUS_GAIN:
                                        LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_GAIN");
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS");
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                        LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                        LogWrapper.i(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                        break;
                                }
                            }
                        };
                    }
                    if (onAudioFocusChangeListener != null && getActivity() != null) {
                        musicController = new MusicController(getActivity(), onAudioFocusChangeListener);
                    }
                }
                // First pass, after layout: scroll to the bottom, jump back to the top and give
                // focus to the time label. A second pass 600 ms later scrolls to the bottom again.
                scrollView.post(() -> {
                    scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    scrollView.scrollTo(0, 0);
                    tvTime.requestFocus();
                });
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);

                    }
                }, 600);


            }
        }
    }

    /**
     * Shows bottle2 only when the list has at least two entries, and bottle3 when it has at least
     * one. Elapsed time is now minus the bottle's start time in milliseconds, divided by 1000
     * before formatting, and a null start time gives 0. For example, a start time 90,000 ms ago is
     * passed as 90. A null or empty list leaves both views as they are.
     */
    private void showTwoBottle() {
        if (twoBottles != null && twoBottles.size() > 0) {
            if (twoBottles.size() > 1) {
                bottle2.setVisibility(View.VISIBLE);
                tvTime2.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                long time = currentTimeMillis - (twoBottles.get(1).getStartTime() == null ? currentTimeMillis : twoBottles.get(1).getStartTime());
                String timeText = WorryUtils.solveWorryTimeText(time / 1000);
                tvTime2.setText(timeText);
                viewContent2.updateSolveUi(HappyHelper.convertWorkInfo(twoBottles.get(1)), twoBottles.get(1).getTalkType(), false, playVideoOnce);
            }
            if (twoBottles.size() > 0) {
                bottle3.setVisibility(View.VISIBLE);
                tvTime3.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                long time = currentTimeMillis - (twoBottles.get(0).getStartTime() == null ? currentTimeMillis : twoBottles.get(0).getStartTime());
                String timeText = WorryUtils.solveWorryTimeText(time / 1000);
                tvTime3.setText(timeText);
                viewContent3.updateSolveUi(HappyHelper.convertWorkInfo(twoBottles.get(0)), twoBottles.get(0).getTalkType(), false, playVideoOnce);
            }
        }
    }

    /**
     * Routes the send view's actions by talk type: 2, 3, 4 and 5 go to the group path, and any
     * other value goes to the one-to-one path. Every callback reads bottleInfo, and the controller
     * is only attached in initViews after bottleInfo is set.
     */
    private SolveSendView.SolveSendController sendController = new SolveSendView.SolveSendController() {

        @Override
        public void clickExpression(String expression) {
            if (!TextUtils.isEmpty(expression)) {
                if (Objects.equals(2, bottleInfo.getTalkType()) ||
                        Objects.equals(4, bottleInfo.getTalkType()) ||
                        Objects.equals(3, bottleInfo.getTalkType()) ||
                        Objects.equals(5, bottleInfo.getTalkType())) {
                    sendGroupMessage(expression, false);
                } else {
                    sendMessage(expression, false);
                }
            }
        }

        @Override
        public void clickContent(CharSequence content) {
            // A content tap opens the floating editor in text modes. In voice modes it shows a
            // toast while IMController.isStartCall is set; otherwise it checks the microphone
            // permissions and either opens the recorder or requests them without a toast.
            if (Objects.equals(2, bottleInfo.getTalkType()) ||
                    Objects.equals(4, bottleInfo.getTalkType())) {
                showEditKeyboard(String.valueOf(content), RWrapper.getString(R.string.system_work_hint_text));
            } else if (Objects.equals(3, bottleInfo.getTalkType()) ||
                    Objects.equals(5, bottleInfo.getTalkType())) {
                if (IMController.isStartCall) {
                    ToastWrapper.showToast(R.string.starting_voice_chat_tip);
                    return;
                } else {
                    boolean isPermission = PermissionWrapper.checkPermissions(MIC_PERMISSIONS);
                    setRecordPermission(isPermission, false);
                }
            } else {
                showEditKeyboard(String.valueOf(content), RWrapper.getString(R.string.happy_reply_hint_text));
            }
        }

        @Override
        public void clickSend(CharSequence content) {
            if (Objects.equals(2, bottleInfo.getTalkType()) ||
                    Objects.equals(4, bottleInfo.getTalkType()) ||
                    Objects.equals(3, bottleInfo.getTalkType()) ||
                    Objects.equals(5, bottleInfo.getTalkType())) {
                sendGroupMessage(content, true);
            } else {
                sendMessage(content, true);
            }
        }
    };

    /**
     * Releases the player and marks the last played row idle before the recorder opens. The dialog
     * receives the current permission flag, and its end action sends the recorded seconds and file
     * path as a group voice message.
     */
    private void showVoiceDialog() {
        MediaPlayManager.getInstance().release();
        if (playItem != null) {
            playItem.voicePlayStatus = 0;
            updateMessageItem(playItem);
        }
        SolveWorkVoiceDialog voiceDialog = new SolveWorkVoiceDialog();
        voiceDialog.setPermission(isPermission);
        voiceDialog.showVoiceDialog(getChildFragmentManager());
        voiceDialog.setEndAction((seconds, path, status) -> {
            sendGroupVoiceMessage(seconds, path);
        });
    }

    /**
     * Opens a floating editor that starts with the current draft. Each text change is copied back
     * to the send view, so the draft is kept after the editor closes. A non-empty send clears the
     * draft and goes to the group path for talk types 2 and 4, and to sendMessage otherwise.
     */
    private void showEditKeyboard(String content, String hint) {
        FloatEditKeyboardWrapper.Builder.with(activity)
                .sentFinish(true)
                .sentClose(true)
                .statusBarLight(false)
                .draft(content)
                .hint(hint)
                .maxLength(Integer.MAX_VALUE)
                .onTextChangedAction(text -> {
                    if (text != null) {
                        viewSend.setDraftContent(text);
                    }
                })
                .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                    @Override
                    public void onShow(boolean show, int height) {

                    }

                    @Override
                    public void onSend(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            viewSend.setDraftContent("");
                            if (Objects.equals(2, bottleInfo.getTalkType()) ||
                                    Objects.equals(4, bottleInfo.getTalkType())) {
                                sendGroupMessage(text, true);
                            } else {
                                sendMessage(text, true);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Changes the bottle's push type to 2 before the rest of initViews reads it. That turns on
     * avatar clicks, status badges and the open-home dialog item for group talk. The header strip
     * shows up to 4 photos, the same limit updateSolveGroup uses.
     */
    private void showGroup() {
        bottleInfo.setPushType(2);
        groupNumView.setVisibility(View.VISIBLE);
        tvTag.setVisibility(View.GONE);
        headerView.setHeaderNum(4);
        headerView.setBorderWidth(1);
        headerView.setImageWidth(20);
        headerView.updateSolveGroupUi(bottleInfo.getUserPhotos());
    }

    /**
     * Each avatar opens the author's work list only for push type 2; taps are ignored for any
     * other push type.
     */
    private void addListeners() {
        ivAvatar.setOnClickListener((v -> {
            if (bottleInfo != null && Objects.equals(bottleInfo.getPushType(), 2)) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_user_info");
                CircleUserWorkListActivity.enter(activity, bottleInfo.getUserId(), bottleInfo.getNickName(), bottleInfo.getPhoto(),
                        8, -1);
            }
        }));
        ivAvatar2.setOnClickListener((v -> {
            if (bottleInfo != null && Objects.equals(bottleInfo.getPushType(), 2)) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_user_info");
                CircleUserWorkListActivity.enter(activity, bottleInfo.getUserId(), bottleInfo.getNickName(), bottleInfo.getPhoto(),
                        8, -1);
            }
        }));
        ivAvatar3.setOnClickListener((v -> {
            if (bottleInfo != null && Objects.equals(bottleInfo.getPushType(), 2)) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_user_info");
                CircleUserWorkListActivity.enter(activity, bottleInfo.getUserId(), bottleInfo.getNickName(), bottleInfo.getPhoto(),
                        8, -1);
            }
        }));

        // Voice rows call back here on tap. Permission is checked on each tap; when it is missing
        // the tap does nothing and no request is made.
        adapter.setPlayVoiceSound((o, v) -> {
            SolveCommentAdapter.CommentItem item = (SolveCommentAdapter.CommentItem) o;

            boolean isSuccess;
            // At or below API level 23, only READ_EXTERNAL_STORAGE is checked, through
            // PermissionChecker compared with PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                int permission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                isSuccess = permission == PermissionChecker.PERMISSION_GRANTED;
            } else {
                isSuccess = PermissionWrapper.checkPermissions(ALBUM_PERMISSIONS);
            }
            if (isSuccess) {
                playVoice(item);
            }
        });
    }

    /**
     * Toggles playback for one row: status 0 starts the file, and any other status stops it. While
     * a voice call is active, both remote and local streams are muted for playback and unmuted
     * when playback is stopped or reports status 2.
     */
    private void playVoice(SolveCommentAdapter.CommentItem item) {
        //语音通话，禁用麦克风
        if (voiceCallController != null && voiceCallController.isChatting()) {
            voiceCallController.muteAllRemoteAudioStreams(true);
            voiceCallController.muteLocalAudioStream(true);
        }
        // When other music is active, MusicController is asked for audio focus; its result does
        // not decide whether playback starts.
        if (isMusicActive()) {
            applyAudioPermission();
        }
        if (Objects.equals(item.voicePlayStatus, 0)) {
            MediaPlayManager.getInstance()
                    .playVoice(activity, item.filePath, status -> {
                        playItem = item;
                        if (Objects.equals(status, 1)) {
                            item.voicePlayStatus = 1;
                        } else {
                            item.voicePlayStatus = 0;
                        }
                        updateMessageItem(item);
                        if (status == 2) {
                            //语音通话，开启麦克风
                            if (voiceCallController != null && voiceCallController.isChatting()) {
                                voiceCallController.muteAllRemoteAudioStreams(false);
                                voiceCallController.muteLocalAudioStream(false);
                            }
                        }
                    });
        } else {
            item.voicePlayStatus = 0;
            MediaPlayManager.getInstance().stopPlayVoice();
            updateMessageItem(item);
            //语音通话，开启麦克风
            if (voiceCallController != null && voiceCallController.isChatting()) {
                voiceCallController.muteAllRemoteAudioStreams(false);
                voiceCallController.muteLocalAudioStream(false);
            }
        }
    }

    /**
     * Resets the previously playing row when a different file is involved; rows are told apart
     * only by file path.
     */
    private void updatePlayItem(@NonNull SolveCommentAdapter.CommentItem item) {
        if (playItem != null && !Objects.equals(item.filePath, playItem.filePath)) {
            playItem.voicePlayStatus = 0;
            updateMessageItem(playItem);
        }
    }

    /**
     * 更新Item视图
     */
    public void updateMessageItem(SolveCommentAdapter.CommentItem item) {
        // Replaces the first row with the same file path and redraws only that position; an item
        // with no match is ignored. Text rows are created with a null path, so an item with a null
        // path matches the first text row.
        List<SolveCommentAdapter.CommentItem> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (Objects.equals(data.get(i).filePath, item.filePath)) {
                adapter.setData(i, item);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Builds the bottom menu: open-home appears only for push type 2, and complain always appears.
     * A tap on any item dismisses the dialog by the uuid that show() returned.
     */
    private void showMoreDialog() {
        if (bottleInfo != null) {
            List<BottomDialogAdapter.Item> data = new ArrayList<>();
            if (Objects.equals(bottleInfo.getPushType(), 2)) {
                data.add(new MoreOperateItem(MoreOperateItem.OPERATE_OPEN_HOME));
            }
            data.add(new MoreOperateItem(MoreOperateItem.OPERATE_COMPLAIN));
            BottomDialogAdapter adapter = new BottomDialogAdapter(activity, data);
            final String uuid = DialogWrapper.Builder.with(activity)
                    .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                    .adapter(adapter)
                    .show();
            adapter.setViewClickAction((o, v) -> {
                BottomDialogAdapter.Item item = (BottomDialogAdapter.Item) o;
                if (item instanceof MoreOperateItem) {
                    switch (((MoreOperateItem) item).getOperate()) {
                        case MoreOperateItem.OPERATE_OPEN_HOME:
                            CircleUserWorkListActivity.enter(activity
                                    , bottleInfo.getUserId()
                                    , 8
                                    , -1);
                            break;
                        case MoreOperateItem.OPERATE_COMPLAIN:
                            ComplainActivity.enterBottle(activity, bottleInfo.getId(), REQUEST_CODE_COMPLAIN);
                            break;
                    }
                }
                DialogWrapper.getInstance().dismiss(uuid);
            });
        }
    }

    //更新陪伴心情数量和时间
    private void updateUserCount() {
        // Elapsed seconds use the same formula as showTwoBottle, and a null talk-user count shows
        // as 0. Called from initViews and again from setTalkUser after the count rises.
        long currentTimeMillis = System.currentTimeMillis();
        long time = currentTimeMillis - (bottleInfo.getStartTime() == null ? currentTimeMillis : bottleInfo.getStartTime());
        String timeText = WorryUtils.solveWorryTimeText(time / 1000);
        int talkUserCount = bottleInfo.getTalkUserCount() == null ? 0 : bottleInfo.getTalkUserCount();
        tvGroupNum.setText(RWrapper.getString(R.string.group_reply_num, talkUserCount));
        tvTime.setText(timeText);
    }

    /**
     * Appends the current user's photo to the header avatars when fewer than 4 are shown. A null
     * or empty photo list starts a new list.
     */
    private void updateSolveGroup() {
        List<String> userPhotos = bottleInfo.getUserPhotos();
        if (userPhotos == null || userPhotos.isEmpty()) {
            userPhotos = new ArrayList<>();
        }
        // 4 is the header strip's photo limit set in showGroup, so the user's own photo is added
        // only when there is room. With no user info nothing changes.
        if (userPhotos.size() < 4) {
            SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
            if (userInfo != null) {
                userPhotos.add(userInfo.getPhoto());
                headerView.updateSolveGroupUi(userPhotos);
            }
        }
    }

    /**
     * Any clean event with at least one user id clears the unread mark on all three avatars; the
     * ids are not compared with the bottle's author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CircleCleanCircleEvent cleanEvent) {
        if (bottleInfo != null && cleanEvent != null && cleanEvent.userIds != null && cleanEvent.userIds.size() > 0) {
            bottleInfo.setUnreadCircle(0);
            ivAvatar.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
            ivAvatar2.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
            ivAvatar3.showStatus(AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), bottleInfo.getUnreadCircle());
        }
    }

    /**
     * Checks the microphone permissions again, whatever the event carries. On one manufacturer,
     * CheckAudioPermission decides a positive result. If recording was waiting on permission, the
     * recorder opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRequestedPermission event) {
        if (event != null) {
            boolean isSuccess = PermissionWrapper.checkPermissions(MIC_PERMISSIONS);
            if (isSuccess) {
                if ("OPPO".equals(Build.MANUFACTURER)) {
                    isSuccess = CheckAudioPermission.isHasPermission(activity);
                }
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
            isPermission = isSuccess;
            if (isPermission && isWaitPermissionToRecord) {
                showVoiceDialog();
            }
        }
    }

    /**
     * One-to-one reply. The comment statistic is saved before the lock and empty checks, so
     * blocked or empty sends still count. The row takes the bottle's push type and is added before
     * the request returns; a rejected response only shows a toast and leaves the row in place.
     */
    private void sendMessage(CharSequence mContent, boolean isCleanDraft) {
        //陪伴评论输入框统计
        BindPhoneManager.saveCommentSolveNumber(getActivity());

        if (isLock() || TextUtils.isEmpty(mContent)) {
            return;
        }
        // Same one-time count increase as setTalkUser.
        if (!isTalkUser) {
            isTalkUser = true;
            int talkUserCount = bottleInfo.getTalkUserCount() == null ? 0 : bottleInfo.getTalkUserCount();
            bottleInfo.setTalkUserCount(++talkUserCount);
            updateUserCount();
            updateSolveGroup();
        }

        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(mContent.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_message", map);

        // Only send-button and editor sends clear the draft; expression taps pass false and leave
        // it.
        if (isCleanDraft) {
            viewSend.setDraftText("");
        }
        adapter.addData(new SolveCommentAdapter.CommentItem(bottleInfo.getPushType(), userAvatarUrl, String.valueOf(mContent),
                ChatMessageInfo.MESSAGE_TYPE_TEXT, 0, null));
        scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        // Message type 1, with the author as recipient and the bottle id as work id.
        MessageSend.Request request = new MessageSend.Request();
        request.content = String.valueOf(mContent);
        request.toUserId = bottleInfo.getUserId();
        request.workId = bottleInfo.getId();
        request.messageType = 1;
        Api.load(activity, Api.api(IMessageApi.class, request).sendMessage(request), (a, isProgress) -> {

        }, response -> {
            // A failed status check scrolls to the bottom and shows a fixed toast; request errors
            // show the returned message instead.
            if (!BaseResponse.checkStatus(response)) {
                scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                ToastWrapper.showToast("评论失败");
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
        });
    }

    /**
     * Group voice reply. Unlike the text paths, the lock check runs before the statistic is saved.
     * The row is added with the raw duration, then the file is uploaded and the group message is
     * sent from the upload result.
     */
    private void sendGroupVoiceMessage(long duration, String filePath) {
        if (isLock()) {
            return;
        }
        //陪伴评论输入框统计
        BindPhoneManager.saveCommentSolveNumber(getActivity());
        setTalkUser();
        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(duration));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_voice_message", map);

        adapter.addData(new SolveCommentAdapter.CommentItem(2, userAvatarUrl, "",
                ChatMessageInfo.MESSAGE_TYPE_VOICE, (int) duration, filePath));
        scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        LocalMedia recordModel = new LocalMedia();
        // A zero or negative duration is uploaded as 1 second, so a recording reported as 0 is
        // sent with duration 1 while its row shows 0.
        long seconds = duration <= 0 ? 1 : duration;
        recordModel.setDuration(seconds);
        recordModel.setPath(filePath);
        List<LocalMedia> mRecords = new ArrayList<>();
        mRecords.add(recordModel);
        List<WorkObj> voices = MeidaUtils.transferLocalVoice2WorkObj(mRecords);
        final WorkObj workbj = voices.get(0);
        // An object without an id gets a generated file name under the storage base path before
        // upload.
        if (TextUtils.isEmpty(workbj.getObjectId())) {
            String objId = WorkPublishHelper.genObjFileName(AliOssTokenInfo.getBasePath(), 0, workbj, "chat");
            workbj.setObjectId(objId);
        }
        String key = "" + groupId;
        // The upload runs first, and flatMap sends the message only after the upload emits its
        // objects.
        Observable<MessageSend.Response> observable = WorkPublishHelper.buildUploadObservable(key, Collections.singletonList(workbj), "chat")
                .flatMap(objs -> buildSaveMediaObservable(recordModel.getDuration(), objs));
        // Work runs on the io scheduler and results arrive on the main thread. A response with
        // content stores the group id and announces it with EventAddGroup; errors are logged and
        // passed to publishFail.
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(t -> LogWrapper.e(TAG, "error >>" + t.getMessage()))
                .doOnDispose(() -> {
                })
                .subscribe(response -> {
                            if (BaseResponse.checkContent(response)) {
                                MessageSend.Ids ids = response.getContent();
                                groupId = ids.getGroupId();
                                EventBus.getDefault().post(new EventAddGroup(groupId));
                            }
                        },
                        t -> {
                            LogWrapper.e(TAG, "gor exception upload img>>" + t.getMessage());
                            WorkPublishHelper.publishFail(t);
                        });
        // Api.manageLifeCycle ties the subscription to the activity's lifecycle.
        Api.manageLifeCycle(activity, disposable);
    }

    /**
     * Turns the uploaded objects into one group voice send using only the first object. A null or
     * empty list gives an error observable, which ends the chain in the subscriber's error
     * handler. Group and work ids are added only when positive, and the client id is "an_"
     * followed by the current milliseconds, for example an_123456789.
     */
    private Observable<MessageSend.Response> buildSaveMediaObservable(long duration, List<WorkObj> objs) {
        Observable<MessageSend.Response> observable;
        if (objs != null && !objs.isEmpty()) {
            WorkObj bj = objs.get(0);
            MessageSend.Request request = new MessageSend.Request();
            request.messageType = ChatMessageInfo.MESSAGE_TYPE_VOICE;
            request.objectId = bj.getObjectId();
            if (groupId != null && groupId > 0) {
                request.groupId = groupId;
            }
            request.duration = (int) duration; //单位秒
            if (bottleInfo.getId() != null && bottleInfo.getId() > 0) {
                request.workId = bottleInfo.getId();
            }
            request.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());
            observable = Api.api(IMessageApi.class, request).groupTalkSend(request);
        } else {
            observable = Observable.error(new IllegalStateException("发送失败"));
        }
        return observable;
    }

    /**
     * Group text reply. It has the same shape as sendMessage but always marks the row with push
     * type 2, adds group and work ids only when positive, and keeps the returned group id for the
     * next send.
     */
    private void sendGroupMessage(CharSequence mContent, boolean isCleanDraft) {
        //陪伴评论输入框统计
        BindPhoneManager.saveCommentSolveNumber(getActivity());

        if (TextUtils.isEmpty(mContent) || isLock()) {
            return;
        }
        setTalkUser();
        if (isCleanDraft) {
            viewSend.setDraftText("");

        }
        adapter.addData(new SolveCommentAdapter.CommentItem(2, userAvatarUrl, String.valueOf(mContent),
                ChatMessageInfo.MESSAGE_TYPE_TEXT, 0, null));
        scrollView.post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(mContent.length()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_text_message", map);
        MessageSend.Request request = new MessageSend.Request();
        request.content = String.valueOf(mContent);
        request.messageType = ChatMessageInfo.MESSAGE_TYPE_TEXT;
        if (bottleInfo.getId() != null && bottleInfo.getId() > 0) {
            request.workId = bottleInfo.getId();
        }
        if (groupId != null && groupId > 0) {
            request.groupId = groupId;
        }
        request.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());

        Api.load(activity, Api.api(IMessageApi.class, request).groupTalkSend(request), (a, isProgress) -> {

        }, response -> {
            // Only a response with content updates groupId; a failure shows the error message and
            // keeps the previous id.
            if (BaseResponse.checkContent(response)) {
                MessageSend.Ids ids = response.getContent();
                groupId = ids.getGroupId();
                EventBus.getDefault().post(new EventAddGroup(groupId));
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
        });
    }

    /**
     * Raises the talk-user count once per fragment, then refreshes the count label and adds the
     * user's photo to the header strip.
     */
    private void setTalkUser() {
        if (!isTalkUser) {
            isTalkUser = true;
            int talkUserCount = bottleInfo.getTalkUserCount() == null ? 0 : bottleInfo.getTalkUserCount();
            bottleInfo.setTalkUserCount(++talkUserCount);
            updateUserCount();
            updateSolveGroup();
        }
    }

    /**
     * 是否禁止发表评论
     */
    private boolean isLock() {
        // Returns true, with a toast, when the user's comment lock is anything other than 1,
        // including null. With no user info it returns false and the send goes ahead.
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null) {
            if (!Objects.equals(userInfo.getCommentLock(), 1)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 请求录音权限
     */
    private void setRecordPermission(boolean isSuccess, boolean showToast) {
        // On one manufacturer, CheckAudioPermission decides a positive check. When permission is
        // missing, a request is made and isWaitPermissionToRecord is set, so the
        // EventRequestedPermission handler can open the recorder later.
        if (isSuccess) {
            //区分手机，OPPO手机 适配权限检测
            if ("OPPO".equals(Build.MANUFACTURER)) {
                isSuccess = CheckAudioPermission.isHasPermission(activity);
            }
        } else {
            if (showToast) {
                ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
            }
        }
        isPermission = isSuccess;
        if (isPermission) {
            showVoiceDialog();
        } else {
            checkAndRequestPermission();
            isWaitPermissionToRecord = true;
        }
    }

    /**
     * 检验并请求相关权限
     */
    private void checkAndRequestPermission() {
        // The callback only updates isPermission or shows a toast and does not open the recorder;
        // only the EventRequestedPermission handler does that, and only when
        // isWaitPermissionToRecord is set.
        PermissionWrapper.checkAndRequestPermission(activity, MIC_PERMISSIONS
                , isSuccess -> {
                    if (Objects.equals(isSuccess, true)) {
                        isPermission = true;
                    } else {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_voice_permission_hint));
                    }
                });
    }

    /**
     * Clears the draft, releases voice playback and resets the playing row so it does not show as
     * playing on return, then pauses video playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewSend != null) {
            viewSend.setDraftContent("");
        }
        MediaPlayManager.getInstance().release();
        if (playItem != null) {
            playItem.voicePlayStatus = 0;
            updateMessageItem(playItem);
        }
        GSYVideoManager.onPause();
    }

    /**
     * Undoes the register in onViewCreated and releases all video players.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Both helpers return false until initViews has created musicController.
     */
    public boolean isMusicActive() {
        if (musicController != null) {
            return musicController.isMusicActive();
        } else {
            return false;
        }
    }

    public boolean applyAudioPermission() {
        if (musicController != null) {
            return musicController.applyAudioPermission();
        } else {
            return false;
        }
    }

    /**
     * Fetches extra bottles only when the push type is not 1 and the talk type is 1. On success
     * each work object gets full URLs: the object id becomes objectUrl, a missing thumbnail
     * defaults to the object id plus ThumbSuffix, and the thumbnail becomes thumbnailUrl. Failures
     * are ignored and the current list is kept.
     */
    public synchronized void getTwo(BottleInfo mainBottle) {
        if (Objects.equals(mainBottle.getPushType(), 1)) {
            return;
        }
        if (!Objects.equals(1, mainBottle.getTalkType())) {
            return;
        }

        Map<String, Long> params = new HashMap<>();
        params.put("userId", mainBottle.getUserId());
        params.put("workId", mainBottle.getId());

        Api.load(getActivity(), Api.api(IBottleApi.class).getTwo(params), (a, isProgress) -> {
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                BottleInfo2 bottleInfo2 = response.getContent();
                List<BottleInfo> bottles = bottleInfo2.getBottle();

                if (bottles == null) {
                    bottles = new ArrayList<>();
                }
                // Bottles without work objects are skipped here but stay in the list.
                for (BottleInfo info : bottles) {
                    List<WorkObj> listObj = info.getWorkObject();
                    if (listObj == null || listObj.isEmpty()) {
                        continue;
                    }
                    for (WorkObj obj : listObj) {
                        obj.setObjectUrl(AliOssTokenInfo.transferUrl(obj.getObjectId()));
                        if (TextUtils.isEmpty(obj.getThumbnail())) {
                            obj.setThumbnail(AliOssTokenInfo.transferUrl(obj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                        }
                        obj.setThumbnailUrl(AliOssTokenInfo.transferUrl(obj.getThumbnail()));
                    }
                }
                // With exactly two bottles the order is swapped, so showTwoBottle puts the
                // server's first bottle in bottle2 and its second in bottle3. Any other count
                // keeps the server order.
                if (bottles.size() == 2) {
                    BottleInfo tempBottle = bottles.get(0);

                    bottles.set(0, bottles.get(1));
                    bottles.set(1, tempBottle);
                }
                twoBottles = bottles;
                showTwoBottle();
            }
        }, (status, message) -> {
        });
    }

}
