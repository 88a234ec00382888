/*
 * Pairs an unread count with the latest NotificationInfo; with no setters or constructor
 * arguments, its own methods never change total or last.
 */
package com.galvafen.mini.info.message;

import java.io.Serializable;

public class NotificationUnreadInfo implements Serializable {

    private static final long serialVersionUID = -3780954475458746004L;

    private Integer total;

    private NotificationInfo last;

    public Integer getTotal() {
        return total;
    }

    public NotificationInfo getLast() {
        return last;
    }

}
