/*
 * View binding for the view_content_sport_submit layout. bind looks up seven required children
 * below a LinearLayout root and passes them to a private constructor. Instances can therefore only
 * come from bind or the two inflate methods. Lookups run in the order tvStepNum, ivUpdate,
 * tvPredictScore, the three header images, then tvEmptyRank, and that order decides which id a
 * failure reports.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ViewContentSportSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final TextView tvPredictScore;

  @NonNull
  public final ImageView ivHeader1;

  @NonNull
  public final ImageView ivHeader2;

  @NonNull
  public final ImageView ivHeader3;

  @NonNull
  public final TextView tvEmptyRank;

  /**
   * Private, so a binding always holds the views found by bind, none of them null.
   */
  private ViewContentSportSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStepNum, @NonNull ImageView ivUpdate, @NonNull TextView tvPredictScore, @NonNull ImageView ivHeader1, @NonNull ImageView ivHeader2, @NonNull ImageView ivHeader3, @NonNull TextView tvEmptyRank) {
    this.rootView = rootView;
    this.tvStepNum = tvStepNum;
    this.ivUpdate = ivUpdate;
    this.tvPredictScore = tvPredictScore;
    this.ivHeader1 = ivHeader1;
    this.ivHeader2 = ivHeader2;
    this.ivHeader3 = ivHeader3;
    this.tvEmptyRank = tvEmptyRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentSportSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSportSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.view_content_sport_submit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentSportSubmitBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. After a break it names the view that was not found; for
    // example, with tv_step_num missing, no later id is tried.
    missingId: {
      id = R.id.tv_step_num;
      TextView tvStepNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.tv_predict_score;
      TextView tvPredictScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictScore == null) {
        break missingId;
      }

      id = R.id.iv_header_1;
      ImageView ivHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader1 == null) {
        break missingId;
      }

      id = R.id.iv_header_2;
      ImageView ivHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader2 == null) {
        break missingId;
      }

      id = R.id.iv_header_3;
      ImageView ivHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader3 == null) {
        break missingId;
      }

      id = R.id.tv_empty_rank;
      TextView tvEmptyRank = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRank == null) {
        break missingId;
      }

      // Reached only when all seven views exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewContentSportSubmitBinding((LinearLayout) rootView, tvStepNum, ivUpdate, tvPredictScore, ivHeader1, ivHeader2, ivHeader3, tvEmptyRank);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
