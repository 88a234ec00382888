/*
 * Declares the view fields and the variable for the official mine image item, with setting that
 * variable left to a subclass. It keeps the ImageView and UserHeaderView handed in by the
 * subclass, plus an OfficialMessageBean that the subclass setter stores and binds. The static
 * helpers inflate item_official_mine_img, or bind an existing view, through DataBindingUtil with
 * the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemOfficialMineImgBinding extends ViewDataBinding {

    /**
     * Public and writable, but only setOfficialMessage marks it dirty and schedules a rebind. A
     * direct write therefore reaches the views only when a later pass runs for some other reason.
     */
    public OfficialMessageBean officialMessage;
    public final ImageView image;
    public final UserHeaderView userHeader;

    public ItemOfficialMineImgBinding(Object _bindingComponent, View _root, ImageView image, UserHeaderView userHeader) {
        // Passes zero local fields, so the layout has no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.userHeader = userHeader;
    }

    public abstract void setOfficialMessage(OfficialMessageBean officialMessage);

  @NonNull
  public static ItemOfficialMineImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_official_mine_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfficialMineImgBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_official_mine_img, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOfficialMineImgBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, and casts the result to this
    // abstract type.
    return (ItemOfficialMineImgBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_official_mine_img);
  }
}
