/*
 * Draws up to maxCount round, overlapping images in a row from a list of image paths. setPaths
 * copies the paths and forces a measure. onMeasure works out how many images fit, rebuilds one
 * ImageView and one Rect per slot, and loads the images through refresh; onLayout then places each
 * view in its slot. The views, rects and count fields are shared state that every measure pass
 * rebuilds.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvafen.miao.R;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.GlideCircularTransform;

import java.util.ArrayList;
import java.util.List;

public class CoverImageLayout extends FrameLayout {
    private int itemSize;
    private int itemPadding;
    private int itemStroke;
    private int itemStrokeColor;
    private int maxCount;
    private List<String> paths = new ArrayList<>();
    private List<ImageView> views = new ArrayList<>();
    private List<Rect> rects = new ArrayList<>();
    private int count;

    public CoverImageLayout(Context context) {
        this(context, null);
    }

    public CoverImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The defaults (50px size, 20px overlap, 2px white stroke, 3 per page) apply only when attrs
     * exist. Without attrs every field stays 0, so a maxCount of 0 leaves count at 0 and nothing
     * is drawn.
     */
    private void init(AttributeSet attrs){
        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CoverImageLayout);
            itemSize = ta.getDimensionPixelSize(R.styleable.CoverImageLayout_coverImageItemSize, 50);
            itemPadding = ta.getDimensionPixelOffset(R.styleable.CoverImageLayout_coverImageItemPadding, 20);
            itemStroke = ta.getDimensionPixelOffset(R.styleable.CoverImageLayout_coverImageStroke, 2);
            itemStrokeColor = ta.getColor(R.styleable.CoverImageLayout_coverImageStrokeColor, Color.WHITE);
            maxCount = ta.getInteger(R.styleable.CoverImageLayout_maxCountPerPage, 3);
            ta.recycle();
        }
    }

    public void setPaths(List<String> paths) {
        this.paths.clear();
        if(paths != null){
            this.paths.addAll(paths);
        }
        // Measures with AT_MOST and the last measured size. Before the first measure that width is
        // 0, so onMeasure falls back to as many paths as maxCount allows.
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    public void refresh() {
        if (views.isEmpty() || paths.isEmpty()) return;
        // Relies on the shared state: views.size() equals count, which is at most paths.size(), so
        // view i gets path count-1-i. With three paths, view 0 loads path 2 and view 2 loads path
        // 0.
        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = views.get(i);
            String path = paths.get(views.size() - i - 1);
            GlideApp.with(getContext()).load(path).transform(new GlideCircularTransform(itemStroke, itemStrokeColor)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        height = Math.max(height, itemSize);
        if(paths == null) throw new IllegalArgumentException("you must set paths");
        this.views.clear();
        removeAllViews();
        this.rects.clear();
        // Each further image adds itemSize - itemPadding pixels. With size 50, padding 20 and
        // width 120, (120 - 20) / 30 = 3.33, which truncates to 3 images.
        if (width > 0) {
            count = (int) ((width - itemPadding) * 1f / (itemSize - itemPadding));
        } else {
            count = paths.size();
        }
        count = Math.min(count, this.paths.size());
        count = Math.min(count, maxCount);
        if(count > 0){
            for (int i = 0; i < count; i++) {
                // In that example slot i starts at i * 30, giving rects [0,50], [30,80] and
                // [60,110], each overlapping the one before by itemPadding.
                int left = (i) * (itemSize - itemPadding);
                int right = left + itemSize;
                Rect rect = new Rect();
                rect.set(left, 0, right, itemSize);
                rects.add(rect);
                ImageView imageView = new ImageView(getContext());
                addView(imageView, new LayoutParams(itemSize, itemSize));
                this.views.add(imageView);
            }
            refresh();
        }
        if(!rects.isEmpty()){
            // The width is the right edge of the last slot, 110 in the example, not the width
            // offered.
            setMeasuredDimension(rects.get(rects.size() -1).right, height);
        }else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = views.get(i);
                // View i goes to slot count-1-i, which matches the path it got in refresh, so path
                // j lands in slot j. Views added later draw on top, so the leftmost image overlaps
                // its right neighbour.
                Rect rect = rects.get(count - i - 1);
                imageView.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}
