/*
 * Abstract data-binding base for the feedback form. It holds the submit button, the content and
 * contact edit fields, and three photo views, and declares a setter for SubmitFeedbackViewModel.
 * inflate and bind use the fragment_feedback layout id with DataBindingUtil, which builds the
 * concrete binding and returns it as this type.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.miao.account.feedback.SubmitFeedbackViewModel;
import com.galvafen.views.XEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    public final MaterialButton submitButton;
    public final XEditText contentEdit;
    public final XEditText contactEdit;
    public final ShapeableImageView photoCover;
    public final ImageView photoPlaceholder;
    public final ShapeableImageView photoImage;

    /**
     * Set by the subclass setter. Its inverse listeners read it to push edits back into the model.
     */
    public SubmitFeedbackViewModel viewModel;

    public FragmentFeedbackBinding(Object _bindingComponent, View _root, MaterialButton view, XEditText view2, XEditText view3, ShapeableImageView view4, ImageView view5, ShapeableImageView view6) {
        // Three watched-field slots: 0 for the view model, 1 for its draft field and 2 for its
        // phone field.
        super(_bindingComponent, _root, 3);
        this.submitButton = view;
        this.contentEdit = view2;
        this.contactEdit = view3;
        this.photoCover = view4;
        this.photoPlaceholder = view5;
        this.photoImage = view6;
    }

    public abstract void setViewModel(SubmitFeedbackViewModel viewModel);

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The inflated tree is added to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_feedback, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    // The cast fails if the view was not inflated from fragment_feedback.
    return (FragmentFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.fragment_feedback);
  }
}
