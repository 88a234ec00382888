/*
 * Carries a user id and display name as a plain event payload with public, mutable fields.
 */
package com.galvafen.miao.chat.group;

public class AddAtGroupMemberEventbus {
    public Long userId;
    public String name;

    public AddAtGroupMemberEventbus(Long userId, String name) {
        this.userId = userId;
        this.name = name;
    }
}
