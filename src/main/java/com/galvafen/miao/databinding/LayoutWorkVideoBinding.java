// Generated view binding of layout layout_work_video.xml, written as the view binding compiler writes it.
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
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutWorkVideoBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TXCloudVideoView txVideoView;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivFullVideo;

  private LayoutWorkVideoBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flVideoContainer, @NonNull FrameLayout videoContainer, @NonNull TXCloudVideoView txVideoView, @NonNull ImageView ivVideoPlay, @NonNull AppCompatImageView ivFullVideo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flVideoContainer = flVideoContainer;
    this.videoContainer = videoContainer;
    this.txVideoView = txVideoView;
    this.ivVideoPlay = ivVideoPlay;
    this.ivFullVideo = ivFullVideo;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_work_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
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

      id = R.id.iv_full_video;
      AppCompatImageView ivFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVideo == null) {
        break missingId;
      }

      return new LayoutWorkVideoBinding((AppBarLayout) rootView, (AppBarLayout) rootView, flVideoContainer, videoContainer, txVideoView, ivVideoPlay, ivFullVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
