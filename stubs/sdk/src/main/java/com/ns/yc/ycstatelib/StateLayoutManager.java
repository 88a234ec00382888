// Stand-in for YCStateLayout (cn.yc:YCStateLib, not served), written on plain Android views: the
// root is a FrameLayout holding the content layout (inflated at build()) and the loading, empty
// and error layouts (inflated when first shown); show*() makes one of them visible and fills the
// empty/error icon and text views named by the builder. Tapping the error view calls the retry
// listener.
package com.ns.yc.ycstatelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class StateLayoutManager {
    private final Builder builder;
    private final FrameLayout root;
    private View content;
    private View loading;
    private View empty;
    private View error;

    private StateLayoutManager(Builder builder) {
        this.builder = builder;
        root = new FrameLayout(builder.context);
        if (builder.contentLayoutId != 0) {
            content = inflate(builder.contentLayoutId);
        }
    }

    public static Builder newBuilder(Context context, boolean showNetworkTip) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return root;
    }

    private View inflate(int layoutId) {
        View view = LayoutInflater.from(builder.context).inflate(layoutId, root, false);
        root.addView(view);
        return view;
    }

    private void show(View shown) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    private static void fill(View view, int iconId, int icon, int textId, String text) {
        if (iconId != 0 && view.findViewById(iconId) instanceof ImageView) {
            ((ImageView) view.findViewById(iconId)).setImageResource(icon);
        }
        if (textId != 0 && view.findViewById(textId) instanceof TextView) {
            ((TextView) view.findViewById(textId)).setText(text);
        }
    }

    public void showContent() {
        if (content != null) {
            show(content);
        }
    }

    public void showLoading() {
        if (loading == null && builder.loadingLayoutId != 0) {
            loading = inflate(builder.loadingLayoutId);
        }
        if (loading != null) {
            show(loading);
        }
    }

    public void showEmptyData(int iconImage, String text) {
        if (empty == null && builder.emptyLayoutId != 0) {
            empty = inflate(builder.emptyLayoutId);
        }
        if (empty != null) {
            fill(empty, builder.emptyIconId, iconImage, builder.emptyTextId, text);
            show(empty);
        }
    }

    public void showError(int iconImage, String text) {
        if (error == null && builder.errorLayoutId != 0) {
            error = inflate(builder.errorLayoutId);
            error.setOnClickListener(v -> {
                if (builder.retryListener != null) {
                    builder.retryListener.onRetry();
                }
            });
        }
        if (error != null) {
            fill(error, 0, iconImage, builder.errorTextId, text);
            show(error);
        }
    }

    public static class Builder {
        final Context context;
        int contentLayoutId;
        int loadingLayoutId;
        int emptyLayoutId;
        int emptyIconId;
        int emptyTextId;
        int errorLayoutId;
        int errorTextId;
        OnRetryListener retryListener;
        OnNetworkListener networkListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            contentLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            loadingLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            emptyLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataIconImageId(int id) {
            emptyIconId = id;
            return this;
        }

        public Builder emptyDataTextTipId(int id) {
            emptyTextId = id;
            return this;
        }

        public Builder errorView(int layoutId) {
            errorLayoutId = layoutId;
            return this;
        }

        public Builder errorTextTipId(int id) {
            errorTextId = id;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            retryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            networkListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
