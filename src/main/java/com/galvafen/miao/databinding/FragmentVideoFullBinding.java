package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.video.VideoProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentVideoFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final TXCloudVideoView txVideoView;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final VideoProgressView videoProgressView;

  private FragmentVideoFullBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVideoContainer, @NonNull TXCloudVideoView txVideoView, @NonNull ImageView ivVideoPlay, @NonNull AppCompatImageView ivBack, @NonNull VideoProgressView videoProgressView) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.txVideoView = txVideoView;
    this.ivVideoPlay = ivVideoPlay;
    this.ivBack = ivBack;
    this.videoProgressView = videoProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.video_progress_view;
      VideoProgressView videoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressView == null) {
        break missingId;
      }

      return new FragmentVideoFullBinding((FrameLayout) rootView, flVideoContainer, txVideoView, ivVideoPlay, ivBack, videoProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
