/*
 * A pill-shaped button whose width animates between an open size and a closed size while its
 * single bold label is shown or cleared. Callers set both sizes with setButtonWidth and
 * setButtonHeight before startClose or startOpen, since the animations read them. height serves as
 * both the closed width and the fixed height in every frame. isClose tracks the state: while it is
 * true, setTextViewText only stores the text, and startOpen later displays what was stored.
 */
package com.galvafen.miao.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class RadioButtonView extends RelativeLayout {

    //关闭时宽度
    private int height;
    //打开时宽度
    private int width;
    //标题内容
    private String textMsg;
    //按钮标题
    private TextView tvMsg;

    //背景drawable
    private GradientDrawable backDrawable;

    //按钮是否关闭
    private boolean isClose = false;

    public RadioButtonView(Context context) {
        super(context);
        init(context);
    }


    public RadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        backDrawable = new GradientDrawable();
        backDrawable.setCornerRadius(120f);
        setBackground(RWrapper.getDrawable(R.drawable.sel_white_transparent_round24));
        tvMsg = new TextView(context);
        TextPaint paint = tvMsg.getPaint();
        paint.setFakeBoldText(true);
        tvMsg.setMaxLines(1);
        tvMsg.setTextColor(Color.parseColor("#CA5B00"));
        addView(tvMsg);
    }

    //设置按钮为关闭状态
    public void initClose(Drawable drawable) {
        isClose = true;
        // isClose is already true here, so the empty string is only stored and the label keeps its
        // current text; call setTextViewText afterwards if startOpen should show a title.
        setTextViewText("");
        setTextViewDrawables(drawable);
    }

    //设置按钮右侧标题
    public void setTextViewText(String text) {
        this.textMsg = text;
        // While closed only textMsg changes; startOpen puts it on the label.
        if (!isClose()) {
            tvMsg.setText(textMsg);
        }
    }


    //设置按钮右侧标题图标
    public void setTextViewDrawables(Drawable drawable) {
        tvMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    //设置按钮高度
    public void setButtonHeight(int height) {
        this.height = height;
    }

    //设置按钮宽度 打开时候的宽度
    public void setButtonWidth(int width) {
        this.width = width;
    }

    //关闭按钮
    public void startClose(OnNextAction<Boolean> result) {
        isClose = true;
        tvMsg.setText("");
        // Width shrinks from the open width to height, so the closed button is a square of side
        // height, e.g. from 300 to 90 pixels over 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(width, height);
        valueAnimator.addUpdateListener((animation) -> {
            int wupdate = (Integer) animation.getAnimatedValue();
            // Each frame rewrites the existing layout params, so the view must already sit in a
            // parent that has given it params.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = wupdate;
            lp.height = height;
            setLayoutParams(lp);
        });
        // height / 2 is integer division before widening to float, so a height of 45 gives a
        // radius of 22.0, not 22.5.
        ObjectAnimator animator = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", 120f, height / 2);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(valueAnimator, animator);
        set.start();
        // The callback gets true as soon as the animation starts, not when it ends.
        ActionUtils.next(result, true);
    }

    //打开动画
    public void startOpen(OnNextAction<Boolean> result) {
        isClose = false;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(height, width);
        valueAnimator.addUpdateListener((animation) -> {
            int wupdate = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = wupdate;
            lp.height = height;
            setLayoutParams(lp);
        });
        ObjectAnimator animator = ObjectAnimator.ofFloat(backDrawable, "cornerRadius", 120f, height / 2);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(valueAnimator, animator);
        set.start();
        // Removes any icon placed by initClose before the stored title is shown.
        setTextViewDrawables(null);
        tvMsg.setText(textMsg);
        ActionUtils.next(result, true);
    }

    //判断按钮是否关闭
    public boolean isClose() {
        return isClose;
    }


}
