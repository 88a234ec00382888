/*
 * Shows a bottle's title in a single text view inflated from its own layout, and updateUi copies
 * the title in again each time it is called.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.mini.info.bottle.BottleInfo;

public class SolveContentView extends LinearLayout {

    private TextView tvContent;

    public SolveContentView(Context context) {
        this(context, null);
    }

    public SolveContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_happy_content, this);

        tvContent = findViewById(R.id.tv_content);
    }

    /**
     * bottleInfo must be non-null; a null title leaves the text view empty.
     */
    public void updateUi(BottleInfo bottleInfo) {
        String content = bottleInfo.getTitle();

        tvContent.setText(content);

    }

}
