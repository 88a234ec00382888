// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): result of
// pre-login, under the R8-renamed names the app implements: a(error) failed, b() succeeded.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void a(String error);

    void b();
}
