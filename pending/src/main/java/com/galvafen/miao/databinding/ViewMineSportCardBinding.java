package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvafen.miao.R;

public final class ViewMineSportCardBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }

    /**
     * Returns nothing; a call adds the layout to root and throws if any listed view is missing.
     */
    public static void inflate(LayoutInflater inflater, ViewGroup root) {
        // Inflated detached and then added explicitly, so root must not be null.
        final View rootView = inflater.inflate(R.layout.view_mine_sport_card, root, false);
        root.addView(rootView);
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_num;
            AppCompatTextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvContentNum == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_num;
            AppCompatTextView tvSubtitleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_waiting;
            TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
            if (tvWaiting == null) {
                break missingId;
            }

            id = R.id.v_bg;
            // Any View type is accepted for v_bg; only its presence is checked.
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return;
        }
        // The id is the first lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
