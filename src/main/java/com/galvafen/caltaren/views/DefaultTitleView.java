/*
 * A title bar with left, center and right text views plus a root view that carries the background,
 * implementing ITitleView. The constructor inflates the layout, looks up the four views, and then
 * applies the XML attributes through the same public setters that callers use at runtime. The left
 * and right views can each carry a compound-drawable icon and a text badge. Each badge is rebuilt
 * on every set call, and the previous badge is hidden first.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.provider.TAG;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 默认通用的标题栏
 */
@TAG(parent = ITitleView.class)
public class DefaultTitleView extends ConstraintLayout implements ITitleView {

    private TextView tvLeft;
    private TextView tvCenter;
    private TextView tvRight;
    private View viewRoot;
    /**
     * These stay null until a badge is set, and become null again after the matching hide call.
     */
    private Badge rightBadge, leftBadge;

    public DefaultTitleView(Context context) {
        this(context, null);
    }

    public DefaultTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_toolbar, this);
        tvLeft = findViewById(R.id.tv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);
        viewRoot = findViewById(R.id.view_root);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // No default style is passed, so only the attributes in XML or a theme-level style reach
        // this array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DefaultTitleView);
        // getString returns null for an absent attribute, and TextView shows null text as empty,
        // so unset titles leave the views blank.
        setCenterTitle(typedArray.getString(R.styleable.DefaultTitleView_centerTitle));
        setLeftText(typedArray.getString(R.styleable.DefaultTitleView_leftTitle));
        setRightText(typedArray.getString(R.styleable.DefaultTitleView_rightTitle));
        // getDrawable returns null when the attribute is absent, which clears that
        // compound-drawable slot.
        setLeftImg(typedArray.getDrawable(R.styleable.DefaultTitleView_leftImg));
        setRightImg(typedArray.getDrawable(R.styleable.DefaultTitleView_rightImg));
        // Colors fall back to the app's title, subtitle and white color resources when the
        // attribute is absent.
        setCenterTitleColor(typedArray.getColor(R.styleable.DefaultTitleView_centerTitleColor, RWrapper.getColor(R.color.title)));
        setLeftTextColor(typedArray.getColor(R.styleable.DefaultTitleView_leftTitleColor,RWrapper.getColor(R.color.subtitle)));
        setRightTextColor(typedArray.getColor(R.styleable.DefaultTitleView_rightTitleColor,RWrapper.getColor(R.color.subtitle)));
        // An explicit dimension is applied in pixels; without one the default is 17sp.
        if (typedArray.hasValue(R.styleable.DefaultTitleView_centerTitleSize)) {
            // getDimension has already converted units such as sp or dp into pixels, which is why
            // the PX unit is used here, so the size is not scaled twice.
            tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.DefaultTitleView_centerTitleSize, 0));
        } else {
            setCenterTitleSize(17);
        }
        viewRoot.setBackgroundColor(typedArray.getColor(R.styleable.DefaultTitleView_backgroundColor,RWrapper.getColor(R.color.white)));
        typedArray.recycle();
    }
    /**
     * Intentionally empty: all setup happens in the constructor.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 设置中心标题
     *
     * @param title 展示的标题
     */
    @Override
    public void setCenterTitle(String title) {
        tvCenter.setText(title);
    }

    /**
     * 设置中心标题颜色
     *
     * @param color 展示标题的颜色值
     */
    @Override
    public void setCenterTitleColor(@ColorInt int color) {
        tvCenter.setTextColor(color);
    }
    /**
     * The argument is a color resource id, not a color value. RWrapper resolves it to a
     * ColorStateList, so the text color can follow view states such as disabled.
     */
    @Override
    public void setCenterTitleColorStateList(@ColorRes int color) {
        tvCenter.setTextColor(RWrapper.getColorStateList(color));
    }

    /**
     * 设置中心标题文字大小
     *
     * @param size 字体大小,参数以sp为单位
     */
    @Override
    public void setCenterTitleSize(float size) {
        // TextView.setTextSize(float) interprets the value in sp, so the constructor's default of
        // 17 scales with the user's font setting.
        tvCenter.setTextSize(size);
    }

    /**
     * 设置左边按钮文字
     *
     * @param text 文字
     */
    @Override
    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    /**
     * 设置左边按钮文字颜色
     */
    @Override
    public void setLeftTextColor(@ColorInt int color) {
        tvLeft.setTextColor(color);
    }
    @Override
    public void setLeftTextColorStateList(@ColorRes int color) {
        tvLeft.setTextColor(RWrapper.getColorStateList(color));
    }

    @Override
    public void setLeftImg(Drawable img) {
        // Only the left slot is set. Passing null for the other three clears any top, right or
        // bottom drawable, and the drawable is sized to its own intrinsic dimensions.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
    }

    @Override
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    @Override
    public void setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
    }

    /**
     * This has the same effect as setTitleBackgroundColor: both paint viewRoot.
     */
    @Override
    public void setBackgroudColor(@ColorInt int color) {
        viewRoot.setBackgroundColor(color);
    }
    @Override
    public void setRightTextColorStateList(@ColorRes int color) {
        tvRight.setTextColor(RWrapper.getColorStateList(color));
    }

    @Override
    public void setRightEnable(boolean enable){
        // A disabled TextView does not deliver clicks to the listener set by
        // setOnRightClickListener.
        tvRight.setEnabled(enable);
    }

    @Override
    public void setRightImg(Drawable img) {
        // Only the end-side (right) slot is set, so any left, top or bottom drawable on tvRight is
        // cleared.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
    }

    @Override
    public void setTitleBackgroundColor(int color) {
        viewRoot.setBackgroundColor(color);
    }

    @Override
    public void setOnLeftClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    @Override
    public void setOnRightClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * 获取左边按钮的VIEW
     *
     * @return 左侧按钮View
     */
    @Override
    public View getLeftView() {
        return tvLeft;
    }

    /**
     * 获取中间标题按钮的VIEW
     *
     * @return 中间按钮View
     */
    @Override
    public View getCenterView() {
        return tvCenter;
    }

    /**
     * 获取右上角按钮的VIEW
     *
     * @return 右侧按钮View
     */
    @Override
    public View getRightView() {
        return tvRight;
    }



    /**
     * 设置左侧角标的小红点
     *
     */
    @Override
    public void setLeftBadge(String text) {
        // Hiding the old badge first keeps repeated calls from stacking several badges on tvLeft.
        hideLeftBadge();
        // bindTarget attaches the new QBadgeView to tvLeft and returns it as a Badge for the
        // styling calls below.
        leftBadge = new QBadgeView(getContext()).bindTarget(tvLeft);
        // Apart from the horizontal offset (12 here, 3 on the right), both badges are styled the
        // same way.
        leftBadge.setGravityOffset(12,13,true);
        leftBadge.setBadgeText(text);
        leftBadge.setBadgeBackgroundColor(RWrapper.getColor(R.color.red));
        leftBadge.setBadgeTextColor(RWrapper.getColor(R.color.white));
        leftBadge.setBadgePadding(3, true);
        leftBadge.setBadgeTextSize(10,true);
        leftBadge.setBadgeGravity(Gravity.END|Gravity.BOTTOM);
    }

    @Override
    public void hideLeftBadge() {
        if (leftBadge!=null){
            leftBadge.hide(false);
            // Clearing the field makes a second hide call a no-op, and lets setLeftBadge tell
            // whether there is anything to remove.
            leftBadge=null;
        }
    }

    /**
     * 设置右侧角标的小红点
     *
     */
    @Override
    public void setRightBadge(String text) {
        hideRightBadge();
        rightBadge = new QBadgeView(getContext()).bindTarget(tvRight);
        rightBadge.setGravityOffset(3,13,true);
        rightBadge.setBadgeText(text);
        rightBadge.setBadgeBackgroundColor(RWrapper.getColor(R.color.red));
        rightBadge.setBadgeTextColor(RWrapper.getColor(R.color.white));
        rightBadge.setBadgePadding(3, true);
        rightBadge.setBadgeTextSize(10,true);
        rightBadge.setBadgeGravity(Gravity.END|Gravity.BOTTOM);
    }

    @Override
    public void hideRightBadge() {
        if (rightBadge!=null){
            rightBadge.hide(false);
            rightBadge=null;
        }
    }
}
