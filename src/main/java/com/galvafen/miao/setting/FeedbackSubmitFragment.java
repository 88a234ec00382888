/*
 * Feedback form screen with a suggestion text, one optional image or video attachment, and a
 * contact field. Media picking goes through PhotoWrapper. The fragment registers an observer in
 * onViewCreated and unregisters it in onDestroyView, and it accepts only results tagged with the
 * chooseUUID it generated in initViews. A chosen item is stored in the observable selectWorkObj,
 * whose change handler redraws the preview and the delete button. Submitting hands a
 * FeedbackPublishOperate to OfflineManager and closes the screen at once, without waiting for the
 * upload or the network result.
 */
package com.galvafen.miao.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galvafen.miao.R;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.delegates.Delegates;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.delegates.OnChange;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.XEditText;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;
import java.util.Objects;

public class FeedbackSubmitFragment extends BaseFragment
{
	private EditText xetSuggest;
	private ImageView imvPhoto;
	private XEditText xetPhone;
	private ImageView imvDelete;
	private View viewRoot;

	/**
	 * Unique tag for this fragment's picker requests; the observer ignores results that carry any
	 * other tag.
	 */
	private String chooseUUID;


	/**
	 * Every assignment redraws the preview, including setting null from the delete button.
	 */
	private ObservableProperty<WorkObj> selectWorkObj = Delegates.observable(null, new OnChange<WorkObj>()
	{
		@Override
		public void onChange(WorkObj oldValue, WorkObj newValue)
		{
			// The handler resets to the add icon with delete hidden first, so null or an unknown
			// type leaves the empty state.
			imvPhoto.setImageDrawable(RWrapper.getDrawable(R.drawable.icon_add));
			imvDelete.setVisibility(View.GONE);
			if (newValue != null)
			{
				// type 1: image, type 2: video
				if (Objects.equals(newValue.getType(), 1))
				{
					GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl()).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
					imvDelete.setVisibility(View.VISIBLE);
				}
				else if (Objects.equals(newValue.getType(), 2))
				{
					// Videos prefer their thumbnail and fall back to loading the object URL itself
					// when no thumbnail is set.
					if (!TextUtils.isEmpty(newValue.getThumbnailUrl()))
					{
						GlideApp.with(BaseApp.getInstance()).load(newValue.getThumbnailUrl()).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
					}
					else
					{
						GlideApp.with(BaseApp.getInstance()).load(newValue.getObjectUrl()).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6))).into(imvPhoto);
					}

					imvDelete.setVisibility(View.VISIBLE);
				}
			}
		}
	});


	private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, localMedias, chooseUUID) ->
	{
		// Accepts camera and album results only when the list is non-empty and the tag matches this
		// fragment's chooseUUID.
		if ((type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) && localMedias != null && !localMedias.isEmpty() && TextUtils.equals(chooseUUID, this.chooseUUID))
		{
			List<WorkObj> workObjs = MeidaUtils.transferLocalMedia2WorkObj(localMedias);
			if (workObjs != null && !workObjs.isEmpty())
			{
				// Only the first converted item is kept, which matches the picker's maxNum of 1.
				selectWorkObj.setValue(workObjs.get(0));
			}
		}
	};

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		Window window = null;
		if (getActivity() != null)
		{
			window = getActivity().getWindow();
		}

		if (window != null)
		{
			// Pan mode shifts the window instead of resizing it when the keyboard opens over the
			// form.
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Registration is paired with unregistration in onDestroyView, so a destroyed view never
		// receives picker results.
		PhotoWrapper.getInstance().registerObserver(observer);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		PhotoWrapper.getInstance().unregisterObserver(observer);
	}

	@Override
	protected int contentViewLayoutId()
	{
		return R.layout.fragment_feedback_submit;
	}

	@Override
	protected void initViews(View rootView)
	{
		xetSuggest = rootView.findViewById(R.id.xet_suggest);
		imvPhoto = rootView.findViewById(R.id.imv_photo);
		xetPhone = rootView.findViewById(R.id.xet_phone);
		imvDelete = rootView.findViewById(R.id.imv_delete);
		viewRoot = rootView.findViewById(R.id.view_root);

		// Generated once per view creation, before any picker can be opened from imvPhoto.
		chooseUUID = Utils.buildUUID();

		imvPhoto.setOnClickListener(v ->
		{
			showCameraOrAlbumDialog();
		});

		imvDelete.setOnClickListener(v ->
		{
			selectWorkObj.setValue(null);
		});

		rootView.findViewById(R.id.btn_submit).setOnClickListener(v ->
		{
			submit();
		});
	}


	private void submit()
	{
		if (checkParams())
		{
			// Type stays 0 with no attachment or an unrecognised media type; e.g. a video
			// attachment gives 2.
			int type = 0;
			WorkObj workObj = selectWorkObj.getValue();
			if (workObj != null)
			{
				if (Objects.equals(workObj.getType(), 1))
				{
					type = 1;
				}
				else if (Objects.equals(workObj.getType(), 2))
				{
					type = 2;
				}
			}

			FeedbackPublishOperate.FeedbackParam param = new FeedbackPublishOperate.FeedbackParam(
					workObj, xetSuggest.getText().toString(), xetPhone.getTextEx(), type);
			FeedbackPublishOperate op = new FeedbackPublishOperate(param);
			// The offline manager takes over the operation, so the thank-you toast and back
			// navigation happen even if the send later fails.
			OfflineManager.getInstance().startOperate(op);

			ToastWrapper.showToast(R.string.feedback_thank_hint);
			activity.onBackPressed();
		}
	}

	private boolean checkParams()
	{
		// Matches FeedbackParam.isValid, so anything passing here also passes checkValid.
		if (TextUtils.isEmpty(xetSuggest.getText().toString()))
		{
			ToastWrapper.showToast(R.string.feedback_suggest_hint);
			return false;
		}


		return true;
	}

	@Override
	protected void onUserInvisible()
	{
		super.onUserInvisible();
		// Both text fields are passed false here, so neither keeps the soft keyboard up when the
		// fragment is no longer visible.
		ViewUtils.showSoftInput(activity, xetSuggest, false);
		ViewUtils.showSoftInput(activity, xetPhone, false);
	}

	private void showCameraOrAlbumDialog()
	{
		PhotoOperateParam param = new PhotoOperateParam();
		param.maxNum = 1;
		param.mimeType = 1;
		// The selection is capped at one item, and the picker's compression options are set for
		// both images and videos.
		param.cancelFirstWhenMax = false;
		param.needCrop = false;
		param.needCompressImage = true;
		param.ignoreCompressImageSize = 2048;
		param.needCompressVideo = true;

		// The chooseUUID sent here returns with the result, which is how the observer recognises
		// its own pick.
		PhotoWrapper.getInstance().startOperate(PhotoOperateDefine.ONLY_ALBUM, activity, param, chooseUUID);
	}

}
