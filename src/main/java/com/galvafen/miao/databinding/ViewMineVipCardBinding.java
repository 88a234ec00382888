/*
 * Binds view_mine_vip_card: a ConstraintLayout root with a balance text, two MaterialButtons,
 * three hint TextViews and two item Views, all kept in final fields. The two-argument inflate
 * attaches to the parent and also requires six underscore-prefixed views, a Guideline with id
 * barrier and a Space with id vipBottom. It checks those along with the stored ones but does not
 * keep them. The other inflate overloads end in bind, which checks only the eight stored ids. A
 * layout without the extra views can therefore be bound through bind but fails in the two-argument
 * inflate.
 */
package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewMineVipCardBinding implements ViewBinding {

    /**
     * The inflated root cast to ConstraintLayout. getRoot returns this same object.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView balance;

    public final MaterialButton btnOpen;

    public final TextView tvNotVipHint;

    public final TextView tvSVipHint;

    public final TextView tvVipHint;

    /**
     * vipItem and walletItem are typed as plain View, so only their presence is checked, not their
     * widget class.
     */
    public final View vipItem;

    public final View walletItem;

    public final MaterialButton withdrawSubmit;

    /**
     * The constructor only stores references and checks nothing, so the factories are what
     * guarantee non-null fields.
     */
    public ViewMineVipCardBinding(ConstraintLayout rootView, AppCompatTextView balance,
                                   MaterialButton btnOpen, TextView tvNotVipHint,
                                   TextView tvSVipHint, TextView tvVipHint,
                                   View vipItem, View walletItem,
                                   MaterialButton withdrawSubmit) {
        this.rootLayout = rootView;
        this.balance = balance;
        this.btnOpen = btnOpen;
        this.tvNotVipHint = tvNotVipHint;
        this.tvSVipHint = tvSVipHint;
        this.tvVipHint = tvVipHint;
        this.vipItem = vipItem;
        this.walletItem = walletItem;
        this.withdrawSubmit = withdrawSubmit;
    }

    public static ViewMineVipCardBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // The view is inflated unattached, then added to root unconditionally, so root must be
        // non-null. Lookups search the new subtree.
        final View rootView = inflater.inflate(R.layout.view_mine_vip_card, root, false);
        root.addView(rootView);
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The six underscore-prefixed ids come first, so when one of them and a stored view
            // are both missing, the message names the underscore-prefixed id.
            id = R.id._balance_title;
            AppCompatTextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (balanceTitle == null) {
                break missingId;
            }

            id = R.id._balance_unit;
            AppCompatTextView balanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (balanceUnit == null) {
                break missingId;
            }

            id = R.id._icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id._title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id._wallet;
            AppCompatTextView wallet = ViewBindings.findChildViewById(rootView, id);
            if (wallet == null) {
                break missingId;
            }

            id = R.id._wallet_icon;
            ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletIcon == null) {
                break missingId;
            }

            id = R.id.balance;
            AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.barrier;
            // The assignment casts to the declared type, so a view with id barrier that is not a
            // Guideline throws ClassCastException instead of breaking out; vipBottom works the
            // same way with Space.
            Guideline barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.tvNotVipHint;
            TextView tvNotVipHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNotVipHint == null) {
                break missingId;
            }

            id = R.id.tvSVipHint;
            TextView tvSVipHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSVipHint == null) {
                break missingId;
            }

            id = R.id.tvVipHint;
            TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVipHint == null) {
                break missingId;
            }

            id = R.id.vipBottom;
            Space vipBottom = ViewBindings.findChildViewById(rootView, id);
            if (vipBottom == null) {
                break missingId;
            }

            id = R.id.vipItem;
            View vipItem = ViewBindings.findChildViewById(rootView, id);
            if (vipItem == null) {
                break missingId;
            }

            id = R.id.walletItem;
            View walletItem = ViewBindings.findChildViewById(rootView, id);
            if (walletItem == null) {
                break missingId;
            }

            id = R.id.withdrawSubmit;
            MaterialButton withdrawSubmit = ViewBindings.findChildViewById(rootView, id);
            if (withdrawSubmit == null) {
                break missingId;
            }

            // Only eight of the sixteen views found are passed on, in the same order as bind
            // passes them.
            return new ViewMineVipCardBinding((ConstraintLayout) rootView, balance, btnOpen,
                    tvNotVipHint, tvSVipHint, tvVipHint,
                    vipItem, walletItem,
                    withdrawSubmit);
        }
        // getResourceName gives the package:type/name form of the first missing id, for example
        // ending with id/_wallet_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ViewMineVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false goes to the three-argument overload, so nothing is attached and
    // only the eight stored ids are checked.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mine_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineVipCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order is balance, btnOpen, tvNotVipHint, tvSVipHint, tvVipHint, vipItem, walletItem,
      // withdrawSubmit; the first missing id is the one reported.
      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.tvNotVipHint;
      TextView tvNotVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVipHint == null) {
        break missingId;
      }

      id = R.id.tvSVipHint;
      TextView tvSVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSVipHint == null) {
        break missingId;
      }

      id = R.id.tvVipHint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.vipItem;
      View vipItem = ViewBindings.findChildViewById(rootView, id);
      if (vipItem == null) {
        break missingId;
      }

      id = R.id.walletItem;
      View walletItem = ViewBindings.findChildViewById(rootView, id);
      if (walletItem == null) {
        break missingId;
      }

      id = R.id.withdrawSubmit;
      MaterialButton withdrawSubmit = ViewBindings.findChildViewById(rootView, id);
      if (withdrawSubmit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here after all lookups
      // succeed.
      return new ViewMineVipCardBinding((ConstraintLayout) rootView, balance, btnOpen, tvNotVipHint, tvSVipHint, tvVipHint, vipItem, walletItem, withdrawSubmit);
    }
    // The message carries the resource name of the first missing stored view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
