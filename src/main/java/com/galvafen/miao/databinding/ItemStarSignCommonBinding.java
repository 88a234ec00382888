/*
 * Declares the views and two variables for the star sign common item, with setting the variables
 * left to subclass setters. The views are an indicator and two text views. The variables are a
 * SignDailyFortuneBean and a Boolean selection state, kept in protected fields that the getters
 * return. The static helpers inflate item_star_sign_common, or bind an existing view, through
 * DataBindingUtil with the default component.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.star.SignDailyFortuneBean;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ItemStarSignCommonBinding extends ViewDataBinding {

    protected SignDailyFortuneBean mFortune;
    /**
     * A boxed Boolean, so the value can be null as well as true or false.
     */
    protected Boolean mSelected;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final View indicator;

    /**
     * The parameter order differs from the field order and puts the binding component last, so
     * callers must pass the arguments in exactly this order.
     */
    public ItemStarSignCommonBinding(View _root, View indicator, AppCompatTextView firstText, AppCompatTextView secondText, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.indicator = indicator;
    }

    public abstract void setFortune(SignDailyFortuneBean fortune);

    public abstract void setSelected(Boolean selected);

    @Nullable
    public SignDailyFortuneBean getFortune() {
        // Returns the field as the subclass setter left it, which is null until something assigns
        // it.
        return mFortune;
    }

    @Nullable
    public Boolean getSelected() {
        // Returns mSelected as stored, which may be null, so callers that unbox it need to check
        // for null first.
        return mSelected;
    }

  @NonNull
  public static ItemStarSignCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_common, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStarSignCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_star_sign_common, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemStarSignCommonBinding bind(@NonNull View view) {
    return (ItemStarSignCommonBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_star_sign_common);
  }
}
