/*
 * Runnable whose run always ends by throwing a NullPointerException.
 */
package com.alvanex.async.core;

final class EmptyTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
