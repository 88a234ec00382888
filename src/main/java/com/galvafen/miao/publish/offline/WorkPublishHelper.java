/*
 * Uploads the local files attached to a work to Alibaba Cloud OSS and turns upload failures into
 * user messages. The entry point uses the cached OSS token, or fetches and caches a new one, then
 * hands it to the worker overload. For each WorkObj, the worker skips objects already in the
 * bucket; otherwise it checks the local file, picks an object key via genObjFileName and uploads.
 * It writes each key back onto its WorkObj and emits the same list once. publishFail either shows
 * a toast or, for ServiceException and IllegalStateException, reloads the token through
 * reloadAliOss, which overwrites the cached token.
 */
package com.galvafen.miao.publish.offline;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.util.List;
import java.util.Objects;

import retrofit2.adapter.rxjava2.HttpException;

public final class WorkPublishHelper
{
    private static final String TAG = WorkPublishHelper.class.getName();
    /**
     * These are folder segments that genObjFileName inserts after the media-type folder;
     * WorkPublishOperate passes FILE_TYPE_NOTE.
     */
    public static final String FILE_TYPE_CHAT = "chat";
    public static final String FILE_TYPE_NOTE = "note";
    public static final String FILE_TYPE_SOLVE = "solve";
    public static final String FILE_TYPE_NOTICE = "notice";
    public static final String FILE_TYPE_BG = "bg";
    public static final String FILE_TYPE_PGC = "pgc";
    public static final String FILE_TYPE_CLOCK = "clock";
    public static final String FILE_TYPE_CIRCLE = "circle";
    public static final String FILE_TYPE_PUBLISH_CLOCK = "pclock";

    /**
     * Uses the cached token when there is one. Otherwise it first requests a token, caches it for
     * later calls and then runs the upload with it.
     */
    public static Observable<List<WorkObj>> buildUploadObservable(String title, List<WorkObj> configWorkObjs, String fileType)
    {
        AliOssTokenInfo aliossToken = AliOssTokenInfo.loadCache();
        if(aliossToken == null)
        {
            return Api.api(IUserApi.class).getAliossToken().flatMap(aliossTokenResponse -> {
                // A failed token response becomes IllegalStateException, which publishFail answers
                // by reloading the token instead of showing a toast.
                if (!BaseResponse.checkContent(aliossTokenResponse, false))
                    throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));

                AliOssTokenInfo aliOssTokenInfo = aliossTokenResponse.getContent();
                AliOssTokenInfo.saveCache(aliOssTokenInfo);
                return buildUploadObservable(aliOssTokenInfo, title, configWorkObjs,fileType);
            });
        }
        else
        {
            return buildUploadObservable(aliossToken, title, configWorkObjs,fileType);
        }
    }

    /**
     * Builds the OSS object key from basePath, a media-type folder, an optional fileType folder,
     * the current millis, count and the local file's suffix. The folder is image for type 1, video
     * for 2, voice for 4 and other for anything else. Example: basePath "b", type 1, fileType
     * "note", count 2 gives b/image/note/<millis>_2 followed by whatever FileUtil returns as the
     * suffix. count keeps apart keys made in the same millisecond.
     */
    public static String genObjFileName(String basePath, int count, WorkObj workObj, String fileType)
    {
        String inPathTag;
        if(Objects.equals(workObj.getType(), 1)) {
            inPathTag = "/image/";
        } else if(Objects.equals(workObj.getType(), 2)) {
            inPathTag = "/video/";
        } else if(Objects.equals(workObj.getType(), 4)) {
            inPathTag = "/voice/";
        } else {
            inPathTag = "/other/";
        }

        if (!TextUtils.isEmpty(fileType)) {
            inPathTag += fileType + File.separator;
        }

        String objName = basePath + inPathTag + System.currentTimeMillis() + "_" + count + FileUtil.getFileSuffix(workObj.getObjectUrl());
        // Side effect: a video object also gets its thumbnail key here, which is the object key
        // plus AliOssTokenInfo.ThumbSuffix.
        if(Objects.equals(workObj.getType(), 2)) {
            workObj.setThumbnail(objName + AliOssTokenInfo.ThumbSuffix);
        }
        return objName;
    }

    public static Observable<List<WorkObj>> buildUploadObservable(@NonNull AliOssTokenInfo aliOssTokenInfo, String title,
                                                                  List<WorkObj> configWorkObjs, String fileType)
    {
        // Runs lazily and synchronously on the subscribing thread. The existence checks and
        // uploads block, so callers subscribe on an IO scheduler. Exceptions thrown in this lambda
        // reach the subscriber as onError.
        return Observable.create(emitter -> {
            // 处理oss
            OSSClient oss = OssWrapper.genOss(aliOssTokenInfo.getAccessKeyId(), aliOssTokenInfo.getAccessKeySecret(),
                    aliOssTokenInfo.getSecurityToken(), aliOssTokenInfo.getAliyun_endpoint());

            // 上传文件
            for(int count = 0; count < configWorkObjs.size(); count++)
            {
                WorkObj workObj = configWorkObjs.get(count);

                // An objectId that already exists in the bucket means an earlier attempt finished
                // this object, so it is skipped and a retry of the same list resumes instead of
                // uploading again.
                boolean objIsExist = false;
                String objName = workObj.getObjectId();
                if(!TextUtils.isEmpty(objName))
                {
                    objIsExist = oss.doesObjectExist(aliOssTokenInfo.getAliyun_bucketname(), objName);
                }

                if(!objIsExist)
                {
                    String file = workObj.getObjectUrl();
                    // One missing local file aborts the whole list. The message names at most the
                    // first four characters of the title: "Sunset walk" becomes "Suns".
                    if(!FileUtil.isFileExists(file))
                    {
                        String fileTitleStr = title;
                        if(!TextUtils.isEmpty(fileTitleStr) && fileTitleStr.length() > 4)
                        {
                            fileTitleStr = fileTitleStr.substring(0, 4);
                        }

                        LogWrapper.e(TAG, "-- file is not exist:" + file);
                        throw new FileNotFoundException(RWrapper.getString(R.string.publish_file_not_found, fileTitleStr));
                    }

                    // Only objects without a preset key get one here. Keys set earlier by
                    // WorkPublishOperate.buildWorkInfo are kept across retries.
                    if(TextUtils.isEmpty(objName)) {
                        objName = genObjFileName(AliOssTokenInfo.getBasePath(), count, workObj, fileType);
                    }

                    boolean uploadIsExist = oss.doesObjectExist(aliOssTokenInfo.getAliyun_bucketname(), objName);
                    if(!uploadIsExist)
                    {
                        // The key is stored before the upload, so the emitted list, which is the
                        // caller's own list, carries the keys the save request sends.
                        workObj.setObjectId(objName);
                        PutObjectResult putObjectResult = OssWrapper.uploadFile(oss, aliOssTokenInfo.getAliyun_bucketname(), objName, file);
                        LogWrapper.i(TAG, "-- upload file result :" + JsonUtils.toString(putObjectResult));
                    }
                }
            }

            // 上传完成
            emitter.onNext(configWorkObjs);
            emitter.onComplete();
        });
    }

    /**
     * Later checks overwrite earlier ones, and the default message is the throwable's own.
     * ServiceException and IllegalStateException show no toast; they trigger a token reload
     * instead, because the cached token may be stale or missing.
     */
    public static void publishFail(Throwable throwable)
    {
        throwable.printStackTrace();
        String errMsg = throwable.getMessage();

        if(throwable instanceof java.net.UnknownHostException)
            errMsg = RWrapper.getString(R.string.api_net_error);
        if(throwable instanceof com.alibaba.sdk.android.oss.ClientException)
            errMsg = RWrapper.getString(R.string.api_oss_error);
        if(throwable instanceof ConnectException || throwable instanceof HttpException){
            errMsg = RWrapper.getString(R.string.api_net_error);
        }
        if(throwable instanceof com.alibaba.sdk.android.oss.ServiceException || throwable instanceof  IllegalStateException)
        {
            LogWrapper.e(TAG, "=== upload file exception reload AliOss config ===");
            reloadAliOss(null);
        }
        else
        {
            ToastWrapper.showToast(errMsg);
        }
    }

    /**
     * Same mapping as the one-argument form, except that onNext receives the outcome of the token
     * reload.
     */
    public static void publishFail(Throwable throwable, OnNextAction<Boolean> onNext){
        throwable.printStackTrace();
        String errMsg = throwable.getMessage();

        if(throwable instanceof java.net.UnknownHostException)
            errMsg = RWrapper.getString(R.string.api_net_error);
        if(throwable instanceof com.alibaba.sdk.android.oss.ClientException)
            errMsg = RWrapper.getString(R.string.api_oss_error);
        if(throwable instanceof ConnectException || throwable instanceof HttpException){
            errMsg = RWrapper.getString(R.string.api_net_error);
        }
        if(throwable instanceof com.alibaba.sdk.android.oss.ServiceException || throwable instanceof  IllegalStateException)
        {
            LogWrapper.e(TAG, "=== upload file exception reload AliOss config ===");
            reloadAliOss(onNext);
        }
        else
        {
            ToastWrapper.showToast(errMsg);
        }
    }

    /**
     * Fetches a fresh OSS token and overwrites the cache. onNextAction gets true after a valid
     * response is saved and false when the request fails.
     */
    public static void reloadAliOss(OnNextAction<Boolean> onNextAction){
        Api.load(Api.api(IUserApi.class).getAliossToken(), response -> {
            if (BaseResponse.checkContent(response, false)) {
                AliOssTokenInfo aliOssTokenInfo = response.getContent();
                AliOssTokenInfo.saveCache(aliOssTokenInfo);
                ActionUtils.next(onNextAction, true);
            }
        }, (status, msg) -> {
            ActionUtils.next(onNextAction, false);
            LogWrapper.e(TAG, ">> reload aliOss config fail :" + msg);
        });
    }
}
