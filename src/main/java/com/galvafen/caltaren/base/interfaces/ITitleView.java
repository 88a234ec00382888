package com.galvafen.caltaren.base.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

/**
 * 通用标题栏
 */
public interface ITitleView {
    void init(Context context);

    void setCenterTitle(String title);

    void setCenterTitleColor(@ColorInt int color);

    void setCenterTitleColorStateList(@ColorRes int color);

    void setCenterTitleSize(float size);

    void setLeftText(String text);

    void setLeftTextColor(@ColorInt int color);

    void setLeftTextColorStateList(@ColorRes int color);

    void setLeftImg(Drawable img);

    void setRightText(String text);

    void setRightTextColor(@ColorInt int color);

    void setRightTextColorStateList(@ColorRes int color);

    void setRightEnable(boolean enable);

    void setRightImg(Drawable img);

    void setBackgroudColor(@ColorInt int color);

    void setTitleBackgroundColor(int color);

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);

    View getLeftView();

    View getCenterView();

    View getRightView();

    void setLeftBadge(String text);

    void hideLeftBadge();

    void setRightBadge(String text);

    void hideRightBadge();
}
