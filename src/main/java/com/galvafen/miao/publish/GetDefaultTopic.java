/*
 * Fetches the server's default topic id for new works and caches it in preferences, using the same
 * string as file and key. getDefaultTopicId only reads that cache, so callers get 0 until a fetch
 * has succeeded. The request runs asynchronously through Api.load.
 */
package com.galvafen.miao.publish;

import android.app.Activity;

import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;

public class GetDefaultTopic {

    public static String SAVE_DEFAULT_TOPIC_KEY = "SAVE_DEFAULT_TOPIC_KEY";


    public static void getNewTopicInfo(Activity activity) {
        Api.load(activity, Api.api(ICircleApi.class).getNewWorksTopic(), null,
                response -> {
                    if (BaseResponse.checkContent(response, true)) {
                        // A null or zero id is stored as 0L and overwrites any id cached earlier.
                        // The failure and error callbacks below leave the cache as it was.
                        if (response.getContent() != null && response.getContent() != 0) {
                            PreWrapper.putLong(SAVE_DEFAULT_TOPIC_KEY, SAVE_DEFAULT_TOPIC_KEY, response.getContent());
                        } else {
                            PreWrapper.putLong(SAVE_DEFAULT_TOPIC_KEY, SAVE_DEFAULT_TOPIC_KEY, 0L);
                        }
                    }
                }, response -> {

                }, (status, message) -> {
                });
    }

    public static Long getDefaultTopicId() {
        // Returns the 0L default when nothing has been stored yet.
        return PreWrapper.getLong(SAVE_DEFAULT_TOPIC_KEY, SAVE_DEFAULT_TOPIC_KEY, 0L);
    }


}
