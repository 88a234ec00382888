/*
 * An action taking a new-user flag and a parameter string, stored by name in LinkedWrapper.
 */
package com.caltaren.wrappers.linked;

/**
 * linked的其他操作
 */
public interface ILinkedOperate {
    void operate(boolean isNewUser, String params);
}
