package com.galvafen.miao.homepage.remind;

import com.galvafen.miao.homepage.message.LauncherBadgeUtils;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.configs.StateKey;
import com.galvafen.mini.event.circle.EventCircleNewMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 各个模块显示的消息提醒类
 */
public class NumberRemindManager {

    /**
     * 无提醒
     */
    public static final int CIRCLE_REMIND_TYPE_CLEAN = 0;
    // 新消息
    public static final int CIRCLE_REMIND_TYPE_NEW_MESSAGE = 1;
    //新作品
    public static final int CIRCLE_REMIND_TYPE_NEW_WORK = 2;

    public static NumberRemindManager getInstance() {
        return Sub.INSTANCE;
    }

    // 获取圈子tab显示的消息
    public int circleMsgNum = 0;

    // 获取圈子tab显示的新作品
    public int circleNewWorkNum = 0;

    // 获取会话的消息数量
    public int chatMsgNum = 0;

    public int lastUnReadMsgNumber = -2;

    /**
     * 更新会话角标
     */
    public void chatMsg(int chatMsgNumber) {
        if (chatMsgNumber != lastUnReadMsgNumber) {
            this.chatMsgNum = chatMsgNumber;
            BadgeManager.getInstance().showBadge(StateKey.CONVERSATION_UNREAD, chatMsgNumber);
            LauncherBadgeUtils.showBadgerCount(chatMsgNumber);
            EventBus.getDefault().post(new EventCircleNewMsg());
            lastUnReadMsgNumber = chatMsgNumber;
        }
    }

    /**
     * @param circleMsgNum 圈子未读消息数量
     */
    public void circleMsg(int circleMsgNum) {
        this.circleMsgNum = circleMsgNum;
    }

    /**
     * @param circleNewWorkNum 新作品数
     */
    public void circleNewWorkNum(int circleNewWorkNum) {
        this.circleNewWorkNum = circleNewWorkNum;
    }

    /**
     * 若有新消息,优先显示新消息
     */
    public int getShowCircleRemindType() {
        return circleMsgNum > 0 ? CIRCLE_REMIND_TYPE_NEW_MESSAGE : (circleNewWorkNum > 0 ? CIRCLE_REMIND_TYPE_NEW_WORK : CIRCLE_REMIND_TYPE_CLEAN);
    }

    public String numberThan(int number) {
        return number > 99 ? "99+" : number + "";
    }

    private static final class Sub {
        private static final NumberRemindManager INSTANCE = new NumberRemindManager();
    }
}
