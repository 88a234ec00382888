/*
 * Fetches a group's clock-in notices from the server and spreads them over EventBus, the caller's
 * callbacks and the local database. An empty list posts a read event so listeners clear their
 * messages, and it reports an empty-data failure. A non-empty list posts a new-messages event
 * before handing the list to responseAction. One shared instance is reached through getInstance.
 */
package com.galvafen.miao.chat.clockin;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventClockReadMessages;
import com.galvafen.mini.event.group.EventNewClockMessages;
import com.galvafen.mini.info.message.ClockInMessageInfo;
import com.galvafen.mini.util.ClockInMessageDBUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
※ 封装 打卡消息
*/
public class ClockMessageWrapper {

    /**
     * Holder-class idiom: INSTANCE is created when Sub is first loaded, which the JVM does once,
     * lazily, on the first call.
     */
    public static ClockMessageWrapper getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * loadAction, responseAction and failAction may each be null. No screen context is passed to
     * the load.
     */
    public void updateMessageList(Long groupId, Api.LoadingAction loadAction,
                                  Api.ResponseAction<List<ClockInMessageInfo>> responseAction,
                                  Api.FailAction failAction) {

        Api.load(null,
                Api.api(IMessageApi.class).noticeList(groupId),
                loadAction,
                response -> {
                    // When checkContent fails, neither the caller's response callback nor its fail
                    // callback is called from this branch.
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInMessageInfo> clockInMessageInfos = response.getContent();
                        if (clockInMessageInfos == null || clockInMessageInfos.isEmpty()) {
                            //EventBus清空消息
                            EventBus.getDefault().post(new EventClockReadMessages());
                            if (failAction != null)
                                failAction.onFail(RWrapper.getString(R.string.load_data_empty));
                        } else {
                            refreshMessageList(clockInMessageInfos);
                            if (responseAction != null) {
                                responseAction.response(clockInMessageInfos);
                            }
                        }
                    }
                },
                response -> {
                    // Saves the notices to the local database under this group whenever the
                    // response passes checkContent.
                    if (BaseResponse.checkContent(response)) {
                        ClockInMessageDBUtils.saveMessages(response.getContent(), groupId);
                    }
                },
                failAction);

    }

    /**
     * Posts nothing for a null or empty list; in this class it is only reached with a non-empty
     * one.
     */
    private void refreshMessageList(List<ClockInMessageInfo> clockInMessages) {
        if (clockInMessages != null && !clockInMessages.isEmpty()) {
            EventBus.getDefault().post(new EventNewClockMessages(clockInMessages));
        }
    }

    private static final class Sub {
        private static final ClockMessageWrapper INSTANCE = new ClockMessageWrapper();
    }
}
