// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): events of the
// one-click auth page, under the R8-renamed names the app implements: a login click started,
// b login click completed, c back pressed, d token failure, e checkbox changed, f checkbox
// checked, g auth-login listener, h token success (token, carrier).
package com.rich.oauth.callback;

import android.content.Context;

public interface TokenCallback {
    void a(Context context);

    void b(Context context);

    void c(Context context);

    void d(String error);

    void e(boolean checked);

    void f(Context context);

    void g(Context context);

    void h(String sdkToken, String carrier);
}
