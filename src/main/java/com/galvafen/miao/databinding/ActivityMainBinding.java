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
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final com.galvafen.views.ShapeBgFrameLayout shapeContainer;

    @NonNull
    public final com.galvafen.miao.components.FloatingManageView floatingManager;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat topBar;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat bottomBar;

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
    public final View rightDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ViewPager2 pager;

    /**
     * The implementation is responsible for storing the flag and applying it; it may be null.
     */
    public abstract void setShowFloating(@Nullable Boolean showFloating);

    @Nullable
    public Boolean showFloating;


    /**
     * Eighteen views in fixed order; rootLayout and contentLayout have the same type, so swapping
     * them would not be caught at compile time.
     */
    public ActivityMainBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                               @NonNull ConstraintLayout rootLayout,
                               @NonNull FloatingManageView floatingManager,
                               @NonNull FragmentContainerView fragmentContainer,
                               @NonNull FrameLayout contentFrame,
                               @NonNull ShapeBgFrameLayout shapeContainer, @NonNull ImageView iconImage,
                               @NonNull AppCompatImageView closeImage,
                               @NonNull LinearLayoutCompat topBar,
                               @NonNull LinearLayoutCompat bottomBar,
                               @NonNull RecyclerView messageList,
                               @NonNull AppCompatTextView titleText,
                               @NonNull AppCompatTextView subtitleText, @NonNull View topDivider,
                               @NonNull View bottomDivider, @NonNull View leftDivider,
                               @NonNull View rightDivider,
                               @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.floatingManager = floatingManager;
        this.fragmentContainer = fragmentContainer;
        this.contentFrame = contentFrame;
        this.shapeContainer = shapeContainer;
        this.ivFilter = iconImage;
        this.closeImage = closeImage;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.messageList = messageList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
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
