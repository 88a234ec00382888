// Stand-in for FloatWindow (com.github.yhaolpz, not served): permission outcome callback.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
