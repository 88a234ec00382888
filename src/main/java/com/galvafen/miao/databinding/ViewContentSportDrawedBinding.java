/*
 * View binding for the view_content_sport_drawed layout. inflate creates the view tree, and bind
 * resolves twelve required children by id into final fields that callers read directly. The root
 * must be a LinearLayout and every listed child must exist. Otherwise bind stops at the first id
 * it cannot find and throws with that id's resource name. Apart from the view references the
 * binding holds no state.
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

public final class ViewContentSportDrawedBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHeader1;

  @NonNull
  public final android.widget.ImageView ivHeader2;

  @NonNull
  public final android.widget.ImageView ivHeader3;

  @NonNull
  public final android.widget.ImageView ivUpdate;

  @NonNull
  public final android.widget.TextView tvCurrentStep;

  @NonNull
  public final android.widget.TextView tvEmptyRank;

  @NonNull
  public final android.widget.TextView tvFishNum;

  @NonNull
  public final android.widget.TextView tvMemberNum;

  @NonNull
  public final android.widget.TextView tvPredictScore;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvStepNum;

  @NonNull
  public final android.widget.TextView tvSubmitStep;

  /**
   * Stores the references as given; it is bind that checks each of them for null before calling
   * this.
   */
  public ViewContentSportDrawedBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivHeader1, @NonNull android.widget.ImageView ivHeader2, @NonNull android.widget.ImageView ivHeader3, @NonNull android.widget.ImageView ivUpdate, @NonNull android.widget.TextView tvCurrentStep, @NonNull android.widget.TextView tvEmptyRank, @NonNull android.widget.TextView tvFishNum, @NonNull android.widget.TextView tvMemberNum, @NonNull android.widget.TextView tvPredictScore, @NonNull android.widget.TextView tvRank, @NonNull android.widget.TextView tvStepNum, @NonNull android.widget.TextView tvSubmitStep) {
    this.rootView = rootView;
    this.ivHeader1 = ivHeader1;
    this.ivHeader2 = ivHeader2;
    this.ivHeader3 = ivHeader3;
    this.ivUpdate = ivUpdate;
    this.tvCurrentStep = tvCurrentStep;
    this.tvEmptyRank = tvEmptyRank;
    this.tvFishNum = tvFishNum;
    this.tvMemberNum = tvMemberNum;
    this.tvPredictScore = tvPredictScore;
    this.tvRank = tvRank;
    this.tvStepNum = tvStepNum;
    this.tvSubmitStep = tvSubmitStep;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentSportDrawedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSportDrawedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, only when asked.
    View root = inflater.inflate(R.layout.view_content_sport_drawed, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // The views are already in the parent, if attached, by the time bind fills the fields.
    return bind(root);
  }

  @NonNull
  public static ViewContentSportDrawedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching. When a break leaves the block, id still
    // names the view that came back null.
    missingId: {
      id = R.id.iv_header_1;
      // findChildViewById searches the views below rootView. A found view of another class fails
      // on the assignment with ClassCastException, not with the missing-id message.
      android.widget.ImageView ivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_header_2;
      android.widget.ImageView ivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.iv_header_3;
      android.widget.ImageView ivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader3 == null) {
        break missingId;
      }

      id = R.id.iv_update;
      android.widget.ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      android.widget.TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_empty_rank;
      android.widget.TextView tvEmptyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRank == null) {
        break missingId;
      }

      id = R.id.tv_fish_num;
      android.widget.TextView tvFishNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFishNum == null) {
        break missingId;
      }

      id = R.id.tv_member_num;
      android.widget.TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      id = R.id.tv_predict_score;
      android.widget.TextView tvPredictScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictScore == null) {
        break missingId;
      }

      // Checks run in the order of the fields. If tv_rank and tv_submit_step were both absent, the
      // exception would name tv_rank, because it is reached first.
      id = R.id.tv_rank;
      android.widget.TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_step_num;
      android.widget.TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_submit_step;
      android.widget.TextView tvSubmitStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitStep == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ViewContentSportDrawedBinding((android.widget.LinearLayout) rootView, ivHeader1, ivHeader2, ivHeader3, ivUpdate, tvCurrentStep, tvEmptyRank, tvFishNum, tvMemberNum, tvPredictScore, tvRank, tvStepNum, tvSubmitStep);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException at bind time, so no binding is built with
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
