/*
 * Adapts ILinked to the LinkedME SDK, which is reached through its process-wide getInstance()
 * singleton. init configures the SDK from the manifest key, the lifecycle methods forward each
 * Activity event, and onMainActivityResume switches the SDK from non-immediate to immediate
 * handling. generateShareUrl builds link properties, asks the SDK for a short link asynchronously,
 * and reports through the callback either that link or the H5 address with the link appended as a
 * linkedme query parameter.
 */
package com.caltaren.wrappers.linked.linkedme;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.wrappers.linked.ILinked;
import com.caltaren.wrappers.linked.ILinkedCallback;
import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;

public class LinkedMe implements ILinked {

    @Override
    public void init(Context application, boolean isDebug) {
        // The keyed getInstance call creates the SDK instance; every other method here uses the
        // no-argument form, so init has to run first.
        LinkedME.getInstance(application, getMetaData(application, "LinkedMEKey"));
        if (isDebug) {
            LinkedME.getInstance().setDebug();
        }
        // Immediate handling stays off from init until onMainActivityResume turns it on; nothing
        // here turns it back off.
        LinkedME.getInstance().setImmediate(false);
        // Incoming links are routed to MiddleActivity by class name.
        LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName());
    }

    @Override
    public void onCreate(Activity activity) {
        LinkedME.getInstance().onLMCreated(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LinkedME.getInstance().onLMStarted(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LinkedME.getInstance().onLMResumed(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LinkedME.getInstance().onLMPaused(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LinkedME.getInstance().onLMStoped(activity);
    }

    @Override
    public void onDestory(Activity activity) {
        LinkedME.getInstance().onLMDestoryed(activity);
    }

    @Override
    public void onMainActivityResume(Activity activity) {
        LinkedME.getInstance().setImmediate(true);
    }

    @Override
    public void generateShareUrl(@NonNull final Context context, @NonNull String channel, @Nullable final String h5Url,
                                 @NonNull String title, @Nullable Map<String, String> parameters,
                                 @NonNull final ILinkedCallback<String> callback) {
        LinkProperties linkProperties = new LinkProperties();
        linkProperties.setChannel(channel);
        // Feature, tag and stage are the same for every share link; only channel, H5 address and
        // control parameters vary.
        linkProperties.setFeature("Share");
        linkProperties.addTag("Share");
        linkProperties.setStage("Release");

        // A null or empty h5Url is left unset, and the callback then returns the bare short link.
        if (!TextUtils.isEmpty(h5Url)) {
            linkProperties.setH5Url(h5Url);
        }

        // Each entry becomes a control parameter; a null or empty map adds none.
        if (parameters != null && !parameters.isEmpty()) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                linkProperties.addControlParameter(entry.getKey(), entry.getValue());
            }
        }

        LMUniversalObject object = new LMUniversalObject();
        object.setTitle(title);
        object.generateShortUrl(context, linkProperties, new LMLinkCreateListener() {
            @Override
            public void onLinkCreate(final String shortUrl, final LMError error) {
                // Checks run in order: an SDK error, an empty short link, no H5 address, then
                // whether the address already has a query. For example, page.html with short link
                // abc gives page.html?linkedme=abc, while page.html?id=1 gives
                // page.html?id=1&linkedme=abc.
                if (error != null) {
                    callback.onFail(error.getErrorCode(), error.getMessage());
                } else if (TextUtils.isEmpty(shortUrl)) {
                    // 999 marks a reply that has no SDK error but also no link.
                    callback.onFail(999, "url is null");
                } else if (TextUtils.isEmpty(h5Url)) {
                    callback.onSuccess(shortUrl);
                } else if (!h5Url.contains("?")) {
                    callback.onSuccess(h5Url + "?linkedme=" + shortUrl);
                } else {
                    callback.onSuccess(h5Url + "&linkedme=" + shortUrl);
                }
            }
        });
    }

    /**
     * 获取配置文件的meta-data
     * @param context 上下文
     * @param key meta-data的key
     * @return 返回meta-data
     */
    public static String getMetaData(Context context, String key) {
        // Starts empty so a missing package returns an empty string; a key absent from the
        // meta-data yields null from Bundle.getString instead.
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            result = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
