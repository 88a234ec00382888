/*
 * Declares the view fields and the variable for the official mine text item, with setting that
 * variable left to a subclass. It keeps a TextView and a UserHeaderView handed in by the subclass,
 * plus an OfficialMessageBean that the subclass setter stores and binds. The static helpers
 * inflate item_official_mine_text, or bind an existing view, through DataBindingUtil with the
 * default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.components.UserHeaderView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemOfficialMineTextBinding extends ViewDataBinding {

    /**
     * Writing this field directly sets no dirty bit; setOfficialMessage is the path that schedules
     * a rebind.
     */
    public OfficialMessageBean officialMessage;
    public final TextView text;
    public final UserHeaderView userHeader;

    public ItemOfficialMineTextBinding(Object _bindingComponent, View _root, TextView text, UserHeaderView userHeader) {
        // Passes zero local fields, so the layout has no observable fields to watch.
        super(_bindingComponent, _root, 0);
        this.text = text;
        this.userHeader = userHeader;
    }

    public abstract void setOfficialMessage(OfficialMessageBean officialMessage);

  @NonNull
  public static ItemOfficialMineTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_official_mine_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfficialMineTextBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_official_mine_text, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOfficialMineTextBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from item_official_mine_text and casts the
    // result to this abstract type.
    return (ItemOfficialMineTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_official_mine_text);
  }
}
