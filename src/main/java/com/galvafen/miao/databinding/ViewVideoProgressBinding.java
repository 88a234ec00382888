/*
 * Holds direct references to the views of the view_video_progress layout: a progress image, a time
 * row with current and total time texts, and two plain progress views. Each instance comes from a
 * static factory. The inflate overloads inflate the layout without attaching it and may add it to
 * a parent afterwards; bind resolves the children of a root that is already inflated. Children are
 * looked up by id in a fixed order, and the first one not found ends the search with a
 * NullPointerException that names its resource. The root is cast to ConstraintLayout, so the
 * layout's root element must be one.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewVideoProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  @NonNull
  public final View vProgress;

  @NonNull
  public final View vProgressBg;

  /**
   * Stores the views exactly as given; the factories below only reach this point once every lookup
   * has returned a non-null view.
   */
  public ViewVideoProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProgress,
      @NonNull LinearLayoutCompat llTime, @NonNull AppCompatTextView tvCurrentTime,
      @NonNull AppCompatTextView tvTotalTime, @NonNull View vProgress,
      @NonNull View vProgressBg) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.llTime = llTime;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.vProgress = vProgress;
    this.vProgressBg = vProgressBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply while
    // inflate still returns the layout root itself; the root is then added unconditionally, so
    // parent must be non-null here.
    View root = inflater.inflate(R.layout.view_video_progress, parent, false);
    parent.addView(root);
    int id;
    // Each step assigns id before its lookup, so after a break id holds the first missing child;
    // e.g. if ll_time is absent, iv_progress was found and id is R.id.ll_time.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(root, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(root, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = ViewBindings.findChildViewById(root, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(root, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(root, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_progress_bg;
      View vProgressBg = ViewBindings.findChildViewById(root, id);
      if (vProgressBg == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ViewVideoProgressBinding((ConstraintLayout) root, ivProgress, llTime,
          tvCurrentTime, tvTotalTime, vProgress, vProgressBg);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Unlike the two-argument overload, this one delegates the child lookups to bind.
    return bind(root);
  }

  @NonNull
  public static ViewVideoProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Same fixed lookup order and break-on-first-missing scheme as the two-argument inflate.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_progress_bg;
      View vProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (vProgressBg == null) {
        break missingId;
      }

      return new ViewVideoProgressBinding((ConstraintLayout) rootView, ivProgress, llTime, tvCurrentTime, tvTotalTime, vProgress, vProgressBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
