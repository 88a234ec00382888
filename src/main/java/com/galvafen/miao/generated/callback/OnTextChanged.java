/*
 * Adapts the data-binding text-change callback to a Listener and tags each call with the fixed
 * callbackId.
 */
package com.galvafen.miao.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
  public final Listener listener;
  public final int callbackId;
  public OnTextChanged(Listener listener, int callbackId) {
    this.listener = listener;
    this.callbackId = callbackId;
  }

  @Override
  public final void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    // The arguments are reordered: start comes before the text in onTextChanged2, so
    // implementations must read them in that order.
    listener.onTextChanged2(callbackId, start, s, before, count);
  }
  public interface Listener {
    void onTextChanged2(int callbackId, int start, java.lang.CharSequence s, int before, int count);
  }
}
