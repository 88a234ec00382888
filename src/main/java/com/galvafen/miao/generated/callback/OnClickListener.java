/*
 * Forwards each click to a shared Listener together with the fixed callbackId, so one listener can
 * handle many views and tell them apart by that id.
 */
package com.galvafen.miao.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
  public final Listener listener;
  public final int callbackId;
  public OnClickListener(Listener listener, int callbackId) {
    this.listener = listener;
    this.callbackId = callbackId;
  }

  @Override
  public final void onClick(android.view.View view) {
    listener.onViewClick(callbackId, view);
  }
  public interface Listener {
    void onViewClick(int callbackId, android.view.View view);
  }
}
