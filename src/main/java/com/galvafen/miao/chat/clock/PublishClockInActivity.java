/*
 * Screen for posting a group clock-in entry made of text plus exactly one photo, optionally also
 * posting the same content as a story. The photo picker reports back through a registered observer
 * keyed by a per-screen UUID; the chosen image is checked for QR codes before it joins the shared
 * photo list that backs the grid adapter. That list always ends with a sentinel "add" entry while
 * fewer than four items are present. Tapping the title's right button validates the photo and
 * hands the post to the presenter, retrying on failure, and then queues the story post if the
 * story option is checked.
 */
package com.galvafen.miao.chat.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.offline.CircleWorkPublishOperate;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.miao.publish.PublishAdapter;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.util.QrCodeUtil;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.views.LoadingWrapper;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PublishClockInActivity extends BaseFloatActivity implements IPublishClockInContact.IClockInView
{
	private static final String KEY_CLOCK_IN_INFO = "key_clock_in_info";
	public static final int KEY_TYPE_PUBLISH = 1;
	private static final String KEY_GROUP_ID = "key_group_id";
	private static final int MAX_IMAGE = 4;

	private EditText etInput;
	private PlusInfoDynamicLabelView plusInfoDynamicLabelView;
	private ITitleView titleView;
	private RecyclerView rvPhotos;
	private PublishAdapter adapter;
	private Boolean isCheckedStory = false;
	private RadioButton rbStory;
	private List<WorkObj> workObjList = new ArrayList<>();
	private WorkObj ADD = new WorkObj();
	private ClockInInfo clockInInfo;
	private long groupId;
	private String chooseUUID;
	private IPublishClockInContact.IClockInPresenter presenter;
	/**
	 * True while a QR check is running; the publish click refuses to proceed until it clears.
	 */
	private boolean detectionQrCodeIng = false;
	private String content;
	/**
	 * Count of automatic retries after a failed publish; it is never reset, so it bounds retries
	 * for the lifetime of this screen.
	 */
	private int rePublish = 0;

	/**
	 * 监听选择媒体后的回调函数
	 */
	private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) -> {
		// Only picker results of types 1, 2 or 3 are handled; anything else is ignored.
		if (!(type == 1 || type == 2 || type == 3))
		{
			return;
		}
		if (localMedias == null || localMedias.isEmpty())
		{
			return;
		}
		// Results started by another screen carry a different UUID and are dropped, so only this
		// screen's picker session adds photos.
		if (!TextUtils.equals(chooseUUID, this.chooseUUID))
		{
			return;
		}
		List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
		if (workObjs != null && !workObjs.isEmpty())
		{
			// Only the first item is used, matching the picker's maxNum of 1; setting the property
			// starts the QR check below.
			this.selectWorkObj.setValue(workObjs.get(0));
		}
	};

	private ObservableProperty<WorkObj> selectWorkObj = Delegates.observable(null,
			(oldValue, newValue) ->
			{
				if (newValue != null)
				{
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(newValue.getObjectUrl());
					ArrayList<LocalMedia> localMediaList = new ArrayList<>();
					localMediaList.add(localMedia);
					// Set before the async check starts so a publish tap during detection shows a
					// hint instead of posting.
					detectionQrCodeIng = true;
					LoadingWrapper.getInstance().show(PublishClockInActivity.this, RWrapper.getString(R.string.publish_detection_image_hint), false);
					QrCodeUtil.detectionQrCode(localMediaList, PublishClockInActivity.this, hasQrCode -> {
						LoadingWrapper.getInstance().dismiss();
						detectionQrCodeIng = false;
						// Objects.equals tolerates a null result, which is treated like "no QR
						// code" and accepts the image.
						if (Objects.equals(hasQrCode, true))
						{
							ToastWrapper.showToast(RWrapper.getString(R.string.publish_image_qr_code_hint));
						} else
						{
							// The accepted item's object path is set to its URL before it is
							// appended to the grid.
							newValue.setObjectPath(newValue.getObjectUrl());
							refreshPhoto(newValue);
						}
					});
				}
			});

	public static void jump(Activity activity, Long groupId, ClockInInfo clockInInfo)
	{
		Intent intent = new Intent(activity, PublishClockInActivity.class);
		intent.putExtra(KEY_GROUP_ID, groupId);
		intent.putExtra(KEY_CLOCK_IN_INFO, clockInInfo);
		ActWrapper.startActivity(activity, intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_clock_in);
		immersionBar.keyboardEnable(false)
				.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
				.navigationBarColor(R.color.white)
				.statusBarColor(R.color.white)
				.navigationBarEnable(true)
				.navigationBarWithKitkatEnable(true).init();
		chooseUUID = Utils.buildUUID();
		initViews();
		initPhotoImage();
		// A missing group id defaults to 0.
		groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
		clockInInfo = (ClockInInfo) getIntent().getSerializableExtra(KEY_CLOCK_IN_INFO);
		// Without clock-in info there is nothing to post, so the screen closes before the
		// presenter is built or the picker observer is registered.
		if (clockInInfo == null)
		{
			finish();
			return;
		}
		presenter = new PublishClockInPresenter(this);
		// The day count is forced to 1 before the header label is filled from this info.
		clockInInfo.setDays(1);
		plusInfoDynamicLabelView.updateClockInInfo(clockInInfo);
		// Registered here and removed in onDestroy, so picker results can arrive while this screen
		// exists.
		PhotoWrapper.getInstance().registerObserver(observer);
	}


	private void initViews()
	{
		etInput = findViewById(R.id.et_input);
		plusInfoDynamicLabelView = findViewById(R.id.lv_title);
		rvPhotos = findViewById(R.id.rv_selected_img);
		rbStory = findViewById(R.id.rb_story);
		// The story choice is only kept in a field; it is read after the clock-in publish
		// completes.
		rbStory.setOnCheckedChangeListener((buttonView, isChecked) -> isCheckedStory = isChecked);
	}

	private void initPhotoImage()
	{
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
		rvPhotos.setLayoutManager(gridLayoutManager);
		rvPhotos.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8f), false));
		adapter = new PublishAdapter();
		adapter.setHasStableIds(true);
		adapter.setAnimationEnable(true);
		rvPhotos.setAdapter(adapter);

		//点击添加照片
		adapter.setCreateAction(aBoolean -> showAlbum());
		// Deleting removes the object by equality and then re-runs refreshPhoto so the add cell
		// reappears if room was freed.
		adapter.setDeleteAction(workObj -> {
			workObjList.remove(workObj);
			refreshPhoto(null);
		});
		adapter.setPreviewAction(((workObj, position) -> previewMedia(workObj, position)));


		// Tagging the sentinel with the adapter's ADD value is what lets both the adapter and
		// isAdd recognise it.
		ADD.setI(PublishAdapter.ADD);
		workObjList.add(ADD);
		adapter.setNewData(workObjList);

	}

	/**
	 * Appends the new item, then moves the add cell to the end only while under MAX_IMAGE: with
	 * three photos plus add, adding one gives four photos and no add cell; with two photos it
	 * gives three photos and the add cell again.
	 */
	private void refreshPhoto(WorkObj workObj)
	{
		if (workObj != null)
		{
			workObjList.add(workObj);
		}
		workObjList.remove(ADD);
		if (MAX_IMAGE > workObjList.size())
		{
			workObjList.add(ADD);
		}
		adapter.setList(workObjList);
	}

	/**
	 * 显示媒体
	 */
	private void showAlbum()
	{
		// One compressed image, cropped to a 4:3 aspect; starting a new pick when the maximum is
		// reached cancels the earlier choice.
		PhotoOperateParam param = new PhotoOperateParam();
		param.needCompressImage = true;
		param.needCrop = true;
		param.cancelFirstWhenMax = true;
		param.maxNum = 1;
		param.mimeType = 1;
		param.aspect_ratio_x = 4;
		param.aspect_ratio_y = 3;
		// The screen's chooseUUID is passed so the observer can match the result to this request.
		PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM, this, param, chooseUUID);
	}

	@Override
	protected void initTitleView(@NonNull ITitleView titleView)
	{
		super.initTitleView(titleView);
		titleView.setBackgroudColor(RWrapper.getColor(R.color.white));
		this.titleView = titleView;
		titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_clock_in_publish_title));
		titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_happy_publish));
		titleView.setOnRightClickListener(v -> {
			// The button is disabled first so repeated taps cannot start a second publish; every
			// branch that stops without publishing turns it back on.
			setRightEnable(false);
			content = etInput.getText().toString().trim();
			if (UserInfoManager.getInstance().isStopPublishWork())
			{
				ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
				setRightEnable(true);
			} else
			{
				boolean isImage = checkImage();
				if (!isImage)
				{
					setRightEnable(true);
				} else
				{
					if (detectionQrCodeIng)
					{
						ToastWrapper.showToast(RWrapper.getString(R.string.publish_detection_image_hint));
						setRightEnable(true);
					} else
					{
						StatisticsWrapper.onEvent(BaseApp.getInstance(), "clock_in_publish");
						publish();
					}
				}
			}
		});
	}

	private void publish()
	{
		List<WorkObj> workObjs = new ArrayList<>();
		// When the list holds only the add cell (or nothing), an empty media list is sent;
		// otherwise the sentinel is stripped from a copy.
		if (workObjList.isEmpty() || (workObjList.size() == 1 && workObjList.contains(ADD)))
		{
		} else
		{
			workObjs.addAll(workObjList);
			workObjs.remove(ADD);
		}
		presenter.publishClockIn(groupId, content, workObjs, clockInInfo, published -> {
			// Each failure retries while the counter is at most 3, so after the first attempt up
			// to four retries run; once the counter passes 3 the else branch runs, so the story
			// post is started whether or not that last attempt succeeded.
			if (Objects.equals(published, false) && rePublish <= 3)
			{
				rePublish++;
				publish();
			} else
			{
				if (isCheckedStory)
				{
					publishCircleWork(workObjs);
				}
			}
		});
	}

	private void publishCircleWork(List<WorkObj> workObjs)
	{
		// The work-lock flag is checked again here, since it may have changed during the clock-in
		// publish.
		if (UserInfoManager.getInstance().isStopPublishWork())
		{
			ToastWrapper.showToast(RWrapper.getString(R.string.work_lock_hint));
			return;
		}
		// The story's friend visibility comes from a stored integer preference under the same name
		// and key strings.
		int circlePermision = PreWrapper.getInt("CIRCLE_PERMISSION_SP_KEY",
				"CIRCLE_PERMISSION_SP_KEY");
		PublishBean publishBean = new PublishBean();
		publishBean.content = content;
		publishBean.friendSwitch = circlePermision;
		publishBean.excellentStatus = 1;
		CircleWorkPublishOperate operate = new CircleWorkPublishOperate(new CircleWorkPublishOperate.PublishParam(publishBean, workObjs));
		// The story post is handed to the offline manager as an operation rather than sent
		// directly from this screen.
		OfflineManager.getInstance().startOperate(operate);
	}

	@Override
	public FragmentActivity getActivity()
	{
		return this;
	}

	@Override
	public void setPresenter(@NonNull IPublishClockInContact.IClockInPresenter presenter)
	{

	}

	@Override
	public void setRightEnable(boolean enable)
	{
		titleView.setRightEnable(enable);
	}

	private boolean checkContent()
	{
		boolean isValid = true;
		content = etInput.getText().toString().trim();
		if (TextUtils.isEmpty(content))
		{
			ToastWrapper.showToast(RWrapper.getString(R.string.publish_empty_hint));
			titleView.setRightEnable(true);
			isValid = false;
		}
		return isValid;
	}

	private boolean checkImage()
	{
		// No photo means an empty list or just the add cell; that case shows the "no image" hint
		// and blocks publishing.
		boolean noExistObj = workObjList.isEmpty() || (workObjList.size() == 1 && workObjList.contains(ADD));
		if (!noExistObj)
		{
			for (int i = 0; i < workObjList.size(); i++)
			{
				WorkObj workObj = workObjList.get(i);
				if (workObj == null || isAdd(workObj))
				{
					continue;
				}
				// Each real photo must be at least 120 high and 80 wide: a 100x200 (high x wide)
				// image fails, a 150x100 image passes.
				if (workObj.getHigh() < 120 || workObj.getWidth() < 80)
				{
					ToastWrapper.showToast(RWrapper.getString(R.string.clock_in_publish_image_size));
					return false;
				}
			}
			return true;

		}
		ToastWrapper.showToast(RWrapper.getString(R.string.system_work_publish_not_image));
		return false;
	}

	/**
	 * 预览
	 */
	public void previewMedia(WorkObj workObj, Integer position)
	{
		ArrayList<String> paths = new ArrayList<>();
		// A type 2 item previews only itself; a type 1 item previews every non-type-2 item in the
		// list, in list order, without the add cell.
		if (Objects.equals(workObj.getType(), 2))
		{
			paths.add(getPreviewPath(workObj));
		} else
			if (Objects.equals(workObj.getType(), 1))
			{
				List<WorkObj> works = new ArrayList<>(workObjList);
				works.remove(ADD);
				for (WorkObj item : works)
				{
					if (Objects.equals(item.getType(), 2))
					{
						continue;
					}
					String path = getPreviewPath(item);
					if (!TextUtils.isEmpty(path))
					{
						paths.add(path);
					}
				}

			}

		if (!paths.isEmpty())
		{
			// The adapter position is used as the start index; if it falls outside the collected
			// paths, the index is looked up from this item's own path instead.
			int previewIndex = position == null ? 0 : position;
			if (previewIndex < 0 || previewIndex >= paths.size())
			{
				String path = getPreviewPath(workObj);
				if (!TextUtils.isEmpty(path))
				{
					previewIndex = paths.indexOf(path);
				}
			}
			PhotoOperateParam param = new PhotoOperateParam();
			param.previewPaths = paths;
			param.previewIndex = previewIndex;
			// The preview uses a fresh UUID, so the selection observer never matches its results.
			param.videoMaxLength = 60 * 1024L;
			param.isVideo = Objects.equals(workObj.getType(), 2);
			PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.PREVIEW, this, param, Utils.buildUUID());
		}
	}

	private String getPreviewPath(WorkObj workObj)
	{
		String path = workObj.getObjectUrl();
		String localPath = workObj.getObjectUrl();
		// The URL is used as is, or replaced by the local value when that names an existing file.
		if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath))
		{
			path = localPath;
		}
		return path;
	}

	private boolean isAdd(WorkObj item)
	{
		return item != null && item.getI() != null && Objects.equals(item.getI(), ADD.getI());
	}


	@Override
	public void onFinish()
	{
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded so PhotoWrapper can process picker and preview returns for its
		// observers.
		PhotoWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// After the default back handling, focus is cleared and the soft keyboard hidden for the
		// input field.
		etInput.clearFocus();
		ViewUtils.showSoftInput(PublishClockInActivity.this, etInput, false);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		PhotoWrapper.getInstance().unregisterObserver(observer);
	}
}
