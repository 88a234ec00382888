/*
 * Wraps the item_chat_apply_join_group layout for view binding. The root is held as a
 * LinearLayout, and the required content TextView is looked up by ID. Both inflate forms end in
 * bind, which throws if the content view cannot be found.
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

public final class ItemChatApplyJoinGroupBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView content;

  /**
   * Both views are required and are taken as already resolved by bind.
   */
  public ItemChatApplyJoinGroupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatApplyJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatApplyJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_apply_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatApplyJoinGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the labeled block with break skips the constructor and falls through to the failure
    // path below.
    missingId: {
      id = R.id.content;
      // Searches only the children of rootView for the content ID and returns null when it is
      // absent.
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemChatApplyJoinGroupBinding((android.widget.LinearLayout) rootView, content);
    }
    // Reached only after a failed lookup, so id still holds the missing ID, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
