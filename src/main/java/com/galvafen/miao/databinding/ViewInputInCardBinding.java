// Generated view binding of layout view_input_in_card.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ViewInputInCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAit;

  @NonNull
  public final AppCompatImageView ivEmoticon;

  @NonNull
  public final AppCompatImageView ivEndSecond;

  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvPreview;

  private ViewInputInCardBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAit, @NonNull AppCompatImageView ivEmoticon, @NonNull AppCompatImageView ivEndSecond, @NonNull ImageView tvIcon, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.ivAit = ivAit;
    this.ivEmoticon = ivEmoticon;
    this.ivEndSecond = ivEndSecond;
    this.tvIcon = tvIcon;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputInCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_in_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputInCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ait;
      AppCompatImageView ivAit = ViewBindings.findChildViewById(rootView, id);
      if (ivAit == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      AppCompatImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.iv_end_second;
      AppCompatImageView ivEndSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSecond == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      return new ViewInputInCardBinding((LinearLayout) rootView, ivAit, ivEmoticon, ivEndSecond, tvIcon, tvPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
