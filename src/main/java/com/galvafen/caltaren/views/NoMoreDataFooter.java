/*
 * List footer inflated from view_no_more_data_footer; its one behaviour is setting the hint text.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NoMoreDataFooter extends ConstraintLayout {
    private TextView tvFooter;

    public NoMoreDataFooter(Context context) {
        this(context, null);
    }

    public NoMoreDataFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_no_more_data_footer, this);
        tvFooter = findViewById(R.id.tv_footer_hint);
    }

    public void setFooterText(String text) {
        tvFooter.setText(text);
    }
}
