package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.components.UserProfileConfig;

/**
 * Base binding for the profile include. It holds the config variable and the three bound views.
 */
public abstract class IncludeProfileBinding extends ViewDataBinding {
    public UserProfileConfig profileConfig;
    
    public final AppCompatImageView avatarView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleView;
    public IncludeProfileBinding(Object _bindingComponent, View _root, AppCompatImageView avatarView, RecyclerView recyclerView, AppCompatTextView title) {
        // 1 reserves one observable slot, which the subclass uses for a field under the profile
        // config.
        super(_bindingComponent, _root, 1);
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.titleView = title;
    }
}
