/*
 * Compound view pairing a label with a number, inflated from its own layout into this
 * ConstraintLayout. The label is set once from XML attributes, and the number is set later through
 * showData.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.view.CustomTextView;

public class UserStatisticalItem extends ConstraintLayout {
    //标签
    private TextView tvLabel;
    //数目
    private CustomTextView tvNum;

    public UserStatisticalItem(Context context) {
        this(context, null);
    }

    public UserStatisticalItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserStatisticalItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.view_user_statistical_item, this);
        tvLabel = findViewById(R.id.tv_statistical_label);
        tvNum = findViewById(R.id.tv_statistical_item);
        if (attrs != null) {
            // Index 0 is the first attribute declared in the UserStatisticalViewItem styleable;
            // the array is recycled right after reading. A view created in code has no attrs, so
            // its label keeps whatever the layout sets.
            TypedArray obtainAttrs = context.obtainStyledAttributes(attrs, R.styleable.UserStatisticalViewItem);
            tvLabel.setText(obtainAttrs.getString(0));
            obtainAttrs.recycle();
        }
    }

    public void showData(String num) {
        // A null or empty value becomes empty text, clearing any number shown before.
        tvNum.setText(TextUtils.isEmpty(num) ? "" : num);
    }
}
