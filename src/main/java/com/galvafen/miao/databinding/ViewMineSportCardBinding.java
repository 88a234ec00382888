/*
 * Binds view_mine_sport_card: a LinearLayout root, kept private and reached through getRoot,
 * holding seven TextViews and a plain View named vBg, all exposed as final fields. The three
 * inflate overloads differ only in whether and how the root is attached to a parent. All of them
 * end in bind, which checks the eight child ids in declaration order and throws on the first one
 * missing.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewMineSportCardBinding implements ViewBinding {
  /**
   * Private, unlike the child fields. Callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvContentNum;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvSubtitle;

  @NonNull
  public final android.widget.TextView tvSubtitleNum;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvWaiting;

  /**
   * Declared as a plain View, so whatever widget carries id v_bg in the layout is accepted.
   */
  @NonNull
  public final android.view.View vBg;

  /**
   * The constructor only stores references. It does not check for null, so a direct call must pass
   * views that really exist.
   */
  public ViewMineSportCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvContentNum, @NonNull android.widget.TextView tvSubmit, @NonNull android.widget.TextView tvSubtitle, @NonNull android.widget.TextView tvSubtitleNum, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvWaiting, @NonNull android.view.View vBg) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentNum = tvContentNum;
    this.tvSubmit = tvSubmit;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleNum = tvSubtitleNum;
    this.tvTitle = tvTitle;
    this.tvWaiting = tvWaiting;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineSportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineSportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the parent supplies layout params,
    // bind receives the new root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mine_sport_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineSportCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This overload always attaches and so behaves like the three-argument overload with
    // attachToParent true. A null parent fails at addView.
    View root = inflater.inflate(R.layout.view_mine_sport_card, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewMineSportCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view in
    // the order tv_content, tv_content_num, tv_submit, tv_subtitle, tv_subtitle_num, tv_title,
    // tv_waiting, v_bg.
    missingId: {
      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      android.widget.TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      android.widget.TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_num;
      android.widget.TextView tvSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      android.widget.TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Because vBg is typed as View, only its absence fails here, never its widget type.
      id = R.id.v_bg;
      android.view.View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight children
      // have been found.
      return new ViewMineSportCardBinding((android.widget.LinearLayout) rootView, tvContent, tvContentNum, tvSubmit, tvSubtitle, tvSubtitleNum, tvTitle, tvWaiting, vBg);
    }
    // For example, if tv_waiting is absent the message ends with id/tv_waiting. The build stops at
    // the first gap, so later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
