/*
 * Receives either a result of type T or an error code with a message.
 */
package com.caltaren.wrappers.linked;

public interface ILinkedCallback<T> {
    void onFail(int errorCode, String message);
    void onSuccess(T t);
}
