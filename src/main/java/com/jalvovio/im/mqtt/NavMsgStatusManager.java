/*
 * Keeps a process-wide list of session topics currently shown as typing. MqttManager adds a topic
 * when a typing notice arrives and removes it two seconds later, and isWriting lets readers ask
 * whether a given session is typing.
 */
package com.jalvovio.im.mqtt;

import java.util.ArrayList;
import java.util.List;

public class NavMsgStatusManager {
    private static volatile NavMsgStatusManager instance = null;
    private List<String> navMsgStatusList = new ArrayList<>();
    public static NavMsgStatusManager getInstance() {
        if (instance == null) {
            synchronized (NavMsgStatusManager.class) {
                if (instance == null) {
                    instance = new NavMsgStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are kept, one entry for each typing notice.
     */
    public void addSessionId(String sessionId) {
       navMsgStatusList.add(sessionId);
    }

    public void removeSessionId(String sessionId) {
        // Drops every entry containing the id; the i-- makes the loop recheck the index that the
        // next element shifted into.
        for (int i = 0; i < navMsgStatusList.size(); i++) {
            if (navMsgStatusList.get(i).contains(sessionId)) {
                navMsgStatusList.remove(i);
                i--;
            }
        }
    }

    public boolean isWriting(String sessionId){
        for (int i = 0; i < navMsgStatusList.size(); i++) {
            // Substring match, so a stored "n/ss/session/42/7" makes isWriting("42/7") true.
            if (navMsgStatusList.get(i).contains(sessionId)) {
                return true;
            }
        }
        return false;
    }
}
