// Generated view binding of layout view_input_bottom.xml, written as the view binding compiler writes it.
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvafen.miao.R;
import com.galvafen.miao.components.InputBarView;
import com.galvafen.miao.input.InputBoardView;

public final class ViewInputBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputBarView inputBar;

  @NonNull
  public final InputBoardView viewBoard;

  @NonNull
  public final FrameLayout viewInputBar;

  private ViewInputBottomBinding(@NonNull LinearLayout rootView, @NonNull InputBarView inputBar, @NonNull InputBoardView viewBoard, @NonNull FrameLayout viewInputBar) {
    this.rootView = rootView;
    this.inputBar = inputBar;
    this.viewBoard = viewBoard;
    this.viewInputBar = viewInputBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputBar;
      InputBarView inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = R.id.viewBoard;
      InputBoardView viewBoard = ViewBindings.findChildViewById(rootView, id);
      if (viewBoard == null) {
        break missingId;
      }

      id = R.id.viewInputBar;
      FrameLayout viewInputBar = ViewBindings.findChildViewById(rootView, id);
      if (viewInputBar == null) {
        break missingId;
      }

      return new ViewInputBottomBinding((LinearLayout) rootView, inputBar, viewBoard, viewInputBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
