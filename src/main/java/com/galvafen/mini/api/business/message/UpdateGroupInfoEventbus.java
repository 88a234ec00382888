/*
 * Holds a group's avatar and name, plus its id when the three-argument constructor is used.
 */
package com.galvafen.mini.api.business.message;

public class UpdateGroupInfoEventbus {

    public String avatar;
    public String name;
    public Long groupId;


    /**
     * This form leaves groupId null, so receivers get no group id from it.
     */
    public UpdateGroupInfoEventbus(String avatar, String name) {
        this.avatar = avatar;
        this.name = name;
    }

    public UpdateGroupInfoEventbus(String avatar, String name, Long groupId) {
        this.avatar = avatar;
        this.name = name;
        this.groupId = groupId;
    }
}
