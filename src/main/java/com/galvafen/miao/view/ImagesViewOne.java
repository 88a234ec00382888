/*
 * Holds a single image: it inflates its one-image layout and binds imvOne, which gets a click
 * listener at construction. refresh takes the list of work items.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public class ImagesViewOne extends ConstraintLayout {

    private ImageView imvOne;

    public ImagesViewOne(Context context) {
        this(context, null);
    }

    public ImagesViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_dynamic_item_images_one, this);

        imvOne = findViewById(R.id.imv_one);
        imvOne.setOnClickListener(v -> {
        });
    }

    public void refresh(List<WorkObj> workObjs) {
    }
}
