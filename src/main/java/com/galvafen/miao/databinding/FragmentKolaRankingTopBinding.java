// Generated view binding of layout fragment_kola_ranking_top.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class FragmentKolaRankingTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatusRunning;

  @NonNull
  public final FrameLayout flStatusSettled;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvRewardSettled;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleList;

  private FragmentKolaRankingTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStatusRunning, @NonNull FrameLayout flStatusSettled, @NonNull TextView tvReward, @NonNull TextView tvRewardSettled, @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTitleList) {
    this.rootView = rootView;
    this.flStatusRunning = flStatusRunning;
    this.flStatusSettled = flStatusSettled;
    this.tvReward = tvReward;
    this.tvRewardSettled = tvRewardSettled;
    this.tvTitle = tvTitle;
    this.tvTitleList = tvTitleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKolaRankingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKolaRankingTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kola_ranking_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKolaRankingTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_status_running;
      FrameLayout flStatusRunning = ViewBindings.findChildViewById(rootView, id);
      if (flStatusRunning == null) {
        break missingId;
      }

      id = R.id.fl_status_settled;
      FrameLayout flStatusSettled = ViewBindings.findChildViewById(rootView, id);
      if (flStatusSettled == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_settled;
      TextView tvRewardSettled = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSettled == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_list;
      TextView tvTitleList = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleList == null) {
        break missingId;
      }

      return new FragmentKolaRankingTopBinding((LinearLayout) rootView, flStatusRunning, flStatusSettled, tvReward, tvRewardSettled, tvTitle, tvTitleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
