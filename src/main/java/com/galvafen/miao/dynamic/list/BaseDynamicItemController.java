/*
 * Runs the actions for one item in a dynamic feed: share, map, delete, plus-one detail, edit, make
 * public and voice playback, each driven by the tapped item's WorkInfo. Each action uses the
 * Activity given at construction to open a screen or dialog, and most of them log a statistics
 * event afterwards. Plus-one data is read from the local database first and rebuilt from the card
 * fields on the WorkInfo when no record exists. A voice tap gathers media paths from the item's
 * objects, builds a PlayWorkInfo and then starts, toggles or switches playback through the shared
 * PlayManager.
 */
package com.galvafen.miao.dynamic.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.dynamic.DynamicPublicView;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.one.PlusOneDetailActivity;
import com.galvafen.miao.publish.PublishActivity;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseDynamicItemController implements IDynamicItemController {
    private Activity activity;
    private int source;

    public BaseDynamicItemController(Activity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void share(WorkInfo workInfo) {
        // Only objects of type 1 are collected, the same type playingMusic reads as the cover; a
        // work with no objects, or none of type 1, still opens the share dialog with an empty
        // list.
        ArrayList<String> imgs = new ArrayList<>();
        List<WorkObj> workObject = workInfo.getWorkObject();
        if (workObject != null && !workObject.isEmpty()) {
            for (WorkObj workObj : workObject) {
                if (workObj.getType() == 1) {
                    imgs.add(workObj.getObjectUrl());
                }
            }
        }
        String content = RWrapper.getString(R.string.tribe_share_other_work);
        MiaoManager.getInstance().showShareDialog(activity, content, imgs);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_share");
    }

    @Override
    public void openMap(WorkInfo workInfo) {
        POI poi = new POI();
        poi.location = new Location();
        // Only the coordinates are set on the POI; no name or address is passed to the map.
        poi.location.lng = workInfo.getLongitude();
        poi.location.lat = workInfo.getLatitude();
        TencentLocationWrapper.getInstance().jumpTencentMap(activity, poi);
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_open_map");
    }

    @Override
    public void deleteWork(WorkInfo workInfo) {
        // Deletion runs only from the confirm button, so dismissing the dialog leaves the work
        // untouched.
        DialogWrapper.Builder.with(activity)
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.home_delete_hint))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction(view -> {
                    MiaoManager.getInstance().doDeleteWork(workInfo);
                })
                .show();
    }

    @Override
    public void enterPlusOneDetail(WorkInfo workInfo) {
        // Objects.equals keeps a null flag from being unboxed; any value other than 1, including
        // null, makes the tap do nothing.
        if (Objects.equals(workInfo.getCardCanUse(), 1)) {
            Long cardId = workInfo.getCardId();
            PlusOneInfo oneInfo = PlusOneDBUtils.loadPlusOneByCardId(cardId);
            // With no local record for this card, one is built from the card fields on the work: a
            // null day count becomes 0 and the creation time is set to now.
            if (oneInfo == null) {
                oneInfo = new PlusOneInfo();
                oneInfo.setId(cardId);
                Integer days = workInfo.getDays();
                days = days == null ? 0 : days;
                oneInfo.setDays(days);
                oneInfo.setCreateTime(System.currentTimeMillis());
                oneInfo.setTitle(workInfo.getCardTitle());
            }
            Intent intent = new Intent(activity, PlusOneDetailActivity.class);
            intent.putExtra("KEY_PLUS_ONE", oneInfo);
            ActWrapper.startActivity(activity, intent);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_enter_plus");

        }
    }

    @Override
    public void modifyWork(WorkInfo workInfo) {
        if (workInfo != null) {
            Long cardId = workInfo.getCardId();
            // The edit screen always gets the work; plus-one info comes from the database when
            // found, is otherwise rebuilt from the work only for a positive card id, and is left
            // out when the id is null or 0.
            PlusOneInfo oneInfo = PlusOneDBUtils.loadPlusOneByCardId(cardId);
            Intent intent = new Intent(activity, PublishActivity.class);
            intent.putExtra("KEY_WORK_INFO", workInfo);
            if (oneInfo != null) {
                intent.putExtra("KEY_PLUS_ONE_INFO", oneInfo);
            } else if (cardId != null && cardId > 0) {
                PlusOneInfo plusOneInfo = new PlusOneInfo();
                plusOneInfo.setId(cardId);
                plusOneInfo.setTitle(workInfo.getCardTitle());
                plusOneInfo.setDays(workInfo.getDays());
                intent.putExtra("KEY_PLUS_ONE_INFO", plusOneInfo);
            }
            ActWrapper.startActivity(activity, intent);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_modify_work");
        }
    }

    @Override
    public void publicWork(WorkInfo workInfo) {
        if (workInfo != null) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_public_work");
            // The public prompt appears only for a saved work (id above 0) whose stored open
            // status is 0; the sure action publishes, and both buttons close the dialog.
            if (workInfo.getId() > 0 && WorksDBUtils.openStatus(workInfo) == 0) {
                DynamicPublicView publicView = new DynamicPublicView(activity);
                // show returns the dialog's id, which both button handlers capture so they dismiss
                // this exact dialog.
                String uuid = DialogWrapper.Builder.with(activity)
                        .type(5)
                        .customView(publicView)
                        .show();

                publicView.setCancelAction(view -> {
                    DialogWrapper.getInstance().dismiss(uuid);
                });
                publicView.setSureAction(view -> {
                    MiaoManager.getInstance().doPublicWork(workInfo);
                    DialogWrapper.getInstance().dismiss(uuid);
                });
            } else if (workInfo.getId() > 0) {
                boolean isTalkUser = false;
                if (workInfo.getTalkUserCount() != null && workInfo.getTalkUserCount() > 0) {
                    isTalkUser = true;
                } else {
                    WorkInfo info = WorksDBUtils.loadWorkInfo(workInfo.getId());
                    if (info != null && info.getTalkUserCount() != null && info.getTalkUserCount() > 0) {
                        isTalkUser = true;
                    }
                }

            }
        }
    }

    @Override
    public void voiceClickUserAction(WorkInfo workInfo) {
        // Statuses 3 and 2 both call playingMusic with 1; any other status, including null, passes
        // 2.
        if (Objects.equals(3, workInfo.getVoicePlayStatus())) {
            playingMusic(1, workInfo);
        } else if (Objects.equals(2, workInfo.getVoicePlayStatus())) {
            playingMusic(1, workInfo);
        } else {
            playingMusic(2, workInfo);
        }
    }

    // Prefers local voice/cover files when they exist
    private void playingMusic(int type, WorkInfo noteWorkInfo) {
        // A work without an object list has nothing to play, so the tap is ignored.
        if (noteWorkInfo == null || noteWorkInfo.getWorkObject() == null) {
            return;
        }
        Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
        // While the user is in a voice call (status 1), playback is refused with a toast and
        // nothing else happens.
        if (Objects.equals(1, status)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
            return;
        }
        Integer playStatus = UserInfoManager.getInstance().getPlayVideoStatus();
        if (Objects.equals(1, playStatus)) { //判断是否播放视频，播放的话，先停止播放
            // The video pause is posted one second later, and the playback below starts without
            // waiting for it.
            new WeakHandler().postDelayed(() -> GSYVideoManager.onPause(), 1000);
        }

        String path = "";
        String bgPath = "";
        String localPath = "";
        String localBgPath = "";
        int size = DensityUtil.dp2px(64);
        // When several objects share a type, the last one in the list wins; type 4 gives the voice
        // URL and type 1 the cover id.
        for (int i = 0; i < noteWorkInfo.getWorkObject().size(); i++) {
            WorkObj workObj = noteWorkInfo.getWorkObject().get(i);
            if (Objects.equals(4, workObj.getType())) {
                path = AliOssTokenInfo.transferUrl(workObj.getObjectId());
                localPath = workObj.getObjectPath();
            } else if (Objects.equals(1, workObj.getType())) {
                bgPath = workObj.getObjectId();
                localBgPath = workObj.getObjectPath();
            }
        }
        // Falling back to the default cover means the remote cover URL is never built from an
        // empty id.
        if (TextUtils.isEmpty(bgPath)) {
            bgPath = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
        }
        // The remote cover is requested as a square of 64 dp converted to pixels, before any
        // existing local file replaces it.
        bgPath = AliOssTokenInfo.generateSizeUrl(AliOssTokenInfo.transferUrl(bgPath), size, size);
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            path = localPath;
        }

        if (!TextUtils.isEmpty(localBgPath) && FileUtil.checkFileExist(localBgPath)) {
            bgPath = localBgPath;
        }
        PlayWorkInfo workInfo = new PlayWorkInfo(noteWorkInfo.getId(), path, bgPath,
                noteWorkInfo.getVoicePlayStatus(), noteWorkInfo.getPlayDuration(), noteWorkInfo.getFileSize());

        // The new item is compared with whatever PlayManager currently holds to choose between
        // starting, toggling and switching.
        PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();
        if (playWorkInfo == null && !PlayManager.isPlaying()) { //没有播放啊就播放
            PlayManager.play(workInfo);
        } else if (Objects.equals(workInfo.getId(), playWorkInfo.getId())) {  //id同一个
            PlayManager.playPause();
        } else { //正在播放的跟这个不一样
            // The previously playing item is reset to status 3 with duration 0 and posted on the
            // EventBus before the new item starts.
            playWorkInfo.setVoicePlayStatus(3);
            playWorkInfo.setPlayDuration(0L);
            EventBus.getDefault().post(new EventPlayVoice(3, playWorkInfo));
            PlayManager.play(workInfo);
        }
    }
}
