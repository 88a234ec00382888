package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galvafen.miao.components.FloatingManageView;
import com.galvafen.views.ShapeBgFrameLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for the main screen; super gets 0 observable slots, so no field here is observed
 * for changes.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUploadProgress;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fcvBottomView;

    @NonNull
    public final android.widget.FrameLayout flNotify;

    @NonNull
    public final com.galvafen.views.ShapeBgFrameLayout flWorkInfo;

    @NonNull
    public final com.galvafen.miao.components.FloatingManageView floatingManager;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final AppCompatImageView ivWorkUploading;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llResetExposure;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llWorkInfo;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View vUploadProgress;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ViewPager2 pager;

    @Nullable
    protected Boolean mShowFloating;

    /**
     * The implementation is responsible for storing the flag and applying it; it may be null.
     */
    public abstract void setShowFloating(@Nullable Boolean showFloating);

    @Nullable
    public Boolean getShowFloating() {
        return mShowFloating;
    }


    /**
     * Eighteen views in fixed order; clUploadProgress and contentLayout have the same type, so swapping
     * them would not be caught at compile time.
     */
    public ActivityMainBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                               @NonNull ConstraintLayout clUploadProgress,
                               @NonNull FloatingManageView floatingManager,
                               @NonNull FragmentContainerView fcvBottomView,
                               @NonNull FrameLayout flNotify,
                               @NonNull ShapeBgFrameLayout flWorkInfo, @NonNull ImageView iconImage,
                               @NonNull AppCompatImageView ivWorkUploading,
                               @NonNull LinearLayoutCompat llResetExposure,
                               @NonNull LinearLayoutCompat llWorkInfo,
                               @NonNull RecyclerView messageList,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText, @NonNull View topDivider,
                               @NonNull View bottomDivider, @NonNull View leftDivider,
                               @NonNull View vUploadProgress,
                               @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.clUploadProgress = clUploadProgress;
        this.floatingManager = floatingManager;
        this.fcvBottomView = fcvBottomView;
        this.flNotify = flNotify;
        this.flWorkInfo = flWorkInfo;
        this.ivFilter = iconImage;
        this.ivWorkUploading = ivWorkUploading;
        this.llResetExposure = llResetExposure;
        this.llWorkInfo = llWorkInfo;
        this.messageList = messageList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.vUploadProgress = vUploadProgress;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_main);
  }
}
