/*
 * Configures the Retrofit layer for one call: Gson conversion, DNS enabled, a fixed timeout and a
 * per-request header set. headers(String) stamps each call with app type, app name, version code,
 * timestamp, login token and a sign. getSign builds that sign: it hashes the URL path when no
 * request object was given, and otherwise hands the request, version and timestamp to
 * ReqSignUtils.signRequest.
 */
package com.galvafen.mini.api;

import android.text.TextUtils;

import com.galvafen.caltaren.base.AppUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.network.IRetrofitBuilder;
import com.galvafen.caltaren.utils.MD5Util;
import com.galvafen.mini.api.business.BaseRequest;
import com.galvafen.mini.configs.GlobalConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RetrofitBuilder
 */

public class ApiRetrofitBuilder implements IRetrofitBuilder {
    private static final String TAG = ApiRetrofitBuilder.class.getName();
    /**
     * -1 means not yet loaded; getVersionCode fills it on first use, and every builder then reuses
     * the same static value.
     */
    private static long versionCode = -1;

    private String url;
    /**
     * May be null, in which case getSign signs the URL path instead of the request fields.
     */
    private BaseRequest request;

    public ApiRetrofitBuilder(String url, BaseRequest request) {
        this.url = url;
        this.request = request;
    }

    @Override
    public Converter.Factory factory() {
        return GsonConverterFactory.create();
    }

    @Override
    public boolean dnsEnable() {
        return true;
    }

    @Override
    public Map<String, String> headers() {
        // The no-argument form supplies no headers; the signed header set is built only by
        // headers(String).
        return null;
    }

    /**
     * 获取自定义参数头的 Headers
     */
    @Override
    public Map<String, String> headers(String url) {
        // One timestamp is both passed into the sign and sent as a header, so the two match within
        // a call.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String version = String.valueOf(getVersionCode());

        Map<String, String> heads = new HashMap<>();
        heads.put("apptype", GlobalConfig.APP_TYPE);
        heads.put("appname", GlobalConfig.APP_NAME);
        heads.put("versioncode", version);
        heads.put("sign", getSign(url, version, timestamp));
        heads.put("timestamp", timestamp);
        heads.put("token", token());
        return heads;
    }

    @Override
    public long timeout() {
        return 30 * 1000;
    }

    /**
     * Example with no request object: url API_HOST + "/user/info?id=3" loses the host and the
     * query to become "/user/info", is encoded to "%2Fuser%2Finfo", and the MD5 of that is the
     * sign. Version and timestamp are not part of the sign in this branch.
     */
    private String getSign(String url, String version, String timestamp) {
        String sign;
        if (request == null) {
            // 没有请求对象时按接口路径签名
            String apiUri = "";
            if (url != null) {
                apiUri = url.replace(GlobalConfig.API_HOST, "");
                int index = apiUri.indexOf("?");
                if (index != -1) {
                    apiUri = apiUri.substring(0, index);
                }
            }
            try {
                apiUri = URLEncoder.encode(apiUri, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sign = MD5Util.getMD5String(apiUri);
        } else {
            sign = ReqSignUtils.signRequest(request, version, timestamp);
        }
        return sign;
    }

    public long getVersionCode() {
        if (versionCode == -1) {
            versionCode = AppUtils.getVersionCode(BaseApp.getInstance());
        }
        return versionCode;
    }

    public String token() {
        String token = PreWrapper.getString(GlobalConfig.SP_NAME, GlobalConfig.LOGIN_CACHE_TOKEN, "");
        // Falls back to the in-memory GlobalConfig.token when the stored value is null or empty.
        if (TextUtils.isEmpty(token)) {
            token = GlobalConfig.token;
        }
        return token;
    }
}
