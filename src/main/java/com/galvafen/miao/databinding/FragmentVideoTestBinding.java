package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentVideoTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPreLoad;

  @NonNull
  public final TextView tvResume;

  @NonNull
  public final TXCloudVideoView video;

  private FragmentVideoTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPause, @NonNull TextView tvPlay, @NonNull TextView tvPreLoad, @NonNull TextView tvResume, @NonNull TXCloudVideoView video) {
    this.rootView = rootView;
    this.tvPause = tvPause;
    this.tvPlay = tvPlay;
    this.tvPreLoad = tvPreLoad;
    this.tvResume = tvResume;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_pause;
      TextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_pre_load;
      TextView tvPreLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvPreLoad == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.video;
      TXCloudVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new FragmentVideoTestBinding((LinearLayout) rootView, tvPause, tvPlay, tvPreLoad, tvResume, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
