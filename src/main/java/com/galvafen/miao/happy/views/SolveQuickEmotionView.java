/*
 * Inflates five emotion buttons and, on each click, sends that button's view tag as a String to
 * the registered IController. Clicks before setController are ignored.
 */
package com.galvafen.miao.happy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

public class SolveQuickEmotionView extends LinearLayout {

    private IController controller;

    public SolveQuickEmotionView(Context context) {
        this(context, null);
    }

    public SolveQuickEmotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.solve_view_quick_emotion, this);
        addListener();
    }

    private void addListener() {
        registerClick(R.id.iv_emotion_1);
        registerClick(R.id.iv_emotion_2);
        registerClick(R.id.iv_emotion_3);
        registerClick(R.id.iv_emotion_4);
        registerClick(R.id.iv_emotion_5);
    }

    private void registerClick(@IdRes int id) {
        // The tag is cast to String. A missing tag passes null, and a non-String tag throws
        // ClassCastException.
        find(id).setOnClickListener(v -> {
            if (controller != null) {
                String content = (String) v.getTag();
                controller.clickExpression(content);
            }
        });
    }

    /**
     * 设置控制器
     */
    public void setController(IController controller) {
        // May be replaced or set to null at any time; each click reads the current value.
        this.controller = controller;
    }

    /**
     * 找到控件
     */
    private <T extends View> T find(@IdRes int id) {
        // The cast is unchecked, so a mismatched T fails at the caller's assignment rather than
        // here.
        return (T) findViewById(id);
    }

    /**
     * 动作监听
     */
    public interface IController {

        /**
         * 当点击表情时
         */
        void clickExpression(String content);

    }

}
