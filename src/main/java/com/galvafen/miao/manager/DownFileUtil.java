/*
 * Downloads objects from Alibaba OSS to local files as RxJava observables. Each path first looks
 * for a cached OSS token and, when none is cached, fetches one from the user API, checks the
 * response, and caches it before using it. The three-argument buildDownObservable builds a client
 * from the token, reads the whole object into memory, writes it to the given path and emits that
 * path once. downVoice picks between the cached and the freshly fetched token and chains into that
 * download.
 */
package com.galvafen.miao.manager;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.blankj.utilcode.util.CloseUtils;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.wrappers.oss.OssWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import io.reactivex.Observable;

import java.io.FileOutputStream;
import java.util.List;

public class DownFileUtil {

    public static Observable buildDownObservable(String title, List<WorkObj> workObjs) {
        // The body acts only when no token is cached: it requests a token, caches a valid one,
        // builds a client and requests the object, and the mapping then throws the OSS failure
        // message.
        return Observable.create(emitter -> {
            AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();
            if (aliOssTokenInfo == null) {
                Api.api(IUserApi.class).getAliossToken()
                        .flatMap(response -> {
                            if (BaseResponse.checkContent(response, false)) {
                                AliOssTokenInfo content = response.getContent();
                                AliOssTokenInfo.saveCache(content);
                                // 构造OssClint，进行下载操作
                                OSSClient oss = OssWrapper.genOss(
                                        content.getAccessKeyId(),
                                        content.getAccessKeySecret(),
                                        content.getSecurityToken(),
                                        content.getAliyun_endpoint());
                                // 构造下载文件请求
                                GetObjectRequest getObjectRequest = new GetObjectRequest(content.getAliyun_bucketname(), "objectKey");
                                oss.getObject(getObjectRequest);
                            }

                            throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                        });
            }
        });
    }


    public static Observable<String> downVoice(String objectKey, String localFilePath) {
        AliOssTokenInfo aliOssTokenInfo = AliOssTokenInfo.loadCache();
        // Cache miss: fetch a token first, then download; cache hit: download directly with the
        // cached token.
        if (aliOssTokenInfo == null) {
            return Api.api(IUserApi.class).getAliossToken()
                    .flatMap(response -> {
                        // An invalid response becomes an IllegalStateException carrying the
                        // localized OSS failure text, which reaches the subscriber as onError.
                        if (!BaseResponse.checkContent(response, false)) {
                            throw new IllegalStateException(RWrapper.getString(R.string.publish_get_oss_fail));
                        }
                        AliOssTokenInfo content = response.getContent();
                        AliOssTokenInfo.saveCache(content);

                        return buildDownObservable(content, objectKey, localFilePath);
                    });
        } else {
            return buildDownObservable(aliOssTokenInfo, objectKey, localFilePath);
        }
    }


    public static Observable<String> buildDownObservable(@NonNull AliOssTokenInfo aliOssTokenInfo, String objectKey, String localFilePath) {
        // Nothing runs until subscription; exceptions thrown before the try, such as from
        // getObject, are routed to onError by Observable.create.
        return Observable.create(emitter -> {
            // 构造OssClint，进行下载操作
            OSSClient oss = OssWrapper.genOss(
                    aliOssTokenInfo.getAccessKeyId(),
                    aliOssTokenInfo.getAccessKeySecret(),
                    aliOssTokenInfo.getSecurityToken(),
                    aliOssTokenInfo.getAliyun_endpoint());
            // 构造下载文件请求
            GetObjectRequest getObjectRequest = new GetObjectRequest(aliOssTokenInfo.getAliyun_bucketname(), objectKey);
            GetObjectResult getObjectResult = oss.getObject(getObjectRequest);
            long length = getObjectResult.getContentLength();
            // The buffer holds the whole object, sized from the content length cast to int.
            byte[] buffer = new byte[(int) length];
            int readCount = 0;
            FileOutputStream fout = null;

            try {
                // A single read may return fewer bytes than asked for, so reading repeats from the
                // current offset until readCount reaches the length.
                while (readCount < length) {
                    readCount += getObjectResult.getObjectContent().read(buffer, readCount, (int) length - readCount);
                }
                // The file is opened only after the full read, and any existing file at that path
                // is overwritten.
                fout = new FileOutputStream(localFilePath);
                fout.write(buffer);
                fout.close();
                emitter.onNext(localFilePath);
                emitter.onComplete();
            } catch (Exception e) {
                // Every read or write failure is reported as one fixed localized message, without
                // the original cause.
                emitter.onError(new IllegalStateException(RWrapper.getString(R.string.chat_get_oss_fail)));
            } finally {
                // Closes both streams quietly; the output stream may still be null if the read
                // failed.
                CloseUtils.closeIOQuietly(fout, getObjectResult.getObjectContent());
            }
        });
    }
}
