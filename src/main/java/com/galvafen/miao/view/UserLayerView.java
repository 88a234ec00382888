/*
 * Builds an identity picker with three rows (work, university, middle) and a confirm button that
 * starts disabled. A row tap selects only that row, remembers its identity code, then enables and
 * restyles confirm. Confirm hands the stored code to sureAction. This panel has no back action.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.business.account.SetIdentity;

import java.util.ArrayList;
import java.util.List;

public class UserLayerView extends ConstraintLayout {
    private final List<UserLayerViewItem> items = new ArrayList<>();
    private Button btnSure;
    /**
     * Stays null until the first row tap. Confirm is disabled until then, so user taps on it only
     * ever deliver a chosen code.
     */
    private Integer identity;
    private OnNextAction<Integer> sureAction;

    public void setSureAction(OnNextAction<Integer> sureAction) {
        this.sureAction = sureAction;
    }

    public UserLayerView(Context context) {
        this(context, null);
    }

    public UserLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_user_layer, this);

        initView();
    }

    private void initView() {
        UserLayerViewItem itemWork = findViewById(R.id.item_work);
        itemWork.setOnClickListener(new OnLayerItemClickListener(SetIdentity.IDENTITY_WORK));
        items.add(itemWork);
        UserLayerViewItem itemUniversity = findViewById(R.id.item_university);
        itemUniversity.setOnClickListener(new OnLayerItemClickListener(SetIdentity.IDENTITY_UNIVERSITY));
        items.add(itemUniversity);
        UserLayerViewItem itemMiddle = findViewById(R.id.item_middle);
        itemMiddle.setOnClickListener(new OnLayerItemClickListener(SetIdentity.IDENTITY_MIDDLE));
        items.add(itemMiddle);
        btnSure = findViewById(R.id.btn_sure);
        // Disabled so user taps do nothing until enableBtn runs after a row is chosen.
        btnSure.setEnabled(false);
        btnSure.setOnClickListener(v -> ActionUtils.next(sureAction, identity));
    }

    class OnLayerItemClickListener implements View.OnClickListener {
        private final int id;

        public OnLayerItemClickListener(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // Every row gets setSelected, so the cleared rows also rerun their animation, not just
            // the tapped one.
            for (UserLayerViewItem item : items) {
                item.setSelected(v == item);
            }
            identity = id;
            enableBtn();
        }
    }

    /**
     * Once enabled, nothing disables confirm again; later row taps only change the stored
     * identity.
     */
    private void enableBtn() {
        btnSure.setEnabled(true);
        btnSure.setBackground(RWrapper.getDrawable(R.drawable.btn_yellow_sure));
        // View.setForeground exists only from API 23 (M), so the ripple is skipped on older
        // devices while the background and text color still change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btnSure.setForeground(RWrapper.getDrawable(R.drawable.ripple_sure));
        }
        btnSure.setTextColor(RWrapper.getColor(R.color.color_black_gray));
    }
}
