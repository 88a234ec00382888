package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

}
