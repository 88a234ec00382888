package com.galvafen.miao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.miao.components.UserHeaderParams;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * One observed local field, field 0, belongs to the included nickname binding.
 */
public abstract class ViewUserHeaderBinding extends ViewDataBinding {
    public final ShapeableImageView avatarImage;

    public final RecyclerView tagList;

    public final IncludeNicknameBinding nicknameBinding;

    /**
     * Set through setParams, and any change to it requires a rebind.
     */
    public UserHeaderParams params;

    public ViewUserHeaderBinding(Object _bindingComponent, View _root, ShapeableImageView avatarImage,
                                    RecyclerView tagList, IncludeNicknameBinding nicknameBinding) {
        super(_bindingComponent, _root, 1);
        this.avatarImage = avatarImage;
        this.tagList = tagList;
        this.nicknameBinding = nicknameBinding;
    }

    public abstract void setParams(UserHeaderParams params);

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_user_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserHeaderBinding bind(@NonNull View view) {
    return (ViewUserHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.view_user_header);
  }
}
