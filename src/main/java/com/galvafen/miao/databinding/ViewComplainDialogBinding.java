/*
 * View binding for the complain dialog layout: it finds four required children by id under a
 * LinearLayout root and exposes them as final fields. Every factory runs the same chain of checks,
 * looking up _perch, cancel, complainContent and rv in turn. The first missing view stops the
 * chain, and its resource name goes into a NullPointerException. The two-argument inflate always
 * attaches the root to the given parent and does the lookups itself. The other two inflate
 * overloads go through bind.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import androidx.annotation.Nullable;

public final class ViewComplainDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View perchView;

  @NonNull
  public final AppCompatTextView cancelView;

  @NonNull
  public final AppCompatTextView complainContent;

  @NonNull
  public final RecyclerView recyclerView;

  public ViewComplainDialogBinding(@NonNull LinearLayout rootView, @NonNull View perchView,
      @NonNull AppCompatTextView cancelView, @NonNull AppCompatTextView complainContent,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.perchView = perchView;
    this.cancelView = cancelView;
    this.complainContent = complainContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflates without attaching and then adds the root to parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.view_complain_dialog, parent, false);
    parent.addView(root);
    // id always holds the id being checked, so on a miss it names the first missing view.
    int id = R.id._perch;
    View _perch = ViewBindings.findChildViewById(root, id);
    if (_perch != null) {
      id = R.id.cancel;
      AppCompatTextView cancelView = ViewBindings.findChildViewById(root, id);
      if (cancelView != null) {
        id = R.id.complainContent;
        AppCompatTextView complainContent = ViewBindings.findChildViewById(root, id);
        if (complainContent != null) {
          id = R.id.rv;
          RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
          if (recyclerView != null) {
            // The root is cast to LinearLayout, which throws ClassCastException if the layout root
            // is another type.
            return new ViewComplainDialogBinding((LinearLayout) root, _perch, cancelView, complainContent, recyclerView);
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ViewComplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout params from a
    // parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_complain_dialog, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComplainDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared throw, while a complete pass
    // returns from inside the block.
    missingId: {
      id = R.id._perch;
      View perchView = ViewBindings.findChildViewById(rootView, id);
      if (perchView == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.complainContent;
      AppCompatTextView complainContent = ViewBindings.findChildViewById(rootView, id);
      if (complainContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // perchView is kept only as a plain View, and rootView itself is cast to the LinearLayout
      // root.
      return new ViewComplainDialogBinding((LinearLayout) rootView, perchView, cancelView, complainContent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
