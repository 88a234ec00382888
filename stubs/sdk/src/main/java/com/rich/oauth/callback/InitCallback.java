// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): result of
// initialisation, under the R8-renamed names the app implements: a(message) failed, b() succeeded.
package com.rich.oauth.callback;

public interface InitCallback {
    void a(String message);

    void b();
}
