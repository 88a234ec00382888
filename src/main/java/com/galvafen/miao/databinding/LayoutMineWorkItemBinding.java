/*
 * Binds layout_mine_work_item. bind resolves eleven child views by id through nested null checks
 * and either returns a binding holding all of them or throws naming the first one missing. Both
 * inflate overloads create a tree and pass it to bind. The ConstraintLayout root is exposed twice,
 * as rootView (returned by getRoot) and as rootLayout, and both fields refer to the same object.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutMineWorkItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;
    public final View bottomSpace;
    public final TextView day;
    public final ImageView imvMore;
    public final AppCompatImageView imvWork;
    public final AppCompatImageView ivVideoIcon;
    public final AppCompatTextView month;
    public final TextView tvContent;
    public final TextView tvLeftDesc;
    public final AppCompatTextView tvScope;
    public final AppCompatTextView tvStatus;
    public final View viewLine;

    /**
     * The parameter order must match the call in bind. Several neighbours share a type, such as
     * tvContent and tvLeftDesc (TextView) or tvScope and tvStatus (AppCompatTextView), so a swap
     * would still compile but bind the wrong views.
     */
    public LayoutMineWorkItemBinding(ConstraintLayout root, View bottomSpace, TextView day, ImageView
            imvMore, AppCompatImageView imvWork, AppCompatImageView ivVideoIcon, AppCompatTextView
                                              month, TextView tvContent, TextView tvLeftDesc, AppCompatTextView tvScope, AppCompatTextView
                                              tvStatus, View viewLine) {
        this.rootView = root;
        this.rootLayout = root;
        this.bottomSpace = bottomSpace;
        this.day = day;
        this.imvMore = imvMore;
        this.imvWork = imvWork;
        this.ivVideoIcon = ivVideoIcon;
        this.month = month;
        this.tvContent = tvContent;
        this.tvLeftDesc = tvLeftDesc;
        this.tvScope = tvScope;
        this.tvStatus = tvStatus;
        this.viewLine = viewLine;
    }

    /**
     * Lookups run in this order: bottomSpace, day, imvMore, imvWork, iv_video_icon, month,
     * tvContent, tvLeftDesc, tv_scope, tv_status, viewLine. id is reassigned before each one, so
     * when a check fails, control drops out of every nested if to the throw with id naming that
     * view. If all but tv_status resolve, the first nine succeed, id becomes R.id.tv_status, the
     * tenth check fails and the message names tv_status.
     */
    public static LayoutMineWorkItemBinding bind(View root) {
        int id = R.id.bottomSpace;
        View bottom = ViewBindings.findChildViewById(root, id);
        if (bottom != null) {
            id = R.id.day;
            TextView day = (TextView) ViewBindings.findChildViewById(root, id);
            if (day != null) {
                id = R.id.imvMore;
                ImageView more = (ImageView) ViewBindings.findChildViewById(root, id);
                if (more != null) {
                    id = R.id.imvWork;
                    // These explicit casts assume the layout's types; a view with this id but
                    // another class throws ClassCastException here instead of reaching the null
                    // check.
                    AppCompatImageView imvWork = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (imvWork != null) {
                        id = R.id.iv_video_icon;
                        AppCompatImageView videoIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                        if (videoIcon != null) {
                            id = R.id.month;
                            AppCompatTextView month = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                            if (month != null) {
                                id = R.id.tvContent;
                                TextView content = (TextView) ViewBindings.findChildViewById(root, id);
                                if (content != null) {
                                    id = R.id.tvLeftDesc;
                                    TextView leftDesc = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (leftDesc != null) {
                                        id = R.id.tv_scope;
                                        AppCompatTextView scope = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (scope != null) {
                                            id = R.id.tv_status;
                                            AppCompatTextView status = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                            if (status != null) {
                                                id = R.id.viewLine;
                                                View line = ViewBindings.findChildViewById(root, id);
                                                if (line != null) {
                                                    // Reached only when all eleven lookups are non-null.
                                                    // The root cast throws ClassCastException for a
                                                    // non-ConstraintLayout root.
                                                    return new LayoutMineWorkItemBinding((ConstraintLayout) root, bottom, day, more, imvWork, videoIcon, month, content, leftDesc, scope, status, line);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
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
  public static LayoutMineWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. addView attaches the root afterwards when attachToParent
    // is true and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_mine_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
