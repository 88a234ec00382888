/*
 * Forwards each long click to a Listener, passing only the view.
 */
package com.galvafen.miao.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
  public final Listener listener;
  public OnLongClickListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onLongClick(android.view.View view) {
    listener.onViewLongClick(view);
    // Returning false reports the long click as not consumed, whatever the listener did.
    return false;
  }
  public interface Listener {
    void onViewLongClick(android.view.View view);
  }
}
