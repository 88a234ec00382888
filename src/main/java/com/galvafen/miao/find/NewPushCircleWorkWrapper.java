package com.galvafen.miao.find;

import android.app.Activity;

import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventNewCircleWork;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether followed users published circle works the user has not seen, and tells the
 * screens that show the new-work mark (EventNewCircleWork).
 */
public class NewPushCircleWorkWrapper {

    private static final NewPushCircleWorkWrapper INSTANCE = new NewPushCircleWorkWrapper();

    public static NewPushCircleWorkWrapper getInstance() {
        return INSTANCE;
    }

    public void newCircleWorkUnread(Activity activity, Api.ResponseAction<List<NewCircleWorkInfo>> response, Api.FailAction fail) {
        Api.load(activity, Api.api(ICircleApi.class).newCircleWorkUnread(), result -> {
            List<NewCircleWorkInfo> list = BaseResponse.checkContent(result) ? result.getContent() : new ArrayList<>();
            EventBus.getDefault().post(new EventNewCircleWork(list));
            if (response != null) {
                response.response(list);
            }
        }, fail);
    }
}
