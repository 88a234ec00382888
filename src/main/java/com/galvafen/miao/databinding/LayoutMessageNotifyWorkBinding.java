package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class LayoutMessageNotifyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWorkImage;

  @NonNull
  public final LinearLayout llWorkContent;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWorkContent;

  @NonNull
  public final LinearLayout llContent;

  private LayoutMessageNotifyWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWorkImage, @NonNull LinearLayout llWorkContent, @NonNull TextView tvComment, @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvTitle, @NonNull TextView tvWorkContent, @NonNull LinearLayout llContent) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotifyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotifyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_notify_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotifyWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_work_image;
      ImageView ivWorkImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkImage == null) {
        break missingId;
      }

      id = R.id.ll_work_content;
      LinearLayout llWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (llWorkContent == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_content;
      TextView tvWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkContent == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new LayoutMessageNotifyWorkBinding((LinearLayout) rootView, ivWorkImage, llWorkContent, tvComment, tvStatus, tvTitle, tvWorkContent, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
