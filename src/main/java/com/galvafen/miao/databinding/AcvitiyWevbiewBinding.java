/*
 * Wraps the acvitiy_wevbiew layout: a LinearLayout root and nine required child views. These are a
 * ConstraintLayout, a text view, four image views, a Group, a LinearLayout and a
 * FragmentContainerView. bind looks each one up by id in a fixed order and builds the binding only
 * when all of them are found. inflate always inflates unattached, optionally adds the root to the
 * parent, and then calls bind.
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

public final class AcvitiyWevbiewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView navBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTitle;

  @NonNull
  public final androidx.constraintlayout.widget.Group navBarGroup;

  @NonNull
  public final android.widget.ImageView ivUpdate;

  @NonNull
  public final android.widget.LinearLayout llFloat;

  @NonNull
  public final android.widget.ImageView ivUpdateFloat;

  @NonNull
  public final android.widget.ImageView ivCloseFloat;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  /**
   * Only stores references and does no null checks of its own; bind is what guarantees each view
   * was found.
   */
  public AcvitiyWevbiewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContent, @NonNull androidx.appcompat.widget.AppCompatImageView navBack, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle, @NonNull androidx.constraintlayout.widget.Group navBarGroup, @NonNull android.widget.ImageView ivUpdate, @NonNull android.widget.LinearLayout llFloat, @NonNull android.widget.ImageView ivUpdateFloat, @NonNull android.widget.ImageView ivCloseFloat, @NonNull androidx.fragment.app.FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.navBack = navBack;
    this.tvTitle = tvTitle;
    this.navBarGroup = navBarGroup;
    this.ivUpdate = ivUpdate;
    this.llFloat = llFloat;
    this.ivUpdateFloat = ivUpdateFloat;
    this.ivCloseFloat = ivCloseFloat;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcvitiyWevbiewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcvitiyWevbiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps bind's input the inflated root. With
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.acvitiy_wevbiew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcvitiyWevbiewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id naming exactly the view that was not
    // found. Lookups stop at the first miss. For example, if tv_title is absent, navBack has been
    // found, but navBarGroup and the later ids are never searched.
    missingId: {
      id = R.id.cl_content;
      androidx.constraintlayout.widget.ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.navBack;
      androidx.appcompat.widget.AppCompatImageView navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so its absence also aborts bind.
      id = R.id.navBarGroup;
      androidx.constraintlayout.widget.Group navBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (navBarGroup == null) {
        break missingId;
      }

      id = R.id.iv_update;
      android.widget.ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_float;
      android.widget.LinearLayout llFloat = ViewBindings.findChildViewById(rootView, id);
      if (llFloat == null) {
        break missingId;
      }

      id = R.id.iv_update_float;
      android.widget.ImageView ivUpdateFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateFloat == null) {
        break missingId;
      }

      id = R.id.iv_close_float;
      android.widget.ImageView ivCloseFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFloat == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      androidx.fragment.app.FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new AcvitiyWevbiewBinding((android.widget.LinearLayout) rootView, clContent, navBack, tvTitle, navBarGroup, ivUpdate, llFloat, ivUpdateFloat, ivCloseFloat, fragmentContainerView);
    }
    // getResourceName turns the failed id into its full resource name for the message. An id with
    // no resource entry makes this line throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
