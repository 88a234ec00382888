/*
 * Holds the app's push setup as a singleton. registerPushOperate creates one operate each for
 * friend, circle, clock-in and notification pushes and has each one register itself.
 */
package com.galvafen.miao.manager;

import com.galvafen.miao.chat.clockin.ClockInPushOperate;
import com.galvafen.miao.circle.CirclePushOperate;
import com.galvafen.miao.friend.FriendPushOperate;
import com.galvafen.miao.homepage.message.NotificationPushOperate;

public class PushManager
{

    private PushManager()
    {
    }


    /**
     * Returns the instance from the nested holder class, which the JVM creates once, on first use.
     */
    public static PushManager getInstance()
    {
        return Sub.INSTANCE;
    }


    public void setJumpParser()
    {
    }


    public void registerPushOperate()
    {
        //好友推送
        new FriendPushOperate().registerOperate();

        //圈子推送
        new CirclePushOperate().registerOperate();

        //打卡推送
        new ClockInPushOperate().registerOperate();

        //通知推送
        new NotificationPushOperate().registerOperate();
    }


    /**
     * Holder whose static field is initialized when Sub is first accessed.
     */
    private static final class Sub
    {
        private static final PushManager INSTANCE = new PushManager();
    }
}
