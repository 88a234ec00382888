/*
 * Receives a new-user flag and string parameters, as forwarded by
 * LinkedWrapper.onLoadMiddleParams.
 */
package com.caltaren.wrappers.linked;

import java.util.HashMap;

public interface ILinkedMiddleCallback {
    void onLoadMiddleParams(boolean isNewUser, HashMap<String, String> params);
}
