/*
 * Shows an item's title and day count in a ConstraintLayout inflated in the constructor. updateUi
 * sets both, updateTitle and updateDays set one each, and setEnable and setSmallStyle only restyle
 * the two text views.
 */
package com.galvafen.miao.one.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.one.PlusOneInfo;

public class PlusInfoLabelView extends ConstraintLayout {

    private TextView tvPlusTitle;
    private TextView tvPlusDays;

    public PlusInfoLabelView(Context context) {
        this(context, null);
    }

    public PlusInfoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_plus_one_label, this);
        tvPlusTitle = findViewById(R.id.tv_plus_title);
        tvPlusDays = findViewById(R.id.tv_plus_days);
    }

    public void updateUi(@NonNull PlusOneInfo oneInfo) {
        tvPlusTitle.setText(oneInfo.getTitle());
        updateDays(oneInfo.getDays());
    }

    public void updateTitle(String title) {
        tvPlusTitle.setText(title);
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        // Grays both texts when disabled and uses text_black5 when enabled, besides enabling this
        // view.
        tvPlusTitle.setTextColor(RWrapper.getColor(enable ? R.color.text_black5 : R.color.gray_little));
        tvPlusDays.setTextColor(RWrapper.getColor(!enable ? R.color.gray_little : R.color.text_black5));
    }

    public void updateDays(Integer days) {
        // A null or zero count is shown as 1: null becomes 0 and then 1, while 3 stays 3.
        days = days == null ? 0 : days;
        days = days == 0 ? 1 : days;
        tvPlusDays.setText(RWrapper.getString(R.string.plusone_days, days));
    }

    public void setSmallStyle() {
        tvPlusTitle.setTextSize(12);
        tvPlusDays.setTextSize(12);
    }
}
