/*
 * Runnable that defers one of three static calls, each given the target c, the int b and the
 * payload d. The constructor's third argument becomes the selector a: 0 runs
 * DeviceProfileWriter.a, 1 runs _ConnListener.a with d as a String, and any other value runs
 * CommonUtil.a.
 */
package androidx.profileinstaller;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener._ConnListener;
import io.openim.android.sdk.utils.CommonUtil;

public final class a_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;

    public a_2(Object obj, int i, int i2, Object obj2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
        this.d = obj2;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) this.c, this.b, this.d);
                return;
            case 1:
                _ConnListener.a((_ConnListener) this.c, this.b, (String) this.d);
                return;
            default:
                CommonUtil.a((OnBase) this.c, this.b, (String) this.d);
                return;
        }
    }
}
