/*
 * Builds OSS clients from STS temporary credentials and uploads local files to a bucket. An upload
 * can run asynchronously with progress and completion callbacks, or block until it ends. Both
 * uploadFile overloads take any OSS client, such as one from genOss, and the class keeps no state
 * of its own.
 */
package com.galvafen.caltaren.wrappers.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;

public class OssWrapper {

    /**
     * Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds for connecting and for socket
     * reads.
     */
    private static final int CONNECT_TIME_OUT = 15 * 1000;
    private static final int SOCKET_TIME_OUT = 15 * 1000;
    private static final int MAX_SYNC_REQUEST = 5;
    /**
     * Zero retries means a failed request is reported at once instead of being sent again by the
     * client.
     */
    private static final int RETRY_COUNT = 0;

    // 使用STS临时凭证生成OSSClient
    public static OSSClient genOss(String operateId, String operateSecret, String securityToken, String endpoint) {
        // 超时、并发数与重试次数配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(CONNECT_TIME_OUT);
        conf.setSocketTimeout(SOCKET_TIME_OUT);
        conf.setMaxConcurrentRequest(MAX_SYNC_REQUEST);
        conf.setMaxErrorRetry(RETRY_COUNT);
        // Logging is switched on globally for debug builds, and nothing here switches it off.
        if (AppUtils.isApkInDebugMode(BaseApp.getInstance())) {
            // 调试包开启OSS日志
            OSSLog.enableLog();
        }

        // STS凭证
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(operateId, operateSecret, securityToken);

        // Passes the application-wide instance from BaseApp as the context, not a caller's
        // context.
        return new OSSClient(BaseApp.getInstance(), endpoint, credentialProvider, conf);
    }

    // 异步上传
    public static OSSAsyncTask uploadFile(OSS oss, String bucketName, String objKey,
                                          String uploadPath, OSSProgressCallback<PutObjectRequest> progressCallback,
                                          OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {

        // The third argument is the local file path to upload, and objKey becomes the object's
        // name inside the bucket.
        PutObjectRequest put = new PutObjectRequest(bucketName, objKey, uploadPath);
        put.setProgressCallback(progressCallback);

        // Returns at once with a task that tracks the upload, while the callbacks report its
        // progress and outcome.
        return oss.asyncPutObject(put, completedCallback);
    }

    // 同步上传
    public static PutObjectResult uploadFile(OSS oss, String bucketName, String objKey, String uploadPath) throws ClientException, ServiceException {
        PutObjectRequest put = new PutObjectRequest(bucketName, objKey, uploadPath);

        // Blocks the calling thread until the put completes, and reports failure by throwing the
        // client or service exception.
        return oss.putObject(put);
    }

}
