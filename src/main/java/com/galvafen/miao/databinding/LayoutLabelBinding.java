/*
 * Wraps layout_label, whose root is a single TextView. inflate builds it and bind checks and casts
 * it.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutLabelBinding implements ViewBinding {
    public final TextView rootView;

    public LayoutLabelBinding(TextView textView) {
        this.rootView = textView;
    }

    /**
     * Narrows the interface's return type to TextView, so callers get the label without casting.
     */
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

  @NonNull
  public static LayoutLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached, then added with addView when requested; a null parent in that case throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelBinding bind(@NonNull View rootView) {
    // Explicit null check, because casting null would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView.
    return new LayoutLabelBinding((TextView) rootView);
  }
}
