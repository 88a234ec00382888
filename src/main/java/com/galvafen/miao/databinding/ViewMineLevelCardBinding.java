/*
 * Binds view_mine_level_card: a LinearLayoutCompat root that holds three LinearLayoutCompat
 * containers and nine AppCompatTextViews, each kept in a final field. There are two ways in. The
 * two-argument inflate always adds the new root to the given parent and repeats the lookups
 * inline. The other inflate overloads end in bind. Both check the same eleven ids in the same
 * order and throw on the first missing one, so a built binding never holds a null child.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Because it implements ViewBinding, generic code can reach the layout through getRoot, which
 * returns the same object as rootLayout.
 */
public final class ViewMineLevelCardBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayoutCompat by whichever factory built the binding.
   */
  public final LinearLayoutCompat rootLayout;

  public final LinearLayoutCompat llCertification;

  public final LinearLayoutCompat llSign;

  public final LinearLayoutCompat llSocialMedal;

  public final AppCompatTextView tvCertification;

  public final AppCompatTextView tvCertificationBtn;

  public final AppCompatTextView tvLevelInfo;

  public final AppCompatTextView tvNextLevelTitle;

  public final AppCompatTextView tvSignBtn;

  public final AppCompatTextView tvSignContent;

  public final AppCompatTextView tvSocialMedal;

  public final AppCompatTextView tvSocialMedalBtn;

  /**
   * The constructor only stores references and checks nothing. Code that calls it directly,
   * instead of a factory, must supply non-null views of the right types.
   */
  public ViewMineLevelCardBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat llCertification, LinearLayoutCompat llSign,
      LinearLayoutCompat llSocialMedal, AppCompatTextView tvCertification,
      AppCompatTextView tvCertificationBtn, AppCompatTextView tvLevelInfo,
      AppCompatTextView tvNextLevelTitle, AppCompatTextView tvSignBtn,
      AppCompatTextView tvSignContent, AppCompatTextView tvSocialMedal,
      AppCompatTextView tvSocialMedalBtn) {
    this.rootLayout = rootView;
    this.llCertification = llCertification;
    this.llSign = llSign;
    this.llSocialMedal = llSocialMedal;
    this.tvCertification = tvCertification;
    this.tvCertificationBtn = tvCertificationBtn;
    this.tvLevelInfo = tvLevelInfo;
    this.tvNextLevelTitle = tvNextLevelTitle;
    this.tvSignBtn = tvSignBtn;
    this.tvSignContent = tvSignContent;
    this.tvSocialMedal = tvSocialMedal;
    this.tvSocialMedalBtn = tvSocialMedalBtn;
  }

  public static ViewMineLevelCardBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // The view is inflated unattached and then added to root unconditionally, so root must be
    // non-null. The parent still supplies layout params, and all lookups search the new subtree
    // rather than the parent.
    final View rootView = inflater.inflate(R.layout.view_mine_level_card, root, false);
    root.addView(rootView);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // earliest in this sequence; with ll_certification present and ll_sign absent, id holds
      // ll_sign when the block is left.
      id = R.id.ll_certification;
      LinearLayoutCompat llCertification = ViewBindings.findChildViewById(rootView, id);
      if (llCertification == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayoutCompat llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_social_medal;
      LinearLayoutCompat llSocialMedal = ViewBindings.findChildViewById(rootView, id);
      if (llSocialMedal == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      AppCompatTextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_certification_btn;
      AppCompatTextView tvCertificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationBtn == null) {
        break missingId;
      }

      id = R.id.tv_level_info;
      AppCompatTextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      id = R.id.tv_next_level_title;
      AppCompatTextView tvNextLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_btn;
      AppCompatTextView tvSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignBtn == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      AppCompatTextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_social_medal;
      AppCompatTextView tvSocialMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedal == null) {
        break missingId;
      }

      id = R.id.tv_social_medal_btn;
      AppCompatTextView tvSocialMedalBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedalBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException at this cast, even
      // though every child was found.
      return new ViewMineLevelCardBinding((LinearLayoutCompat) rootView, llCertification, llSign,
          llSocialMedal, tvCertification, tvCertificationBtn, tvLevelInfo, tvNextLevelTitle,
          tvSignBtn, tvSignContent, tvSocialMedal, tvSocialMedalBtn);
    }
    // getResourceName gives the package:type/name form of the id left by the failed lookup, so the
    // message ends, for example, with id/tv_sign_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as rootLayout.
   */
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewMineLevelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false goes to the three-argument overload, not the two-argument one, so
    // nothing is attached and nothing is added to a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineLevelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mine_level_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineLevelCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Same eleven lookups and order as the two-argument inflate. The first missing id stays in id
    // when the block breaks.
    missingId: {
      id = R.id.ll_certification;
      LinearLayoutCompat llCertification = ViewBindings.findChildViewById(rootView, id);
      if (llCertification == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayoutCompat llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_social_medal;
      LinearLayoutCompat llSocialMedal = ViewBindings.findChildViewById(rootView, id);
      if (llSocialMedal == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      AppCompatTextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_certification_btn;
      AppCompatTextView tvCertificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationBtn == null) {
        break missingId;
      }

      id = R.id.tv_level_info;
      AppCompatTextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      id = R.id.tv_next_level_title;
      AppCompatTextView tvNextLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_btn;
      AppCompatTextView tvSignBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignBtn == null) {
        break missingId;
      }

      id = R.id.tv_sign_content;
      AppCompatTextView tvSignContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignContent == null) {
        break missingId;
      }

      id = R.id.tv_social_medal;
      AppCompatTextView tvSocialMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedal == null) {
        break missingId;
      }

      id = R.id.tv_social_medal_btn;
      AppCompatTextView tvSocialMedalBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialMedalBtn == null) {
        break missingId;
      }

      return new ViewMineLevelCardBinding((LinearLayoutCompat) rootView, llCertification, llSign, llSocialMedal, tvCertification, tvCertificationBtn, tvLevelInfo, tvNextLevelTitle, tvSignBtn, tvSignContent, tvSocialMedal, tvSocialMedalBtn);
    }
    // The thrown NullPointerException carries the resource name of the first missing child, which
    // makes a layout and binding that have drifted apart show up at creation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
