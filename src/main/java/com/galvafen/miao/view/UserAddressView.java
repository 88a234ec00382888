/*
 * Builds an address-picking panel with an address row, a confirm button and a back icon, and
 * forwards taps to callbacks the host sets through the three setters. The host feeds a chosen
 * address back through setAddress, which fills the row and switches the confirm button to its
 * active look. Confirm taps are dropped until a non-empty address has been set, and back taps hand
 * 0 to backAction.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class UserAddressView extends ConstraintLayout {
    private UserViewItem userViewItem;
    private Button btnSure;
    private ImageView imvBack;
    /**
     * Becomes true only after setAddress receives non-empty text and is never reset to false, so
     * it gates confirm taps for the life of the view.
     */
    private boolean isSelected = false;
    private OnNextAction<Integer> sureAction;
    private OnNextAction<Integer> backAction;
    private OnNextAction<Integer> addressClickAction;

    public void setSureAction(OnNextAction<Integer> sureAction) {
        this.sureAction = sureAction;
    }

    public void setBackAction(OnNextAction<Integer> backAction) {
        this.backAction = backAction;
    }

    public void setAddressClickAction(OnNextAction<Integer> addressClickAction) {
        this.addressClickAction = addressClickAction;
    }

    public UserAddressView(Context context) {
        this(context, null);
    }

    public UserAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_address, this);

        initView();
    }

    private void initView() {
        userViewItem = findViewById(R.id.item_address);
        // The lambda reads the field at tap time, so setAddressClickAction may be called after
        // construction.
        userViewItem.setOnClickListener(v -> ActionUtils.next(addressClickAction));
        btnSure = findViewById(R.id.btn_sure);
        // Confirm is not disabled, so taps before an address arrives are simply ignored here;
        // unlike back, sureAction is called without a value.
        btnSure.setOnClickListener(v -> {
            if (isSelected) {
                ActionUtils.next(sureAction);
            }
        });
        imvBack = findViewById(R.id.imv_back);
        imvBack.setOnClickListener(v -> ActionUtils.next(backAction, 0));
    }

    /**
     * Null or empty input is ignored, leaving the previous text, flag and button look unchanged.
     */
    public void setAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            userViewItem.setDesText(address);
            isSelected = true;
            setSureBtnBg();
        }
    }

    /**
     * Only switches to the active style; no method here restores the inactive look.
     */
    private void setSureBtnBg() {
        btnSure.setBackground(RWrapper.getDrawable(R.drawable.btn_yellow_sure));
        btnSure.setTextColor(RWrapper.getColor(R.color.color_white_gray));
    }
}
