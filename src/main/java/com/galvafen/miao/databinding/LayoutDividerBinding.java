/*
 * Binds layout_divider, whose LinearLayoutCompat root holds one text view and two plain views.
 * bind looks up the three children by id and throws if any is absent. Both inflate overloads build
 * a fresh tree and pass it to bind, so a tree lacking any of these ids cannot produce a binding.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutDividerBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView tvDivider;
    public final View vDividerEnd;
    public final View vDividerStart;

    public LayoutDividerBinding(LinearLayoutCompat root, TextView tvDivider, View vDividerEnd, View vDividerStart) {
        this.rootView = root;
        this.tvDivider = tvDivider;
        this.vDividerEnd = vDividerEnd;
        this.vDividerStart = vDividerStart;
    }

    /**
     * The children are looked up in order: tv_divider, v_divider_end, v_divider_start. id is set
     * before each lookup, so when one returns null, control falls through to the throw with id
     * naming that view. If only v_divider_start is missing, the first two lookups succeed and the
     * message names v_divider_start.
     */
    public static LayoutDividerBinding bind(View root) {
        int id = R.id.tv_divider;
        TextView tvDivider = (TextView) ViewBindings.findChildViewById(root, id);
        if (tvDivider != null) {
            id = R.id.v_divider_end;
            View divEnd = ViewBindings.findChildViewById(root, id);
            if (divEnd != null) {
                id = R.id.v_divider_start;
                View divStart = ViewBindings.findChildViewById(root, id);
                if (divStart != null) {
                    // Reached only when all three lookups succeed. The root cast throws
                    // ClassCastException if the tree's root is not a LinearLayoutCompat.
                    return new LayoutDividerBinding((LinearLayoutCompat) root, tvDivider, divEnd, divStart);
                }
            }
        }
        // getResourceName turns the numeric id of the failed lookup into its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                                       + root.getResources().getResourceName(id));
    }

    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand if requested; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
