package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout where a ScrollView root holds one text view.
 */
public final class ActivityJsonHtmlBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView contentText;

    public ActivityJsonHtmlBinding(@NonNull ScrollView scrollView,
            @NonNull TextView contentText) {
        this.scrollView = scrollView;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The scroll view serves as the root view.
        return scrollView;
    }

}
