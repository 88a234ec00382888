/*
 * Typed view holder for the comment list screen that carries a video. It holds the app bar, a
 * TXCloudVideoView, a play icon and the comment RecyclerView under a LinearLayout root. The
 * inflate overloads both end in bind. bind resolves the four children one by one in declaration
 * order, and the first missing one stops it with a NullPointerException that names that id.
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

public final class FragmentCommentListWithVideoBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.tencent.rtmp.ui.TXCloudVideoView txVideoView;

  @NonNull
  public final android.widget.ImageView ivVideoPlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvComment;

  public FragmentCommentListWithVideoBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBarLayout, @NonNull com.tencent.rtmp.ui.TXCloudVideoView txVideoView, @NonNull android.widget.ImageView ivVideoPlay, @NonNull androidx.recyclerview.widget.RecyclerView rvComment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.txVideoView = txVideoView;
    this.ivVideoPlay = ivVideoPlay;
    this.rvComment = rvComment;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListWithVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and root layout parameters stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentListWithVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done separately so
    // that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_comment_list_with_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListWithVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: app_bar_layout, tx_video_view, iv_video_play, rv_comment. If only
    // the play icon is absent, the first two succeed and id holds R.id.iv_video_play when the
    // block is left.
    missingId: {
      id = R.id.app_bar_layout;
      com.google.android.material.appbar.AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      com.tencent.rtmp.ui.TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      android.widget.ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      androidx.recyclerview.widget.RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      // The root must be a LinearLayout. All four children were found, so none of them is null
      // here.
      return new FragmentCommentListWithVideoBinding((android.widget.LinearLayout) rootView, appBarLayout, txVideoView, ivVideoPlay, rvComment);
    }
    // This line is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
