/*
 * Builds a gender picker with two selectable rows, a confirm button and a back icon, each wired to
 * host callbacks. Tapping a row selects it and clears the other, stores that row's gender code in
 * identity and restyles the confirm button. Confirm then passes the stored code to sureAction.
 * Both row listeners share the enclosing view's items list and identity field.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.business.account.SetGender;

import java.util.ArrayList;
import java.util.List;

public class UserGenderView extends ConstraintLayout {
    private final List<UserViewItem> items = new ArrayList<>();
    private Button btnSure;
    /**
     * Null until a row is tapped; confirm is never disabled here, so a tap before any choice hands
     * null to ActionUtils.next.
     */
    private Integer identity;
    private ImageView imvBack;
    private OnNextAction<Integer> sureAction;
    private OnNextAction<Integer> backAction;

    public void setSureAction(OnNextAction<Integer> sureAction) {
        this.sureAction = sureAction;
    }

    public void setBackAction(OnNextAction<Integer> backAction) {
        this.backAction = backAction;
    }

    public UserGenderView(Context context) {
        this(context, null);
    }

    public UserGenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserGenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_gender, this);

        initView();
    }

    private void initView() {
        UserViewItem itemGirl = findViewById(R.id.item_girl);
        // Rows are added to items during construction, before any tap can happen, so the
        // listener's loop always sees both.
        items.add(itemGirl);
        itemGirl.setOnClickListener(new OnLayerItemClickListener(SetGender.GENDER_GIRL));
        UserViewItem itemBoy = findViewById(R.id.item_boy);
        items.add(itemBoy);
        itemBoy.setOnClickListener(new OnLayerItemClickListener(SetGender.GENDER_BOY));
        btnSure = findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(v -> ActionUtils.next(sureAction, identity));
        imvBack = findViewById(R.id.imv_back);
        imvBack.setOnClickListener(v -> ActionUtils.next(backAction, 0));
    }

    /**
     * A non-static inner class so it can reach items, identity and setSureBtnBg of the outer view;
     * each instance holds the code for one row.
     */
    class OnLayerItemClickListener implements View.OnClickListener {
        private final int id;

        public OnLayerItemClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // This compares object identity against the clicked view. For example, tapping the boy
            // row sets girl to false and boy to true, which keeps exactly one row selected.
            for (UserViewItem item : items) {
                item.setSelected(v == item);
            }
            identity = id;
            setSureBtnBg();
        }
    }

    private void setSureBtnBg() {
        btnSure.setBackground(RWrapper.getDrawable(R.drawable.btn_yellow_sure));
        btnSure.setTextColor(RWrapper.getColor(R.color.color_white_gray));
    }
}
