/*
 * A compound view that inflates a layout holding three statistic items and shows a count in each.
 * Clicks on any item go to the one listener given through setOnItemClickListener. showData passes
 * each count through getNumStr, which uses the number as it is below 10000. From 10000 up it
 * rounds to the nearest hundred, divides by 10000, and fills the result into a unit string
 * resource.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.text.DecimalFormat;

public class CircleUserStatisticalView extends ConstraintLayout implements View.OnClickListener {
    private View.OnClickListener onItemClickListener;
    private UserStatisticalItem userStatisticalStory,userStatisticalFans,userStatisticalFocus;


    public CircleUserStatisticalView(@NonNull Context context) {
        this(context, null);
    }

    public CircleUserStatisticalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleUserStatisticalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initView, because the findViewById calls there look
        // up the inflated children.
        inflate(context, R.layout.view_user_statistical, this);
        initView();
    }

    private void initView() {
        userStatisticalStory = findViewById(R.id.v_item_work_num);
        userStatisticalFans = findViewById(R.id.v_item_fans_num);
        userStatisticalFocus = findViewById(R.id.v_item_focus_on_num);
        // All three items share this view as their listener, so onClick gets the clicked item
        // itself and passes it on unchanged.
        userStatisticalStory.setOnClickListener(this);
        userStatisticalFans.setOnClickListener(this);
        userStatisticalFocus.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Before a listener is set, clicks are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v);
        }
    }

    public void showData(Integer workNum, Integer fansNum, Integer focus){
        userStatisticalStory.showData(getNumStr(workNum));
        userStatisticalFans.showData(getNumStr(fansNum));
        userStatisticalFocus.showData(getNumStr(focus));
    }

    @NonNull
    private String getNumStr(Integer num) {
        // A null count is shown as 0.
        int count = num == null ? 0 : num;
        String str = Integer.toString(count);
        // Example: 123456 rounds to 123500, which gives 12.35, and "#.##" formats that as "12.35".
        // 150000 gives 15, formatted as "15" with no decimals.
        if (count >= 10000) {
            float tenThousands = roundHundreds(count) / 10000f;
            str = RWrapper.getString(R.string.circle_statistical_unit, new DecimalFormat("#.##").format(tenThousands));
        }

        return str;
    }

    /**
     * Rounds half up to a multiple of 100. For example, 12349 becomes 12300 and 12350 becomes
     * 12400.
     */
    private int roundHundreds(int num) {
        int newNumber = Math.round(num);
        int result;
        int checknum = newNumber % 100;
        if (checknum < 50) {
            result = (newNumber / 100) * 100;
        } else {
            result = (newNumber / 100) * 100 + 100;
        }

        return result;
    }
}
