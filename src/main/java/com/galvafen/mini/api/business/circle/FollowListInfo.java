/*
 * Holds one entry of a follow list as private fields behind plain getters and setters, which store
 * and return values with no checks or conversion.
 */
package com.galvafen.mini.api.business.circle;

public class FollowListInfo {
    /**
     * Boxed fields start null when unset; followed and friendStatus are primitive ints and start
     * at 0.
     */
    private Long followId;
    private String icon;
    private String name;
    private int followed;
    private int friendStatus;
    /**
     * Boxed unlike followed, so it can be null when no value was set.
     */
    private Integer following;
    /**
     * starFlag, starDesc and starId are all nullable; nothing here ties them to one another.
     */
    private Long starFlag;
    private String starDesc;
    private Long starId;

    public Long getStarId() {
        return starId;
    }

    public void setStarId(Long starId) {
        this.starId = starId;
    }

    public Long getFollowId() {
        return followId;
    }

    public void setFollowId(Long followId) {
        this.followId = followId;
    }

    public String getStarDesc() {
        return starDesc;
    }

    public void setStarDesc(String starDesc) {
        this.starDesc = starDesc;
    }

    public Long getStarFlag() {
        return starFlag;
    }

    public void setStarFlag(Long starFlag) {
        this.starFlag = starFlag;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns 0, not null, when never set.
     */
    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public Integer getFollowing() {
        return following;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }
}
