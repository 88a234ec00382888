/*
 * Lazily created singleton that fetches the user's current condition image. It rewrites the image
 * URL through AliOssTokenInfo.transferUrl, stores it in shared preferences and posts
 * EventStateConditionUpdate so views can reload it. Nothing is stored or posted when the reply has
 * no content.
 */
package com.galvafen.mini.api.business.account;

import android.app.Activity;
import android.util.Log;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IConditionApi;
import com.galvafen.mini.event.common.EventStateConditionUpdate;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户每天的心情状态
 */

public class NowConditionService {
    private static final String TAG = NowConditionService.class.getName();
    /**
     * volatile, together with the double check in getInstance, lets one thread create the instance
     * and lets other threads see it fully built.
     */
    private volatile static NowConditionService instance = null;
    public String SP_NOW_CONDITION_KEY = "SP_NOW_CONDITION_KEY";

    public String stateYingYe = "workshop/soup/condition/yingye.png";

    public static NowConditionService getInstance() {
        if (instance == null) {
            synchronized (NowConditionService.class) {
                if (instance == null) {
                    instance = new NowConditionService();
                }
            }
        }
        return instance;
    }

    public void getNowCondition(Activity activity) {
        Api.load(activity,
                Api.api(IConditionApi.class).nowCondition(), null,
                (resp) -> {
                    if (BaseResponse.checkContent(resp, false)) {
                        String stateImgUrl = resp.getContent().getUrl();

                        stateImgUrl = AliOssTokenInfo.transferUrl(stateImgUrl);

                        // SP_NOW_CONDITION_KEY is passed for both name arguments, so readers must
                        // pass it the same way to find the URL.
                        PreWrapper.putString(activity, SP_NOW_CONDITION_KEY,
                                SP_NOW_CONDITION_KEY, stateImgUrl);
                        // Posted after the store, so subscribers that read the preference see the
                        // new URL.
                        EventBus.getDefault().post(new EventStateConditionUpdate());
                        Log.i(TAG, "getNowCondition success： " + stateImgUrl);
                    }
                }, (resp) -> {
                }, (i, s) -> {
                    // The error callback only logs; the stored URL keeps its previous value.
                    Log.i(TAG, "getNowCondition error： " + s);
                }
        );
    }
}
