/*
 * Provides a selectable row that swaps between an unselected and a selected icon taken from XML
 * attributes. Its label comes from XML and can be replaced from code. Selection is kept in a
 * private flag that isSelected reads back, and setSelected only swaps the icon.
 */
package com.galvafen.miao.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;

public class UserViewItem extends ConstraintLayout {

    private final View viewItem;
    private final AnimatorSet animatorSet;
    private boolean isSelected = false;

    private TypedArray typedArray;

    private ImageView imvLogo;
    private TextView tvDesc;
    private Drawable unSelectIcon;
    private Drawable selectIcon;

    public UserViewItem(Context context) {
        this(context, null);
    }

    public UserViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_gender_item, this);
        imvLogo = findViewById(R.id.imv_layer_item);
        tvDesc = findViewById(R.id.tv_layer_label);
        viewItem = findViewById(R.id.view_layer_item);
        // Without attributes both icons stay null, so setSelected would clear the image in either
        // state.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserViewItem);
            unSelectIcon = typedArray.getDrawable(R.styleable.UserViewItem_userViewUnselectedSrc);
            selectIcon = typedArray.getDrawable(R.styleable.UserViewItem_userViewSelectedSrc);
            // The unselected icon is shown first, matching the initial false flag.
            imvLogo.setImageDrawable(unSelectIcon);
            tvDesc.setText(typedArray.getString(R.styleable.UserViewItem_userViewLabel));
            typedArray.recycle();
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        imvLogo.setImageDrawable(isSelected ? selectIcon : unSelectIcon);
    }

    /**
     * Replaces the XML label; UserAddressView uses this to show the chosen address.
     */
    public void setDesText(String des) {
        tvDesc.setText(des);
    }
}
