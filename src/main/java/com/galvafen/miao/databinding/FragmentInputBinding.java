package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.TopInsetView;

public final class FragmentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivEndSecond;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TopInsetView vTop;

  private FragmentInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editView, @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivEmoticon, @NonNull ImageView ivEndSecond, @NonNull ImageView ivPicture, @NonNull ImageView ivVoice, @NonNull TextView tvLimit, @NonNull TextView tvSend, @NonNull TopInsetView vTop) {
    this.rootView = rootView;
    this.editView = editView;
    this.fragmentContainerView = fragmentContainerView;
    this.ivEmoticon = ivEmoticon;
    this.ivEndSecond = ivEndSecond;
    this.ivPicture = ivPicture;
    this.ivVoice = ivVoice;
    this.tvLimit = tvLimit;
    this.tvSend = tvSend;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_emoticon;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.iv_end_second;
      ImageView ivEndSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSecond == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.vTop;
      TopInsetView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      return new FragmentInputBinding((LinearLayout) rootView, editView, fragmentContainerView, ivEmoticon, ivEndSecond, ivPicture, ivVoice, tvLimit, tvSend, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
