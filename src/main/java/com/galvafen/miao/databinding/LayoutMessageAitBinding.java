/*
 * Binds layout_message_ait: a LinearLayout root holding seven referenced children, namely an image
 * view, two LinearLayouts, two TextViews and two AppCompatTextViews. bind resolves them by id in a
 * fixed order and throws naming the first one missing. Both inflate overloads end in bind, so
 * every one of the seven ids must exist in the inflated tree.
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

public final class LayoutMessageAitBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivWorkImage;

  @NonNull
  public final android.widget.LinearLayout llWorkContent;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWorkContent;

  @NonNull
  public final android.widget.LinearLayout llContent;

  /**
   * The parameters arrive in the same order as bind's lookups; tvStatus and tvTitle share a type,
   * as do llWorkContent and llContent, so swapping a pair would compile but bind the wrong views.
   */
  public LayoutMessageAitBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivWorkImage, @NonNull android.widget.LinearLayout llWorkContent, @NonNull android.widget.TextView tvComment, @NonNull androidx.appcompat.widget.AppCompatTextView tvStatus, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle, @NonNull android.widget.TextView tvWorkContent, @NonNull android.widget.LinearLayout llContent) {
    this.rootView = rootView;
    this.ivWorkImage = ivWorkImage;
    this.llWorkContent = llWorkContent;
    this.tvComment = tvComment;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvWorkContent = tvWorkContent;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageAitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageAitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs afterwards when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_message_ait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageAitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is iv_work_image, ll_work_content, tv_comment, tv_status, tvTitle,
    // tv_work_content, ll_content. A null result breaks out with id still set to that view. If
    // everything up to tv_status resolves but tvTitle does not, id is R.id.tvTitle at the throw.
    missingId: {
      id = R.id.iv_work_image;
      android.widget.ImageView ivWorkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkImage == null) {
        break missingId;
      }

      id = R.id.ll_work_content;
      android.widget.LinearLayout llWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (llWorkContent == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      android.widget.TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // The generic lookup casts at this assignment, so a plain TextView with id tv_status would
      // throw ClassCastException because an AppCompatTextView is required.
      androidx.appcompat.widget.AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_content;
      android.widget.TextView tvWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      android.widget.LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutMessageAitBinding((android.widget.LinearLayout) rootView, ivWorkImage, llWorkContent, tvComment, tvStatus, tvTitle, tvWorkContent, llContent);
    }
    // Converts the failing numeric id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
