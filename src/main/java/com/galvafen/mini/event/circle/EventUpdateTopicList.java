/*
 * Wraps a list of TopicInfo. The reference is stored as given, so the sender and the receivers
 * share the same list object.
 */
package com.galvafen.mini.event.circle;

import com.galvafen.mini.info.circle.TopicInfo;

import java.util.List;

public class EventUpdateTopicList {
    private List<TopicInfo> topicInfoList;

    public EventUpdateTopicList(List<TopicInfo> topicInfoList) {
        this.topicInfoList = topicInfoList;
    }

    public List<TopicInfo> getTopicInfoList() {
        return topicInfoList;
    }
}
