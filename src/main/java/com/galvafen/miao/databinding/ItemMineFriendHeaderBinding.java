/*
 * Binds the item_mine_friend_header layout, a LinearLayout root holding one UserHeaderView;
 * inflate builds the tree, and bind looks the header view up and throws if it is absent.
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

public final class ItemMineFriendHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.galvafen.miao.components.UserHeaderView viewUserHeader;

  /**
   * Public and unchecked, unlike bind, which rejects a root that lacks the header view.
   */
  public ItemMineFriendHeaderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.galvafen.miao.components.UserHeaderView viewUserHeader) {
    this.rootView = rootView;
    this.viewUserHeader = viewUserHeader;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFriendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFriendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_mine_friend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFriendHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single lookup, id can only be viewUserHeader when the exception below is reached.
      id = R.id.viewUserHeader;
      com.galvafen.miao.components.UserHeaderView viewUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewUserHeader == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ItemMineFriendHeaderBinding((android.widget.LinearLayout) rootView, viewUserHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
