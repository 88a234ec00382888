/*
 * Registers one push text handler under three keys so that matching pushes refresh the
 * conversation list. The handler parses the payload into a PushInfo, drops it when parsing yields
 * null or no group id is present, then asks ClockMessageWrapper to update that group's messages
 * and, in the callback, updates the conversation's work notice count.
 */
package com.galvafen.miao.chat.clockin;

import com.galvafen.miao.homepage.message.ConversationHelper;
import com.galvafen.miao.manager.IPushOperate;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.info.common.PushInfo;
import com.galvafen.tpns.IPushTextOperate;
import com.galvafen.tpns.PushOperateManager;

public class ClockInPushOperate implements IPushOperate {

    private static final String TAG = ClockInPushOperate.class.getName();
    @Override
    public void registerOperate() {
        registerTextOperate();
    }

    private void registerTextOperate() {
        IPushTextOperate clockInOperate = data -> {
            // Any exception from parsing or updating is caught and printed, so it never propagates
            // into PushOperateManager.
            try {
                PushInfo pushInfo = JsonUtils.parse(data, PushInfo.class);
                if (pushInfo == null || pushInfo.getGroupId() == null) {
                    return;
                }

                /* 更新会话列表的新消息 */
                ClockMessageWrapper.getInstance().updateMessageList(pushInfo.getGroupId(), null, messageInfos -> ConversationHelper.updateChatMessageWorkNoticCount(pushInfo.getGroupId(),true, 0),null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // The same handler instance is registered for all three keys, so each key is handled
        // identically.
        PushOperateManager.getInstance().addTextOperate("gw", clockInOperate);
        PushOperateManager.getInstance().addTextOperate("gc", clockInOperate);
        PushOperateManager.getInstance().addTextOperate("gl", clockInOperate);
    }

}
