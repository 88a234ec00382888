/*
 * Binds layout_work_content, giving typed access to its LinearLayoutCompat root, the
 * AppCompatTextView tvComplain, and the TextViews tvLeftDesc and tvContent. inflate creates the
 * tree, optionally attaches it, and passes it to bind. bind searches for the three children in
 * order and throws NullPointerException naming the first one it cannot find.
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

public final class LayoutWorkContentBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  /**
   * Typed as AppCompatTextView. A view with this id whose class is not an AppCompatTextView fails
   * the assignment from findChildViewById with ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvComplain;

  @NonNull
  public final android.widget.TextView tvLeftDesc;

  @NonNull
  public final android.widget.TextView tvContent;

  public LayoutWorkContentBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView, @NonNull androidx.appcompat.widget.AppCompatTextView tvComplain, @NonNull android.widget.TextView tvLeftDesc, @NonNull android.widget.TextView tvContent) {
    this.rootView = rootView;
    this.tvComplain = tvComplain;
    this.tvLeftDesc = tvLeftDesc;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the attach step below depends only on attachToParent. A null parent
    // with that flag set throws at addView.
    View root = inflater.inflate(R.layout.layout_work_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If tv_complain is missing, the message names it, and tvLeftDesc and tvContent are not
      // searched.
      id = R.id.tv_complain;
      androidx.appcompat.widget.AppCompatTextView tvComplain = ViewBindings.findChildViewById(rootView, id);
      if (tvComplain == null) {
        break missingId;
      }

      id = R.id.tvLeftDesc;
      android.widget.TextView tvLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDesc == null) {
        break missingId;
      }

      id = R.id.tvContent;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutWorkContentBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, tvComplain, tvLeftDesc, tvContent);
    }
    // Reached only through break, when id holds the resource whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
