/*
 * Declares the abstract binding for the home message list row. It holds the row's ten views and
 * two variables, a ConversationBean and the header parameters, and leaves their setters to the
 * implementing class. Static helpers inflate the item_home_message layout or bind an existing view
 * through the default binding component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.maozhua.api.bean.ConversationBean;
import com.galvafen.miao.components.UserHeaderParams;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemHomeMessageBinding extends ViewDataBinding {
    /**
     * Both variables are plain fields with no observer, and they are set through the abstract
     * setters so the implementation can mark them dirty.
     */
    public UserHeaderParams headerParams;
    public ConversationBean message;

    public final AppCompatTextView visibleAtView;
    public final UserHeaderView headerView;
    public final AppCompatImageView readIconView;
    public final AppCompatTextView contentView;
    public final AppCompatTextView unreadCountView;
    public final TextView dateView;
    public final TextView extraTextView;
    public final AppCompatTextView nameView;
    public final ConstraintLayout rootLayout;
    public final EasySwipeMenuLayout swipeMenuLayout;

    /**
     * Several parameter names differ from the fields they fill, for example imageReadIcon fills
     * readIconView, so callers must follow the parameter order rather than the names.
     */
    public ItemHomeMessageBinding(Object _bindingComponent, View _root, AppCompatTextView visibleAt, UserHeaderView headerView, AppCompatImageView imageReadIcon, AppCompatTextView content, AppCompatTextView unreadCount, TextView date, TextView extra, AppCompatTextView name, ConstraintLayout rootLayout, EasySwipeMenuLayout swipeMenuLayout) {
        // Zero observable slots, because neither variable is watched for changes.
        super(_bindingComponent, _root, 0);

        this.visibleAtView = visibleAt;
        this.headerView = headerView;
        this.readIconView = imageReadIcon;
        this.contentView = content;
        this.unreadCountView = unreadCount;
        this.dateView = date;
        this.extraTextView = extra;
        this.nameView = name;
        this.rootLayout = rootLayout;
        this.swipeMenuLayout = swipeMenuLayout;
    }

    public abstract void setHeaderParams(UserHeaderParams headerParams);

    public abstract void setMessage(ConversationBean message);

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; the one-argument form below uses no parent
    // and never attaches.
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_home_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_home_message, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeMessageBinding bind(@NonNull View view) {
    // Returns the binding for item_home_message, cast to this type, on a view that is already
    // inflated.
    return (ItemHomeMessageBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_home_message);
  }
}
