/*
 * Handles user actions on a list item for a circle work: sharing its image URLs, opening a map at
 * its coordinates, deleting after confirmation, publishing, and toggling voice playback. Delete
 * and publish first convert the WorkInfo with WorkItemUpdater.note2CircleWork and then hand it to
 * CircleOperateHelper. Voice playback takes the audio and cover paths from the work objects,
 * prefers local files when they exist, and works with PlayManager so that only one voice item is
 * marked as playing. Several interface methods are left empty.
 */
package com.galvafen.miao.one.mix;

import android.app.Activity;
import android.text.TextUtils;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleDynamicItemController implements IDynamicItemController {
	/**
	 * Serves as the context for the share dialog, the map jump and the delete dialog.
	 */
	private Activity activity;

	public CircleDynamicItemController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 分享
	 */
	@Override
	public void share(WorkInfo workInfo) {

		ArrayList<String> imgs = new ArrayList<>();
		List<WorkObj> workObject = workInfo.getWorkObject();
		// Only objects of type 1 add URLs; a work with no objects shares the text with an empty
		// image list.
		if (workObject != null && !workObject.isEmpty()) {
			for (WorkObj workObj : workObject) {
				if (workObj.getType() == 1) {// 图片
					imgs.add(workObj.getObjectUrl());
				}
			}
		}

		String content = RWrapper.getString(R.string.tribe_share_other_work);

		MiaoManager.getInstance().showShareDialog(activity, content, imgs);
		StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_share");
	}

	/**
	 * 打开地图
	 */
	@Override
	public void openMap(WorkInfo workInfo) {
		POI poi = new POI();
		poi.location = new Location();

		// Only longitude and latitude are filled in; the rest of the POI keeps its defaults.
		poi.location.lng = workInfo.getLongitude();
		poi.location.lat = workInfo.getLatitude();

		TencentLocationWrapper.getInstance().jumpTencentMap(activity, poi);

		StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_open_map");
	}

	@Override
	public void enterDynamicDetail(WorkInfo workInfo) {

	}

	/**
	 * 删除
	 */
	@Override
	public void deleteWork(WorkInfo workInfo) {
		// Deletion runs only from the confirm action; dismissing the dialog does nothing.
		DialogWrapper.Builder.with(activity).title(RWrapper.getString(R.string.dialog_title)).content(RWrapper.getString(R.string.home_delete_hint))
				.sureText(RWrapper.getString(R.string.delete)).sureAction(view -> {
					CircleOperateHelper.deleteWorkInfo(WorkItemUpdater.note2CircleWork(workInfo));
				}).show();

	}

	@Override
	public void enterPlusOneDetail(WorkInfo workInfo) {

	}

	/**
	 * 修改，不改
	 */
	@Override
	public void modifyWork(WorkInfo workInfo) {

	}

	/**
	 * 同步（公开）
	 */
	@Override
	public void publicWork(WorkInfo workInfo) {
		CircleOperateHelper.publishWork(activity, WorkItemUpdater.note2CircleWork(workInfo));
	}

	/**
	 * 语音用户点击操作
	 */
	@Override
	public void voiceClickUserAction(WorkInfo workInfo) {
		// A null or unknown status falls through to the else branch, which passes 2 as the type.
		if(Objects.equals(3,workInfo.getVoicePlayStatus())){ //暂停
			playingMusic(1, workInfo);
		}else if(Objects.equals(2,workInfo.getVoicePlayStatus())){ //播放
			playingMusic(1, workInfo);
		}else{
			playingMusic(2, workInfo);
		}
	}

	/**
	 * 播放/暂停--音乐
	 */
	private void playingMusic(int type, WorkInfo noteWorkInfo) {
		if (noteWorkInfo != null && noteWorkInfo.getWorkObject() != null) {
			// A voice status of 1 blocks playback with a toast, so the audio doesn't overlap a
			// call.
			Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
			if(Objects.equals(1, status)){
				ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
				return;
			}
			Integer playStatus = UserInfoManager.getInstance().getPlayVideoStatus();
			// If a video is playing (status 1), it is paused one second later through a
			// WeakHandler, after this voice has been started.
			if(Objects.equals(1, playStatus)){
				WeakHandler mWeakHandler = new WeakHandler();
				mWeakHandler.postDelayed(() -> {
					GSYVideoManager.onPause();
				}, 1000);
			}
			String path = "";
			String localPath = "";
			String bgPath = "";
			String localBgPath = "";
			int size = DensityUtil.dp2px(64);
			for (int i = 0; i < noteWorkInfo.getWorkObject().size(); i++) {
				WorkObj workObj = noteWorkInfo.getWorkObject().get(i);
				// Type 4 is the audio object and type 1 is the cover; if several objects match,
				// the last one in the list wins.
				if (Objects.equals(4, workObj.getType())) {
					path = AliOssTokenInfo.transferUrl(workObj.getObjectId());
					localPath = workObj.getObjectPath();
				} else if (Objects.equals(1, workObj.getType())) {
					bgPath = workObj.getObjectId();
					localBgPath = workObj.getObjectPath();
				}
			}
			// A work with no image falls back to the default circle voice cover.
			if (TextUtils.isEmpty(bgPath)) {
				bgPath = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
			}
			// The remote cover URL is sized to a 64 dp square, for example 192 by 192 px on a
			// screen with density 3.
			bgPath = AliOssTokenInfo.generateSizeUrl(AliOssTokenInfo.transferUrl(bgPath), size, size);
			// A local file replaces the remote URL only when its path is set and the file exists
			// on disk.
			if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
				path = localPath;
			}
			if (!TextUtils.isEmpty(localBgPath) && FileUtil.checkFileExist(localBgPath)) {
				bgPath = localBgPath;
			}
			PlayWorkInfo workInfo = new PlayWorkInfo(noteWorkInfo.getId(), path, bgPath, noteWorkInfo.getVoicePlayStatus(), noteWorkInfo.getPlayDuration(), noteWorkInfo.getFileSize());
			PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();
			// No current item and nothing playing means this work starts fresh.
			if (playWorkInfo == null && !PlayManager.isPlaying()) {
				//初始状态
				PlayManager.play(workInfo);
				return;
			}
			// The same id toggles play and pause. A different id first marks the previous item
			// paused (status 3), resets its duration to 0 and posts an event so its row updates,
			// then plays the new work.
			if (Objects.equals(workInfo.getId(), playWorkInfo.getId())) {
				PlayManager.playPause();
			} else {
				//暂停上个数据显示
				playWorkInfo.setVoicePlayStatus(3);
				playWorkInfo.setPlayDuration(0L);
				EventBus.getDefault().post(new EventPlayVoice(3, playWorkInfo));
				PlayManager.play(workInfo);
			}
		}
	}
}
