/*
 * Receives images or videos shared into the app through ACTION_SEND or ACTION_SEND_MULTIPLE
 * intents, turns their URIs into LocalMedia, and lets the user write and publish a post with them
 * through the header view. Both onCreate and onNewIntent route the intent through handleAction.
 * When MainActivity is not alive, the shared media are parked in UriPublishManager, and app setup
 * and login run through initIfNeed, which restores the cached media after login. Publishing may
 * process the media before handing them to MiaoManager. Leaving with unsent content offers to save
 * a draft.
 */
package com.galvafen.miao.publish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.galvafen.miao.App;
import com.galvafen.miao.DataPreLoader;
import com.galvafen.miao.home.MainActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.one.PlusOneListFlowFragment;
import com.galvafen.miao.one.PlusOneListPresenter;
import com.galvafen.miao.one.views.PlusInfoLabelView;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.miao.view.PublishHeaderView;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.provider.IMiaoProvider;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.AlbumHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class UriPublishActivity extends BaseActivity {

	private PhotoOperateParam param;

	/**
	 * Passed to both the header view and the plus-one presenter, so they share the same source
	 * value.
	 */
	private int source = IPublishSource.SOURCE_EXTERNAL_URI;

	private PublishHeaderView headerView;

	private Button btnPublish;

	private PlusInfoLabelView plusInfoLabelView;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_uri_publish);
		immersionBar.keyboardEnable(true)
				.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
				.navigationBarEnable(true)
				.navigationBarWithKitkatEnable(true)
				.init();
		headerView = findViewById(R.id.phv);
		headerView.setSource(source);
		headerView.refreshAdapter(null);
		btnPublish = findViewById(R.id.btn_publish);
		// The button is disabled before publishing so repeated taps cannot start a second publish;
		// in publish it is re-enabled only on the error path with code -1.
		btnPublish.setOnClickListener(v -> {
			if (check()) {
				btnPublish.setEnabled(false);
				publish();
			}
		});
		headerView.setLocationPermissionAction(o -> {
			requestLocationPermission();
		});

		Intent intent = getIntent();
		// Whether MainActivity is alive is used as the logged-in flag: when it is not,
		// handleAction caches the media and runs setup instead of showing them.
		handleAction(intent, isMainActivityRunning());
		headerView.useLocation();

		plusInfoLabelView = findViewById(R.id.view_plus_label);

		PlusOneListFlowFragment flowFragment = new PlusOneListFlowFragment();
		PlusOneListPresenter plusOnePresenter = new PlusOneListPresenter(source, flowFragment);

		// Selecting a plus-one shows its label with a day count one more than the stored days, or
		// 1 when days is null; for example, getDays() of 6 shows 7. A null selection hides the
		// label and clears the value that publish and the draft use.
		plusOnePresenter.setOnPlusOneSelectedAction(plusOneInfo -> {
			selectedPlusOne = plusOneInfo;
			plusInfoLabelView.setVisibility(selectedPlusOne == null ? View.GONE : View.VISIBLE);
			if (selectedPlusOne != null) {
				plusInfoLabelView.updateTitle(selectedPlusOne.getTitle());
				Integer days = selectedPlusOne.getDays();
				days = days == null ? 1 : days + 1;
				plusInfoLabelView.updateDays(days);
			}
		});
		flowFragment.setPresenter(plusOnePresenter);
		FragmentManager manager = getSupportFragmentManager();
		// commitNowAllowingStateLoss attaches the fragment synchronously, so it is in place before
		// onCreate returns.
		manager.beginTransaction()
				.replace(R.id.frame_plus_one, flowFragment)
				.commitNowAllowingStateLoss();
	}

	public boolean isMainActivityRunning() {
		return AppUtils.isActivityAlive(MainActivity.class.getName());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A share arriving while this activity exists is handled here, including the self-restart
		// with CLEAR_TOP from the login callback in initIfNeed.
		handleAction(intent, isMainActivityRunning());
	}

	private void requestLocationPermission() {
		// The result is compared with Objects.equals, so a null result counts as a refusal. On
		// grant, KeyUseLocation is stored as true and a location cycle starts, and the header
		// starts locating only once a current location exists.
		checkRunPermission(AppConfig.LOCATION_PERMISSIONS, false, isSuccess -> {
			if (Objects.equals(isSuccess, true)) {
				PreWrapper.putBoolean(GlobalConfig.SP_NAME, "KeyUseLocation", true);
				ToastWrapper.showToast(RWrapper.getString(R.string.location_working));
				TencentLocationWrapper.getInstance().startLocationCycle(new TencentLocationListener() {
					@Override
					public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
						if (TencentLocationWrapper.getInstance().getCurrentLocation() != null) {
							headerView.startLocation(true);
						}
					}

					@Override
					public void onStatusUpdate(String name, int status, String desc) {

					}
				});
			} else {
				ToastWrapper.showToast(RWrapper.getString(R.string.location_permission_fail));
			}
		});
	}

	/**
	 * 检查
	 */
	private boolean check() {
		return headerView.check();
	}

	private void publish() {
		// With no media the post is published directly; otherwise AlbumHelper first processes the
		// media with the shared publish parameters, and the returned list is what gets published.
		final List<LocalMedia> medias = headerView.getSelectedMedias();
		if (medias == null || medias.isEmpty()) {
			addPublishOperate(medias);
		} else {
			AlbumHelper.notifyMediaResult(UriPublishActivity.this, PublishUtils.genPublishParam(), medias, result -> {
				addPublishOperate(result);
			}, (code, msg) -> {
				// Code -1 aborts with the message and re-enables the button; any other error code
				// falls back to publishing the unprocessed media.
				if (Objects.equals(code, AlbumHelper.ERROR_VIDEO_TOO_BIG)) {
					ToastWrapper.showToast(msg);
					btnPublish.setEnabled(true);
				} else {
					LogWrapper.e(TAG, "got error when compress>>" + msg);
					addPublishOperate(medias);
				}
			});
		}
	}

	private PlusOneInfo selectedPlusOne;

	private void addPublishOperate(List<LocalMedia> result) {
		// Only a true result from doPublishWork removes the draft and closes the screen with
		// RESULT_OK; on false the screen stays open.
		boolean isPublish = MiaoManager.getInstance().doPublishWork(null, selectedPlusOne, MeidaUtils.transferLocalMedia2WorkObj(result),
				headerView.getContent(), headerView.getPOI());
		if (isPublish) {
			headerView.removeDraft();
			headerView.onBack(this);
			setResult(Activity.RESULT_OK);
			backOrFinish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also forwarded to PhotoWrapper.
		PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 此处启动流程为本地图片 url ,分享方式，则需要初始化一些必须参数
	 */
	private void initIfNeed() {
		// Database setup is skipped when DaoWrapper already reports it as initialised, so repeated
		// shares do not set it up again.
		if (!DaoWrapper.getInstance().isInit()) {
			App.initDB(BaseApp.getInstance(), true);
		}
		if (PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
			TencentLocationWrapper.getInstance().startLocationCycle(null);
			headerView.useLocation();
		}
		// After preloading, a one-shot login success action is installed that clears itself and
		// restarts this activity with CLEAR_TOP and CLEAR_TASK. With a cached login, the
		// provider's onLoginSuccess shows the media parked by saveCache and then clears them, or
		// asks the user to reselect when none are cached. Without a cached login, login is
		// started.
		Disposable disposable = DataPreLoader.getInstance().preLoad(result -> {
			AccountWrapper.getInstance().setLoginSuccessAction(o1 -> {
				AccountWrapper.getInstance().setLoginSuccessAction(null);
				LogWrapper.e(TAG, "== login success first ===");
				Intent intent = new Intent(UriPublishActivity.this, UriPublishActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			});
			if (AccountWrapper.getInstance().isCacheLogin()) {
				final IMiaoProvider tribeProvider = (IMiaoProvider) ARouter.getInstance()
						.build("/app/provider/v1/provider")
						.navigation();
				tribeProvider.onLoginSuccess(UriPublishActivity.this, o1 -> {
					LogWrapper.e(TAG, "== login success second ===");
					List<LocalMedia> medias = UriPublishManager.getInstance().getCacheMedias();
					if (medias != null) {
						handleMedias(medias);
						UriPublishManager.getInstance().setCacheMedias(null);
					} else {
						ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_reselect));
					}
				});
			} else {
				AccountWrapper.getInstance().login(UriPublishActivity.this);
			}
		});
		// Ties the preload subscription to this activity's lifecycle.
		Api.manageLifeCycle(this, disposable);
	}

	private void handleAction(Intent intent, boolean isLogin) {
		// When not logged in, launch permissions are requested and initIfNeed runs in their
		// callback, while the parsing below continues at once and caches the media instead of
		// showing them.
		if (!isLogin) {
			checkRunPermission(AppConfig.launchPermission(), true, o -> {
				initIfNeed();
			});
		}
		if (intent != null) {
			String action = intent.getAction();
			String type = intent.getType();
			LogWrapper.e(TAG, "===handleAction  type :" + type + " , " + action);
			// An intent with neither action nor type is a plain launch and is ignored silently;
			// one with only one of them is reported as bad data.
			if (action == null && type == null) {
				return;
			}
			if (action == null || type == null) {
				ToastWrapper.showToast(RWrapper.getString(R.string.uri_fail_data_error));
				return;
			}
			if (Intent.ACTION_SEND.equals(action)) {
				Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
				// Only image/ and video/ MIME types are accepted; a media whose duration exceeds
				// 30000 is rejected with a message carrying 30.
				if (type.startsWith("image/") || type.startsWith("video/")) {
					LocalMedia media = UriPublishUtils.genMedia(this, uri);
					if (media == null) {
						ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_file_fail));
					} else if (media.getDuration() > 30000L) {
						ToastWrapper.showToast(RWrapper.getString(R.string.publish_video_max_duration,
								30));
					} else {
						List<LocalMedia> medias = Collections.singletonList(media);
						if (isLogin) {
							handleMedias(medias);
						} else {
							saveCache(medias);
						}
					}
				} else {
					ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_no_support_file));
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
				ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
				if (uris != null) {
					List<LocalMedia> medias = new ArrayList<>();
					for (Uri uri : uris) {
						// At most 4 media are collected, and reaching that count stops the loop
						// with a warning; URIs that genMedia cannot convert are skipped and not
						// counted.
						if (medias.size() >= 4) {
							ToastWrapper.showToast(RWrapper.getString(R.string.picture_more_than_max, 4));
							break;
						}
						LocalMedia media = UriPublishUtils.genMedia(this, uri);
						if (media != null) {
							medias.add(media);
						}
					}
					if (checkMedias(medias)) {
						if (isLogin) {
							handleMedias(medias);
						} else {
							saveCache(medias);
						}
					}
				} else {
					ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_no_support_file));
				}
			}
		}
	}

	/**
	 * Parks the media in the process-wide UriPublishManager until the post-login callback in
	 * initIfNeed reads them.
	 */
	private void saveCache(List<LocalMedia> medias) {
		UriPublishManager.getInstance().setCacheMedias(medias);
	}

	/**
	 * Accepts a non-empty list that is either only pictures or a single video; mixing both kinds,
	 * or having more than one video, shows a hint and returns false. For example, 2 videos fail
	 * and 3 pictures pass.
	 */
	private boolean checkMedias(List<LocalMedia> medias) {
		boolean isOk = false;
		if (medias == null || medias.isEmpty()) {
			return false;
		}
		int videoNum = 0;
		int pictureNum = 0;
		for (LocalMedia media : medias) {
			// mime type 2 marks a video
			if (media.getMimeType() == 2) {
				videoNum++;
			} else {
				pictureNum++;
			}
		}
		if (videoNum > 0 && pictureNum > 0) {
			ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_image_video_hint));
		} else if (videoNum > 1) {
			ToastWrapper.showToast(RWrapper.getString(R.string.uri_publish_single_video_hint));
		} else {
			if (pictureNum > 4) {
				ToastWrapper.showToast(RWrapper.getString(R.string.picture_more_than_max, 4));
				medias.subList(0, 4);
			}
			isOk = true;
		}
		return isOk;
	}

	public void handleMedias(List<LocalMedia> medias) {
		// Existing work objects are cleared before the new media are shown, so a later share
		// replaces the current media rather than adding to them.
		headerView.clearWorkObj();
		headerView.updateMedias(medias);
	}

	/**
	 * Built lazily once and reused afterwards: up to 4 media, with image and video compression and
	 * no cropping.
	 */
	public PhotoOperateParam getParam() {
		if (param == null) {
			param = new PhotoOperateParam();
			param.needCompressVideo = true;
			param.needCompressImage = true;
			param.ignoreCompressImageSize = 2048;
			param.maxNum = 4;
			param.cancelFirstWhenMax = false;
			param.needCrop = false;
			param.videoMaxLength = 61440L;
		}
		return param;
	}

	@Override
	public void onBackPressed() {
		List<WorkObj> list = headerView.getWorks();
		// Leaving directly is allowed only with empty text and no works; otherwise the draft
		// dialog decides.
		if (TextUtils.isEmpty(headerView.getContent()) && (list == null || list.isEmpty())) {
			super.onBackPressed();
		} else {
			showDaftDialog();
		}
	}

	/**
	 * 显示保存草稿dialog
	 */
	private void showDaftDialog() {
		DialogWrapper.Builder.with(this)
				.title(RWrapper.getString(com.galvafen.miao.R.string.plusone_tip))
				.content(RWrapper.getString(com.galvafen.miao.R.string.publish_save_draft_hint))
				.cancelText(RWrapper.getString(com.galvafen.miao.R.string.not_keep_draft))
				.sureText(RWrapper.getString(com.galvafen.miao.R.string.keep_draft))
				.cancelAction(view -> backOrFinish())
				.sureAction(view -> {
					// The current plus-one selection is passed along, so the saved draft keeps it.
					headerView.saveDraft(false, selectedPlusOne);
					headerView.onBack(this);
					backOrFinish();
				}).show();
	}

	private void backOrFinish() {
		// When MainActivity is gone it is started first, so the task still has a screen after this
		// one finishes.
		boolean isMainRunning = AppUtils.isActivityAlive(MainActivity.class.getName());
		if (!isMainRunning) {
			Intent intent = new Intent(this, MainActivity.class);
			ActWrapper.startActivityCustomAnim(this, intent, R.anim.act_enter_alpha, R.anim.act_exit_alpha);
		}
		finish();
	}


	@Override
	public void finish() {
		super.finish();
		// Every finish, including the one in backOrFinish, uses the alpha exit animation with no
		// enter animation.
		overridePendingTransition(0, R.anim.act_exit_alpha);
	}
}
