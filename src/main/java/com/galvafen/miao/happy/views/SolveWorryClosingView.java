/*
 * A closing-time banner: it shows a remaining-time count, formatted by WorryUtils.secToTime, and
 * an end-time line, and it plays an animated PNG background from the app's assets. The drawable is
 * built on the first startApng call and kept in a field. Later startApng calls reuse that
 * drawable. resetApng does nothing until startApng has run at least once.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.galvafen.miao.R;
import com.galvafen.miao.happy.worry.WorryUtils;
import com.galvafen.miao.view.CustomTextView;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class SolveWorryClosingView extends LinearLayout {
    private CustomTextView tvTime;
    private TextView tvEndTime;
    private ImageView ivImage;

    public SolveWorryClosingView(Context context) {
        this(context, null);
    }

    public SolveWorryClosingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_solve_closing_time, this);
        initViews(context);
    }

    private void initViews(Context context) {
        tvTime = findViewById(R.id.tv_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        ivImage = findViewById(R.id.iv_image);
    }

    /**
     * time is passed as-is to WorryUtils.secToTime for the count text; endTime is put into the
     * solve_worry_closing_time_text format string.
     */
    public void showData(long time, String endTime) {
        String hms = WorryUtils.secToTime(time);
        tvTime.setText(hms);
        tvEndTime.setText(RWrapper.getString(R.string.solve_worry_closing_time_text, endTime));
    }

    public void startApng() {
        loadApngUtil(getContext(), "bg_solve_closing_time.png", ivImage);
    }

    /**
     * Built lazily by loadApngUtil and reused after that, so resetApng rewinds the same drawable
     * that is on screen.
     */
    private APNGDrawable apngDrawable;

    private void loadApngUtil(Context context, String imgAssetsName, ImageView showView) {
        AssetStreamLoader assetLoader = new AssetStreamLoader(context, imgAssetsName);
        // The drawable is built only on the first call; later calls just attach the existing one
        // to showView again.
        if (apngDrawable == null) {
            apngDrawable = new APNGDrawable(assetLoader);
        }
        showView.setImageDrawable(apngDrawable);
        // With Integer.MAX_VALUE as the limit, the animation keeps looping for as long as the view
        // is shown.
        apngDrawable.setLoopLimit(Integer.MAX_VALUE);
        apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable drawable) {
                super.onAnimationStart(drawable);
            }
        });
    }

    public void resetApng() {
        if (apngDrawable != null) {
            apngDrawable.reset();
        }
    }
}
