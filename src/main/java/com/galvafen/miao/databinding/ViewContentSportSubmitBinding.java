package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

public final class ViewContentSportSubmitBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView submitText;

    /**
     * Only rootView and submitText are kept; the other views passed in are accepted but not
     * stored.
     */
    public ViewContentSportSubmitBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView photo, @NonNull AppCompatImageView photoIcon, @NonNull AppCompatImageView tint, @NonNull AppCompatImageView uploadingLoading, @NonNull AppCompatTextView submitText, @NonNull AppCompatTextView uploadingProgress, @NonNull AppCompatTextView uploadingProgress1) {
        this.rootView = rootView;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is never null here because it is the layout passed to the constructor.
        return rootView;
    }

  @NonNull
  public static ViewContentSportSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSportSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_content_sport_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentSportSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.photo;
      AppCompatImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photoIcon;
      AppCompatImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.tint;
      AppCompatImageView tint = ViewBindings.findChildViewById(rootView, id);
      if (tint == null) {
        break missingId;
      }

      id = R.id.uploadingLoading;
      AppCompatImageView uploadingLoading = ViewBindings.findChildViewById(rootView, id);
      if (uploadingLoading == null) {
        break missingId;
      }

      id = R.id.submitText;
      AppCompatTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.uploadingProgress;
      AppCompatTextView uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      id = R.id.uploadingProgress1;
      AppCompatTextView uploadingProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress1 == null) {
        break missingId;
      }

      return new ViewContentSportSubmitBinding((ConstraintLayout) rootView, photo, photoIcon, tint, uploadingLoading, submitText, uploadingProgress, uploadingProgress1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
