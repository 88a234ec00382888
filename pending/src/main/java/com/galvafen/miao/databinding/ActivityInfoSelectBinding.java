package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for a layout made of a LinearLayout root that holds a ViewPager2.
 */
public final class ActivityInfoSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    public ActivityInfoSelectBinding(@NonNull LinearLayout rootLayout,
            @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root handed to the constructor is the view returned here.
        return rootLayout;
    }

}
