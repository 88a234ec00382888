/*
 * Keeps typed references to the LinearLayout root of the official image item and its ImageView.
 * inflate creates the tree without attaching it, adds it to the parent when asked, and passes it
 * to bind. bind locates the image by id and either builds the holder or throws, naming the missing
 * id.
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

public final class ItemOfficialImgBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView imv;

  public ItemOfficialImgBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imv) {
    this.rootView = rootView;
    this.imv = imv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that the root, not the parent, comes back; it is
    // attached afterwards, which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_official_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the lookup returns null, control leaves this block and reaches the exception, with id
    // naming imv.
    missingId: {
      id = R.id.imv;
      android.widget.ImageView imv = ViewBindings.findChildViewById(rootView, id);
      if (imv == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other type throws a
      // ClassCastException.
      return new ItemOfficialImgBinding((android.widget.LinearLayout) rootView, imv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
