/*
 * Shows a title and a day-count label for an item and lets callers switch among several color and
 * background styles. The layout is inflated once in the constructor and its three child views are
 * kept in fields. Every update method rewrites the day label from a days value, with null first
 * taken as 0, and most also set the title. The style methods change colors and backgrounds without
 * touching text, and the clock-in methods restyle as well, so a reused view keeps whichever style
 * was applied last.
 */
package com.galvafen.miao.one.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkInfo;

public class PlusInfoDynamicLabelView extends LinearLayout {

    private LinearLayout viewContainer;
    private TextView tvPlusTitle;
    private TextView tvDays;

    public PlusInfoDynamicLabelView(Context context) {
        this(context, null);
    }

    public PlusInfoDynamicLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_plus_one_dynamic_label, this);
        tvPlusTitle = findViewById(R.id.tv_plus_title);
        tvDays = findViewById(R.id.tv_plus_label);
        viewContainer = findViewById(R.id.view_plus_container);
    }

    /**
     * Delegates to updateInfo, so a null day count is shown as 0.
     */
    public void updateUi(@NonNull PlusOneInfo oneInfo) {
        updateInfo(oneInfo);


    }

    /**
     * Same colors and background as setSelect, but this view itself is also enabled or disabled.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        tvPlusTitle.setTextColor(RWrapper.getColor(enable ? R.color.blue1 : R.color.gray_little));
        // The inverted test picks the same color as the title: blue1 when enabled, gray_little
        // otherwise.
        tvDays.setTextColor(RWrapper.getColor(!enable ? R.color.gray_little : R.color.blue1));
        viewContainer.setBackground(RWrapper.getDrawable(enable ? R.drawable.shape_blue_radius : R.drawable.bg_push_label));
        tvDays.setEnabled(enable);
    }

    /**
     * Unlike setEnable, this view's own enabled state is left as it was; only the day label's
     * changes.
     */
    public void setSelect(boolean enable) {
        tvPlusTitle.setTextColor(RWrapper.getColor(enable ? R.color.blue1 : R.color.gray_little));
        tvDays.setTextColor(RWrapper.getColor(!enable ? R.color.gray_little : R.color.blue1));
        viewContainer.setBackground(RWrapper.getDrawable(enable ? R.drawable.shape_blue_radius : R.drawable.bg_push_label));
        tvDays.setEnabled(enable);
    }

    public void setSolveWorkUi() {
        tvPlusTitle.setTextColor(RWrapper.getColor( R.color.gray_little));
        tvDays.setTextColor(RWrapper.getColor(R.color.gray_little));
        tvDays.setEnabled(false);
        viewContainer.setBackground(RWrapper.getDrawable(R.color.white));
    }



    public void updateInfo(@NonNull PlusOneInfo oneInfo) {
        Integer days = oneInfo.getDays();
        int day = days == null ? 0 : days;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        tvPlusTitle.setText(oneInfo.getTitle());
    }

    /**
     * Shows one more day than stored, e.g. 4 becomes 5, but a null count is shown as 0, not 1.
     */
    public void updateInfoAdd(@NonNull PlusOneInfo oneInfo) {
        Integer days = oneInfo.getDays();
        int day = days == null ? 0 : days+1;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        tvPlusTitle.setText(oneInfo.getTitle());
    }

    public void updateInfoWithWork(@NonNull WorkInfo work) {
        Integer days = work.getDays();
        int day = days == null ? 0 : days;
        // A missing or zero count is shown as 1: null and 0 both give 1, while 7 stays 7.
        day = day == 0 ? 1 : day;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        tvPlusTitle.setText(work.getCardTitle());
    }
    public void updateInfoWithWork(@NonNull CircleWorkInfo work) {
        Integer days = work.getDays();
        int day = days == null ? 0 : days;
        day = day == 0 ? 1 : day;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        tvPlusTitle.setText(work.getCardTitle());
    }

    public void updateClockInListInfo(@NonNull ClockInListInfo oneInfo) {
        // Switches to white text and a white-stroke day label on a transparent container; nothing
        // here restores the earlier colors.
        tvDays.setTextColor(RWrapper.getColor( R.color.white));
        tvPlusTitle.setTextColor(RWrapper.getColor(R.color.white));
        tvDays.setBackground(RWrapper.getDrawable(R.drawable.selector_white_stroke_plus));
        viewContainer.setBackgroundResource(R.color.transparent);
        Integer days = oneInfo.getDays();
        int day = days == null ? 0 : days;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        tvPlusTitle.setText(oneInfo.getCardTitle());
    }
    public void updateClockInInfoByChat(ClockInInfo oneInfo) {
        // A null argument changes nothing.
        if(oneInfo!=null) {
            tvDays.setTextColor(RWrapper.getColor( R.color.text_black5));
            tvPlusTitle.setTextColor(RWrapper.getColor(R.color.text_black5));
            tvDays.setBackground(RWrapper.getDrawable(R.drawable.selector_black_stroke_plus));
            viewContainer.setBackgroundResource(R.color.transparent);
            Integer days = oneInfo.getDays();
            int day = days == null ? 0 : days;
            tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
            // Hides the title instead of setting it; no method in this class makes it visible
            // again, so the title stays hidden on a reused view.
            tvPlusTitle.setVisibility(GONE);
        }
    }
    public void updateClockInInfo(@NonNull ClockInInfo oneInfo) {
        tvDays.setTextColor(RWrapper.getColor( R.color.text_black5));
        tvPlusTitle.setTextColor(RWrapper.getColor(R.color.text_black5));
        tvDays.setBackground(RWrapper.getDrawable(R.drawable.selector_black_stroke_plus));
        viewContainer.setBackgroundResource(R.color.transparent);
        Integer days = oneInfo.getDays();
        int day = days == null ? 0 : days;
        tvDays.setText(RWrapper.getString(R.string.plusone_days, day));
        // A null or empty title is shown as empty text.
        tvPlusTitle.setText(TextUtils.isEmpty(oneInfo.getTitle()) ? "" : oneInfo.getTitle());
    }

    public void setSmallStyle() {
        // Only the title shrinks to 12 scaled pixels; the day label keeps its size, unlike
        // PlusInfoLabelView.setSmallStyle.
        tvPlusTitle.setTextSize(12);
    }
}
