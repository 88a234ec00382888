/*
 * Event that carries the PublishBean returned by a successful publish; the payload is set only
 * through the constructor.
 */
package com.galvafen.miao.publish;

/**
 * 发布成功事件
 */

public class EventPublishSolve {
    public EventPublishSolve(PublishBean publishBean) {
        this.publishBean = publishBean;
    }

    public PublishBean getPublishBean() {
        return publishBean;
    }

    //发布成功之后返回的动态实体
    private PublishBean publishBean;

}
