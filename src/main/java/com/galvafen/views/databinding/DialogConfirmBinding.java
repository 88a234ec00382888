// Generated view binding of layout dialog_confirm.xml, written as the view binding compiler writes it.
package com.galvafen.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.views.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomViewCenter;

  @NonNull
  public final FrameLayout flCustomViewTop;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCustomViewCenter, @NonNull FrameLayout flCustomViewTop, @NonNull LinearLayout llBtns, @NonNull TextView tvContent, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCustomViewCenter = flCustomViewCenter;
    this.flCustomViewTop = flCustomViewTop;
    this.llBtns = llBtns;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_custom_view_center;
      FrameLayout flCustomViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCustomViewCenter == null) {
        break missingId;
      }

      id = R.id.fl_custom_view_top;
      FrameLayout flCustomViewTop = ViewBindings.findChildViewById(rootView, id);
      if (flCustomViewTop == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConfirmBinding((LinearLayout) rootView, flCustomViewCenter, flCustomViewTop, llBtns, tvContent, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
