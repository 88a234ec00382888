/*
 * Event that pairs a list position with the TopicInfo whose selection state changed; both fields
 * are public and mutable.
 */
package com.galvafen.miao.publish;

import com.galvafen.mini.info.circle.TopicInfo;

/**
 *
 * Desc:更新话题选中状态
 *
 */
public class EventUpdateTopicInfo {

    public int index;
    public TopicInfo topicInfo;

    public EventUpdateTopicInfo(int index, TopicInfo topicInfo) {
        this.index = index;
        this.topicInfo = topicInfo;
    }

}
