/*
 * Binds layout_guide_girl_2: a LinearLayout root with four text views, tvClose, tvShare, tvContent
 * and tvHint. bind looks them up by id in that order and throws naming the first one missing. Both
 * inflate overloads end in bind, so the four ids must all exist in the inflated tree.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutGuideGirl2Binding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvHint;

  public LayoutGuideGirl2Binding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvClose, @NonNull android.widget.TextView tvShare, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvHint) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvShare = tvShare;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideGirl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideGirl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches the root afterwards when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_girl_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideGirl2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the four lookups, and a null result breaks out with it
    // unchanged. If tv_close, tv_share and tv_content resolve but tv_hint does not, id is
    // R.id.tv_hint at the throw.
    missingId: {
      id = R.id.tv_close;
      // The cast to TextView happens at this generic assignment; a tv_close of another type throws
      // ClassCastException.
      android.widget.TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_share;
      android.widget.TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      android.widget.TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all four children are non-null; the root cast throws ClassCastException
      // for a non-LinearLayout root.
      return new LayoutGuideGirl2Binding((android.widget.LinearLayout) rootView, tvClose, tvShare, tvContent, tvHint);
    }
    // Looks up the resource name of the failing id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
