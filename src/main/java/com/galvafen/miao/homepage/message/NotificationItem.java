/*
 * Wraps a NotificationInfo as an adapter list entry: it picks the layout type and gives null-safe
 * id and timestamp reads. Static helpers convert between info lists and item lists, in both
 * directions.
 */
package com.galvafen.miao.homepage.message;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.mini.info.message.NotificationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

class NotificationItem implements MultiItemEntity {
    /**
     * 自己的发送项
     */
    public static final int TYPE_SEND = 0;
    /**
     * 系统消息
     */
    public static final int TYPE_SYS = 1;
    private NotificationInfo info;

    public NotificationItem(NotificationInfo info) {
        this.info = info;
    }

    public NotificationInfo getInfo() {
        return info;
    }

    public Long getId(){
        // Gives 0 when no info is held.
        return info == null ? Long.valueOf(0L) : info.getId();
    }

    public Long getTimestamp(){
        return info == null ? Long.valueOf(0L) : info.getTimestamp();
    }

    public boolean isShowComplaint() {
        // Complaint is offered only when the info's appeal flag equals 1.
        return info != null && Objects.equals(info.getShowAppeal(), 1);
    }

    @Override
    public int getItemType() {
        // Type 4, which the controller gives the user's own messages, uses TYPE_SEND, and every
        // other type uses TYPE_SYS. Here info must not be null.
        return Objects.equals(info.getType(), 4) ? TYPE_SEND : TYPE_SYS;
    }

    @NonNull
    public static List<NotificationItem> convert2Items(List<NotificationInfo> data) {
        List<NotificationItem> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (NotificationInfo info : data) {
                list.add(new NotificationItem(info));
            }
        }
        return list;
    }

    @NonNull
    public static List<NotificationInfo> convert2List(List<NotificationItem> data) {
        List<NotificationInfo> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (NotificationItem item : data) {
                list.add(item.getInfo());
            }
        }
        return list;
    }
}
