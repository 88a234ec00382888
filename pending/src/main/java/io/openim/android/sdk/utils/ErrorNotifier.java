/*
 * Bundles a listener, an exception and an action code into a Runnable so the call can run later,
 * with run choosing between two CommonUtil calls by the code.
 */
package io.openim.android.sdk.utils;

import io.openim.android.sdk.listener.OnBase;

public final class ErrorNotifier implements Runnable {
    public final OnBase listener;

    public final Exception error;
    public final int action;

    public ErrorNotifier(OnBase listener, Exception error, int action) {
        this.action = action;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        // Only 0 selects the first call; any other value, negative ones included, takes the
        // default branch.
        switch (action) {
            case 0:
                CommonUtil.f(listener, error);
                break;
            default:
                CommonUtil.b(listener, error);
                break;
        }
    }
}
