// Stand-in for the RichAuth one-click carrier login SDK (com.rich.oauth, not served): the SDK's internal
// page-model callback; the stand-in never has one.
package com.rich.oauth.callback;

public interface ModelCallback {
}
