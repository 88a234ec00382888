/*
 * Submits user feedback through the offline-operation framework, optionally uploading one attached
 * image or video to object storage first. checkValid gates on a non-empty comment, and
 * startRequest either posts the feedback directly or chains the upload before the post, then
 * reports success to the callback on the main thread. createOfflineRequestInfo serializes the
 * param to JSON so handleOfflineRequestInfo can rebuild it and replay startRequest later. The
 * upload writes the remote path into the shared param.workObj, and buildSaveWorkObservable reads
 * it back, so the save request must be built only after the upload finishes. After remote success,
 * the cached image is deleted and an event tagged OFFLINE_TYPE_FEEDBACK is posted.
 */
package com.galvafen.miao.setting;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSSClient;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.common.Feedback;
import com.galvafen.mini.api.interfaces.IFeedbackApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.offline.BaseOperate;
import com.galvafen.mini.offline.OfflineRequestInfo;
import com.galvafen.photo.PhotoWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class FeedbackPublishOperate extends BaseOperate
{
	/**
	 * Holds everything the operation sends; replaced wholesale when an offline record is replayed.
	 */
	private FeedbackParam param;

	/**
	 * Used when the instance is rebuilt from an offline record; handleOfflineRequestInfo fills
	 * param before any request runs.
	 */
	public FeedbackPublishOperate()
	{
	}

	public FeedbackPublishOperate(FeedbackParam param)
	{
		this.param = param;
	}

	@Override
	public boolean checkValid()
	{
		// A null param and an empty comment both fail, and each shows the same invalid-operation
		// toast.
		boolean result = param != null && param.isValid();
		if (!result)
		{
			ToastWrapper.showToast(R.string.tribe_offline_invalid_operate);
		}

		return result;
	}

	@Override
	public void refreshMemoryDataAndDatabaseLocal()
	{
		if (param != null && !param.isValid())
		{

		}
	}

	@Override
	public void otherOperateLocal()
	{

	}

	@Override
	public void refreshUILocal()
	{
		if (param != null && !param.isValid())
		{

		}
	}

	@Override
	public void createRequest()
	{

	}

	private Observable<WorkObj> buildUploadObservable()
	{
		return Observable.create(emitter ->
		{
			// Uses the cached storage credentials; the bucket, endpoint and base path all come
			// from this one token.
			AliOssTokenInfo aliOssToken = AliOssTokenInfo.loadCache();
			OSSClient oss = OssWrapper.genOss(aliOssToken.getAccessKeyId(), aliOssToken.getAccessKeySecret(),
					aliOssToken.getSecurityToken(), aliOssToken.getAliyun_endpoint());
			// type 1: image, type 2: video
			if (Objects.equals(param.workObj.getType(), 1))
			{
				// The key is the token base path, a media folder, the current millis and the local
				// file's suffix, e.g. base "b", millis 12345 and "x.jpg" give "b/image/12345.jpg".
				String path = aliOssToken.getFileUploadBasePath() + "/image/" + System.currentTimeMillis() + FileUtil.getFileSuffix(param.workObj.getObjectUrl());
				// The key is stored on the shared workObj before uploading, so
				// buildSaveWorkObservable can send it as attrUrl.
				param.workObj.setObjectId(path);

				OssWrapper.uploadFile(oss, aliOssToken.getAliyun_bucketname(), param.workObj.getObjectId(), param.workObj.getObjectUrl());
			}
			else if (Objects.equals(param.workObj.getType(), 2))
			{
				String path = aliOssToken.getFileUploadBasePath() + "/video/" + System.currentTimeMillis() + FileUtil.getFileSuffix(param.workObj.getObjectUrl());
				param.workObj.setObjectId(path);

				OssWrapper.uploadFile(oss, aliOssToken.getAliyun_bucketname(), param.workObj.getObjectId(), param.workObj.getObjectUrl());
			}

			// Emits the same workObj whatever its type; for any type other than 1 or 2 nothing is
			// uploaded and objectId is left as it was.
			emitter.onNext(param.workObj);
			emitter.onComplete();
		});
	}

	private Observable<Feedback.Response> buildSaveWorkObservable()
	{
		Feedback.Request request = new Feedback.Request();
		if (param.workObj != null)
		{
			// Without an attachment attrUrl stays unset, and only comment, contact and type are
			// sent.
			request.attrUrl = param.workObj.getObjectId();
		}
		request.comment = param.comment;
		request.contactInformation = param.contactInformation;
		request.type = param.type;
		return Api.api(IFeedbackApi.class, request).feedback(request);
	}

	@Override
	public void startRequest(OnNextAction<Boolean> result)
	{
		if (param != null && param.isValid())
		{
			Observable<Feedback.Response> observable;
			if (param.workObj == null)
			{
				observable = buildSaveWorkObservable();
			}
			else
			{
				// Building the save request inside flatMap defers it until the upload has emitted,
				// so attrUrl picks up the freshly set objectId rather than a stale or null one.
				observable = buildUploadObservable().flatMap(works -> buildSaveWorkObservable());
			}

			// Network and upload work run on the IO scheduler, and the callback runs on the main
			// thread.
			observable.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError(Throwable::printStackTrace)
					.subscribe(
							response -> ActionUtils.next(result, BaseResponse.checkStatus(response)),
							throwable ->
							{
								// On failure the upload results on the shared workObj are cleared,
								// so a failed attempt leaves no remote path in param.
								if (param.workObj != null)
								{
									param.workObj.setThumbnail(null);
									param.workObj.setObjectId(null);
								}

								ActionUtils.next(result, false);
							});
		}
	}

	@Override
	public OfflineRequestInfo createOfflineRequestInfo()
	{
		OfflineRequestInfo info;
		if (param != null && param.isValid())
		{
			// The whole param, including the local file path in workObj, is stored as JSON so a
			// later replay can rebuild it.
			String content = JsonUtils.toString(param);

			info = new OfflineRequestInfo();
			info.setId(-1L);
			info.setParentId(-1L);
			// OFFLINE_TYPE_FEEDBACK is the same type that refreshUIRemote puts on its success event.
			info.setType(MiaoConfig.OFFLINE_TYPE_FEEDBACK);
			info.setCreateTime(System.currentTimeMillis());
			info.setRequest(content);

		}
		else
		{
			// Returns null for an invalid param, so nothing is queued.
			info = null;
		}

		return info;
	}

	@Override
	public void handleOfflineRequestInfo(OfflineRequestInfo info, OnNextAction<Boolean> result)
	{
		param = JsonUtils.parse(info.getRequest(), FeedbackParam.class);
		startRequest(result);
	}

	@Override
	public void refreshMemoryDataAndDatabaseRemote()
	{
		if (param.workObj != null)
		{
			String dir = PhotoWrapper.getCachePath();
			if (Objects.equals(param.workObj.getType(), 1))
			{
				File file = new File(param.workObj.getObjectUrl());
				// Deletes only image files located directly in the photo cache directory, so files
				// the user picked from elsewhere and video files are left on disk.
				if (file.exists() && Objects.equals(file.getParent(), dir))
				{
					FileUtil.deleteFile(param.workObj.getObjectUrl());
				}
			}
		}
	}

	@Override
	public void refreshUIRemote()
	{
		EventOfflineOperateSuccess event = new EventOfflineOperateSuccess();
		event.type = MiaoConfig.OFFLINE_TYPE_FEEDBACK;
		EventBus.getDefault().post(event);
	}

	public static class FeedbackParam
	{
		public WorkObj workObj;
		public String comment;
		public String contactInformation;
		public int type;

		public FeedbackParam(WorkObj workObj, String comment, String contactInformation, int type)
		{
			this.workObj = workObj;
			this.comment = comment;
			this.contactInformation = contactInformation;
			this.type = type;
		}

		/**
		 * Only the comment is required; attachment and contact may be empty.
		 */
		public boolean isValid()
		{
			return !TextUtils.isEmpty(comment);
		}
	}
}
