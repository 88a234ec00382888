/*
 * Supplies the callbacks that circle feed items run when the user taps a work: report, hide, like,
 * comment, reply, follow, open a +1 card, and play voice. Each method returns a lambda instead of
 * acting at once, so the item wiring decides when it runs. Most lambdas pass straight to
 * CircleOperateHelper or to the circle view captured in the constructor. The comment and reply
 * entries read and write CircleCommentCache, so unsent text survives closing the keyboard. The
 * voice path picks play or pause from the item's status, builds a PlayWorkInfo and hands it to
 * PlayManager, resetting whichever other work was playing.
 */
package com.galvafen.miao.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.circle.detail.CircleWorkDetailActivity;
import com.galvafen.miao.dynamic.CircleCommentCache;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.one.PlusOneDetailActivity;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.caltaren.widget.keyboard.ScrollAnimKeyboardListener;
import com.galvafen.caltaren.widget.keyboard.ScrollAnimKeyboardListener2;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.miao.story.voice.MusicPlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Every returned lambda closes over the view and activity fields, so both are fixed once
 * construction finishes and are shared by all callbacks made from this instance.
 */
public abstract class BaseCircleOperate implements ICircleItemActions {

    /**
     * Copied from the view once in the constructor and never reassigned here, so all navigation
     * uses the activity the view reported at construction time.
     */
    public Activity activity;
    private ICircleContact.ICircleView circleView;

    /**
     * The view must be non-null, because its activity is read immediately.
     */
    public BaseCircleOperate(ICircleContact.ICircleView circleView) {
        this.circleView = circleView;
        activity = this.circleView.getActivity();
    }

    /**
     * 举报作品.
     *
     * @return 执行事件.
     */
    @Override
    public OnNextAction<CircleWorkInfo> reportWorkAction() {
        return in -> ComplainActivity.enterWork(activity, in.getId(), MiaoConfig.REQUEST_CODE_COMPLAIN);
    }

    /**
     * 隐藏作品
     *
     * @return 隐藏作品事件回调
     */
    @Override
    public OnNextAction<CircleWorkInfo> hideWorkAction() {
        return in -> circleView.hideWorkInfo(in);
    }

    /**
     * 头像区域点击
     *
     * @return 头像区域点击事件.
     */
    @Override
    public OnNextAction<CircleWorkInfo> titleClickUserAction() {
        return in -> {
            // A click on a work with no user id does nothing, and no statistics event is sent
            // either.
            if (in != null && in.getUserId() != null) {
                CircleOperateHelper.openFriendInfo(activity, in.getUserId());
                //统计事件：点击用户
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_click_user");
            }
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> operateLikeAction() {
        return in -> CircleOperateHelper.likeWork(in);
    }

    @Override
    public OnNextAction<CircleWorkInfo> lookMoreLikeAction() {
        return in -> CircleOperateHelper.startMoreLikeList(activity, in);
    }

    @Override
    public OnNextAction<CircleWorkInfo> lookMoreCommentAction() {
        return in -> CircleOperateHelper.startMoreCommentList(activity, in);
    }

    @Override
    public OnViewNextAction<CircleWorkInfo> operateCommentAction() {
        return (workInfo, v) -> {
            // Drafts are kept per work, and a null result means nothing is saved, so the editor
            // opens empty.
            String draft = CircleCommentCache.getInstance().getCache(workInfo);
            if (draft == null) {
                draft = "";
            }
            // Input is capped at 40 characters, and every text change is written back to the
            // cache, so closing the keyboard without sending keeps the draft for the next open of
            // this work.
            FloatEditKeyboardWrapper.Builder.with(activity)
                    .maxLength(40)
                    .sentFinish(true)
                    .hint(RWrapper.getString(R.string.happy_reply_hint_text))
                    .onFloatKeyboardListener(new ScrollAnimKeyboardListener(circleView.recyclerView(), v) {
                        @Override
                        public void onSend(String text) {
                            // Content that fails verification only shows a toast and returns
                            // before removeCache, so the cached draft is kept.
                            if (!CircleOperateHelper.verifyInputContent(text)) {
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
                                return;
                            }
                            // The draft is cleared before the comment is posted, so the next open
                            // of this work starts empty.
                            CircleCommentCache.getInstance().removeCache(workInfo);
                            CircleOperateHelper.commentWork(workInfo, text);
                            //存储用于几次之后绑定手机
                            BindPhoneManager.saveCommentStoryNumber(circleView.getActivity());
                        }
                    }).draft(draft)
                    .onTextChangedAction(s -> CircleCommentCache.getInstance().putCache(workInfo, s))
                    .show();
        };
    }

    @Override
    public OnNextAction<Long> operateClickUserAction() {
        return userId -> CircleOperateHelper.openFriendInfo(activity, userId);
    }

    /**
     * 回调操作评论点击与长按
     *
     * @return 评论操作回调
     */
    @Override
    public OnReplyAction operateReplayAction() {
        // Whether this is a long press or a tap is read from a static flag on CircleOperateHelper,
        // so the caller must set that flag before invoking the callback.
        return (workInfo, commentInfo, view) -> {
            if (CircleOperateHelper.isCommentLongClick) {
                // On long press, copy is always the first menu entry, and the entries after it
                // depend on who owns the work and who wrote the comment.
                List<String> names = new ArrayList<>();
                names.add(RWrapper.getString(R.string.circle_copy_comment));
                // The owner of the work can delete any comment on it and can also report another
                // user's comment unless the police value is 1. For example, an owner with police 0
                // long-pressing someone else's comment gets copy, report, delete, while pressing
                // their own comment gets copy, delete.
                if (Objects.equals(workInfo.getUserId(), UserInfoManager.getInstance().userId())) {
                    //说明评论的作品是当前用户的
                    int police = UserInfoManager.getInstance().getUserPolice();
                    if (!Objects.equals(commentInfo.getUserId(), UserInfoManager.getInstance().userId())
                            && police != 1) {
                        //1管理员 0普通用户若评论id不是当前用户的
                        names.add(RWrapper.getString(R.string.circle_report_comment));
                    }
                    names.add(RWrapper.getString(R.string.circle_delete_comment));
                } else if (Objects.equals(commentInfo.getUserId(), UserInfoManager.getInstance().userId())) {
                    //评论id是当前用户的;
                    names.add(RWrapper.getString(R.string.circle_delete_comment));
                } else {
                    //否则可以选择的就是举报或者是删除
                    int police = UserInfoManager.getInstance().getUserPolice();
                    // A viewer who owns neither the work nor the comment gets exactly one extra
                    // entry: delete when police is 1, report otherwise.
                    if (police == 1) {
                        names.add(RWrapper.getString(R.string.circle_delete_comment));
                    } else {
                        names.add(RWrapper.getString(R.string.circle_report_comment));
                    }
                }
                CircleOperateHelper.showBottomDialog(circleView.getActivity(), workInfo, commentInfo, names);
            } else {
                // A plain tap on one's own comment opens the same bottom dialog with delete listed
                // before copy, unlike the long-press order. A tap on anyone else's comment opens a
                // reply editor instead.
                if (Objects.equals(commentInfo.getUserId(), UserInfoManager.getInstance().userId())) {
                    //1.如果是自己的评论，可以弹删除，复制
                    List<String> names = new ArrayList<>();
                    names.add(RWrapper.getString(R.string.circle_delete_comment));
                    names.add(RWrapper.getString(R.string.circle_copy_comment));
                    CircleOperateHelper.showBottomDialog(circleView.getActivity(), workInfo, commentInfo, names);
                } else {
                    //2.是别人的评论，可以回复
                    ScrollAnimKeyboardListener2 keyboardListener = new ScrollAnimKeyboardListener2(circleView.recyclerView(), view) {
                        @Override
                        public void onSend(String text) {
                            if (!CircleOperateHelper.verifyInputContent(text)) {
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_comment_empty));
                                return;
                            }
                            // Reply drafts are keyed by work and comment together, so clearing one
                            // leaves the top-level comment draft of the same work untouched.
                            CircleCommentCache.getInstance().removeCache(workInfo, commentInfo);
                            CircleOperateHelper.replayComment(workInfo, commentInfo, text);
                            //存储用于几次之后绑定手机
                            BindPhoneManager.saveCommentStoryNumber(circleView.getActivity());
                        }
                    };
                    /*
                     * 回复人昵称为空时置为空字符串
                     */
                    String nickName = "";
                    // The hint becomes the formatted reply prompt only when the comment has a
                    // nickname; otherwise it stays empty.
                    if (!TextUtils.isEmpty(commentInfo.getNickName())) {
                        nickName = RWrapper.getString(R.string.circle_reply_hint, commentInfo.getNickName());
                    }
                    String draft = CircleCommentCache.getInstance().getCache(workInfo, commentInfo);
                    if (draft == null) {
                        draft = "";
                    }
                    // Same 40-character limit as top-level comments, and each keystroke is cached
                    // under this work and comment pair.
                    FloatEditKeyboardWrapper.Builder.with(activity)
                            .maxLength(40)
                            .sentFinish(true)
                            .hint(nickName)
                            .draft(draft)
                            .onFloatKeyboardListener(keyboardListener)
                            .onTextChangedAction(s -> CircleCommentCache.getInstance().putCache(workInfo, commentInfo, s))
                            .show();
                }
            }
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> publicAction() {
        return in -> CircleOperateHelper.publishWork(activity, in);
    }

    @Override
    public OnNextAction<CircleWorkInfo> clickPlusOneAction() {
        // Only the current user's own work whose card-usable flag equals 1 opens the card, and
        // every other click is a no-op.
        return in -> {
            //点击+1卡
            if (Objects.equals(in.getUserId(), UserInfoManager.getInstance().userId())
                    && Objects.equals(in.getCardCanUse(), 1)) {
                //点击自己创建的卡条，并且可以使用,则直接打开卡片详情页
                Long cardId = in.getCardId();
                // The card is looked up in the local database by card id. When no row is found, a
                // minimal record is built from the feed item, with days defaulting to 0 if null
                // and the creation time set to now.
                PlusOneInfo info = PlusOneDBUtils.loadPlusOneByCardId(cardId);
                if (info == null) {
                    //若无plusOne信息则新建填入
                    info = new PlusOneInfo();
                    info.setId(cardId);
                    Integer days = in.getDays();
                    if (days == null) {
                        days = 0;
                    }
                    info.setDays(days);
                    info.setCreateTime(System.currentTimeMillis());
                    info.setTitle(in.getCardTitle());
                }
                Intent intent = new Intent(activity, PlusOneDetailActivity.class);
                // The detail screen must read the card back under this same extra key.
                intent.putExtra("KEY_PLUS_ONE", info);
                ActWrapper.startActivity(activity, intent);
                //统计事件：进入+1卡
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_enter_plus");
            }
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> lookDetailAction() {
        return in -> CircleWorkDetailActivity.enter(activity, in.getId(), -1);
    }

    @Override
    public OnNextAction2<CircleWorkInfo, Integer> setWorkPermissionAction() {
        return (circleWorkInfo, friendSwitch) -> {
            // A null switch is only logged, and the view's permission is not changed.
            if (friendSwitch == null) {
                LogWrapper.e("friendSwitch=", "friendSwitch is null¬");
            } else {
                circleView.setWorkPermission(circleWorkInfo, friendSwitch);
            }
        };
    }

    /**
     * 点击头像关注
     *
     * @return 关注事件
     */
    @Override
    public OnNextAction<CircleWorkInfo> clickFocusAction() {
        return circleWorkInfo -> CircleOperateHelper.followFriend(activity, circleWorkInfo);
    }

    @Override
    public OnNextAction<CircleWorkInfo> voiceClickUserAction() {
        return in -> {
            //播放状态为3或2时传1，其余传2
            if (Objects.equals(MusicPlayerService.STOP_MUSIC, in.getVoicePlayStatus())) {
                playingMusic(MusicPlayerService.PLAY_MUSIC, in);
            } else if (Objects.equals(MusicPlayerService.PAUSE_MUSIC, in.getVoicePlayStatus())) {
                playingMusic(MusicPlayerService.PLAY_MUSIC, in);
            } else {
                // Any status other than stopped or paused is treated as playing, so a tap pauses
                // it.
                playingMusic(MusicPlayerService.PAUSE_MUSIC, in);
            }
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> clickMoreAction() {
        return null;
    }

    /**
     * 播放音乐
     *
     * @param type           播放状态
     * @param circleWorkInfo 当前音乐详情
     */
    private void playingMusic(int type, CircleWorkInfo circleWorkInfo) {
        // A work without a work-object list cannot be played, so the tap is ignored.
        if (circleWorkInfo == null || circleWorkInfo.getWorkObject() == null) {
            return;
        }
        Integer voiceCallStatus = UserInfoManager.getInstance().getVoiceCallStatus();
        // While the voice-call status is 1, playback is refused with a toast, and the video check
        // below is skipped.
        if (Objects.equals(1, voiceCallStatus)) {
            //电话中
            ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
            return;
        }
        Integer playVideoStatus = UserInfoManager.getInstance().getPlayVideoStatus();
        // The video is paused after a one-second delay through a WeakHandler, while the audio
        // setup below continues immediately.
        if (Objects.equals(1, playVideoStatus)) {
            //视频正在播放,延迟暂停视频
            WeakHandler weakHandler = new WeakHandler();
            weakHandler.postDelayed(() -> GSYVideoManager.onPause(), 1000);
        }

        String url = "";
        String localFile = "";
        String bgUrl = "";
        String localBgFile = "";
        // The cover is requested as a square of 64 dp converted to pixels.
        int dpSize = DensityUtil.dp2px(64f);
        //获取网络音频地址
        for (int i = 0; i < circleWorkInfo.getWorkObject().size(); i++) {
            WorkObj workObj = (WorkObj) circleWorkInfo.getWorkObject().get(i);
            if (Objects.equals(4, workObj.getType())) {
                url = AliOssTokenInfo.transferUrl(workObj.getObjectId());
                localFile = workObj.getObjectPath();
            } else if (Objects.equals(1, workObj.getType())) {
                bgUrl = workObj.getObjectId();
                localBgFile = workObj.getObjectPath();
            }
        }
        // When no type 1 object exists, a default cover is used, so bgUrl is never empty at the
        // resize step.
        if (TextUtils.isEmpty(bgUrl)) {
            bgUrl = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
        }
        // The cover URL is transferred first and then resized to the 64 dp square.
        bgUrl = AliOssTokenInfo.generateSizeUrl(AliOssTokenInfo.transferUrl(bgUrl), dpSize, dpSize);
        //优先使用本地地址播放
        if (!TextUtils.isEmpty(localFile) && FileUtil.checkFileExist(localFile)) {
            url = localFile;
        }
        if (!TextUtils.isEmpty(localBgFile) && FileUtil.checkFileExist(localBgFile)) {
            bgUrl = localBgFile;
        }
        // The item's current status, duration and file size travel with the play request, so
        // playback state reflects what the item last showed.
        PlayWorkInfo workInfo = new PlayWorkInfo(circleWorkInfo.getId(), url, bgUrl,
                circleWorkInfo.getVoicePlayStatus(), circleWorkInfo.getPlayDuration(), circleWorkInfo.getFileSize());

        //判断是否是当前播放的音乐
        PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();
        // The three cases are: nothing playing, so start this work; the same id as the current
        // work, so toggle pause; or a different work, so stop the old one and start this one.
        if (playWorkInfo == null && !PlayManager.isPlaying()) {
            //当前没有播放，直接开始播放
            PlayManager.play(workInfo);
        } else if (Objects.equals(workInfo.getId(), playWorkInfo.getId())) {
            //点击当前播放的音乐
            PlayManager.playPause();
        } else {
            //点击另外的音频，重置原播放状态并播放新的
            playWorkInfo.setVoicePlayStatus(MusicPlayerService.STOP_MUSIC);
            // The old work's status is set to stopped, its duration reset to 0, and a stop event
            // is posted so any view showing it can update before the new work plays.
            playWorkInfo.setPlayDuration(0L);
            EventBus.getDefault().post(new EventPlayVoice(MusicPlayerService.STOP_MUSIC, playWorkInfo));
            PlayManager.play(workInfo);
        }
    }
}
