package com.galvafen.miao.homepage.remind;

/**
 * 获取新的提醒消息的服务
 */
@Deprecated
public class GetNewRemindService {

    public static GetNewRemindService getInstance() {
        return Sub.INSTANCE;
    }

    public void newCircleMsg() {

    }

    private static final class Sub {
        private static final GetNewRemindService INSTANCE = new GetNewRemindService();
    }
}
