package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;

/**
 * Plain view binding with a constraint-layout root and one imvEmoticon; there is no data and no
 * rebinding.
 */
public final class ItemEmoticonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imvEmoticon;

  public ItemEmoticonBinding(ConstraintLayout rootView, ImageView imvEmoticon) {
    this.rootView = rootView;
    this.imvEmoticon = imvEmoticon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image;
      ImageView imvEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imvEmoticon == null) {
        break missingId;
      }

      return new ItemEmoticonBinding((ConstraintLayout) rootView, imvEmoticon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
