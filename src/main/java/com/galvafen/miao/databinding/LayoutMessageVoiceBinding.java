/*
 * Binds layout_message_voice: a LinearLayout root whose single referenced child, tv_content, is an
 * AudioTextView. bind finds it by id or throws naming it, and inflate builds the tree and hands it
 * to bind.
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

public final class LayoutMessageVoiceBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed as AudioTextView, so the tv_content view in this layout must be of that class.
   */
  @NonNull
  public final com.galvafen.miao.audio.AudioTextView tvContent;

  public LayoutMessageVoiceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.galvafen.miao.audio.AudioTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView attaches the root afterwards when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_message_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The generic lookup casts at assignment, so a tv_content of another class throws
    // ClassCastException rather than reaching the null check.
    missingId: {
      id = R.id.tv_content;
      com.galvafen.miao.audio.AudioTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when tv_content resolves; a non-LinearLayout root throws ClassCastException.
      return new LayoutMessageVoiceBinding((android.widget.LinearLayout) rootView, tvContent);
    }
    // Resolves the missing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
