/*
 * Pairs a success flag with an array of permission names; both are public and mutable, and the
 * array reference is stored as passed.
 */
package com.galvafen.mini.event.happy;

public class EventRequestedPermission {
    public boolean isSuccess;
    public String[] permissions;

    public EventRequestedPermission(boolean isSuccess, String[] permissions) {
        this.isSuccess = isSuccess;
        this.permissions = permissions;
    }
}
