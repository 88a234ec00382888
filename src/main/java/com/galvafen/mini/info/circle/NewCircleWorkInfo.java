/*
 * Holds a user id, a photo string and a creation time, all set in the constructor and exposed
 * through getters with no setters.
 */
package com.galvafen.mini.info.circle;

public class NewCircleWorkInfo {
    private Long userId;
    private String photo;
    private Long createTime;

    public NewCircleWorkInfo(Long userId, String photo, Long createTime) {
        this.userId = userId;
        this.photo = photo;
        this.createTime = createTime;
    }

    public Long getUserId() {
        return userId;
    }

    public String getPhoto() {
        return photo;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
