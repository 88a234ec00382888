/*
 * Runs the startup preload, where picker initialisation, fetching a storage access token and
 * downloading a JSON preload config run together. Their combined outcome is reported to the caller
 * as a single boolean on the main thread. As side effects, the token and the config are cached in
 * their managers, and the config also sets the free comment count and the official ids. The
 * returned Disposable lets the caller cancel the work.
 */
package com.galvafen.miao;

import android.text.TextUtils;

import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.launch.SplashActivity;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.network.RetrofitManager;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.common.AliOssToken;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.me.AppPreloadConfig;
import com.galvafen.mini.picker.PickerWrapper;
import com.galvafen.mini.user.AppPreloadManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class DataPreLoader {
    private static final String TAG = DaoWrapper.class.getName();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DataPreLoader instance;

    private DataPreLoader() {

    }

    public static DataPreLoader getInstance() {
        if (instance == null) {
            synchronized (DataPreLoader.class) {
                if (instance == null) {
                    instance = new DataPreLoader();
                }
            }
        }
        return instance;
    }

    public Disposable preLoad(OnNextAction<Boolean> result) {
        Observable<Boolean> pickerInit = Observable.create(emitter -> {
            PickerWrapper.getInstance().init();
            emitter.onNext(true);
        });

        Observable<AliOssToken.Response> aliOssTokenInfo = Api.api(IUserApi.class).getAliossToken();

        Observable<ResponseBody> ossPreloadConfig = RetrofitManager.getInstance()
                .retrofit(GlobalConfig.API_HOST, null).create(IUserApi.class)
                .appConfigFile(AliOssTokenInfo.transferUrl("workshop/miao_preload_config.json"));

        // zip waits for one item from each of the three sources, so the result fires only after
        // all of them have emitted; an error from any source goes to the error handler instead.
        return Observable.zip(pickerInit, aliOssTokenInfo, ossPreloadConfig, (aBoolean, aliossTokenResponse, appPreloadConfigResponse) -> {
            // The token is cached only when the response passes the content check; if it fails,
            // the preload still succeeds.
            if (BaseResponse.checkContent(aliossTokenResponse, false)) {
                AliOssTokenInfo aliOssTokenCache = aliossTokenResponse.getContent();
                AliOssTokenInfo.saveCache(aliOssTokenCache);
            }
            if (appPreloadConfigResponse != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(appPreloadConfigResponse.byteStream()));
                StringBuffer buffer = new StringBuffer();
                String line;
                // Lines are joined without separators, which JSON parsing tolerates.
                try {
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                } finally {
                    reader.close();
                }
                String json = buffer.toString();

                // An empty body skips parsing and still counts as success.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        AppPreloadConfig appPreloadConfig = JsonUtils.parse(json, AppPreloadConfig.class);
                        AppPreloadManager.getInstance().saveAppPreloadConfig(appPreloadConfig);
                        // A missing free-comment count becomes 0.
                        BindPhoneManager.UNBIND_PHONE_COMMENT_NUMBER = appPreloadConfig.getFreeComments() != null ? appPreloadConfig.getFreeComments() : 0;
                        CheckOfficialIds.getInstance().setOfficialIds(appPreloadConfig.getOfficialIds());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogWrapper.e(TAG, "miao_preload_config.json error");
                    } finally {
                        // Returning from finally discards any parse error, so a malformed config
                        // is logged but still yields true.
                        return true;
                    }
                }
            }
            return true;
        })
                .timeout(SplashActivity.SPLASH_TIMEOUT_TIME, TimeUnit.MILLISECONDS,
                        Observable.error(new Throwable(RWrapper.getString(R.string.net_connect_timeout))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> LogWrapper.e(TAG, String.format("got api error >> %s \n cause >> %s", error, error.getCause())))
                .subscribe(o -> ActionUtils.next(result, true), throwable -> {
                    throwable.printStackTrace();
                    ActionUtils.next(result, false);
                });
    }

}
