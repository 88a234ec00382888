/*
 * Fades a title bar in as the content under it scrolls, as a CoordinatorLayout behavior. It adds
 * each consumed vertical scroll to offset and maps the total onto 0 to endOffset. The bar is
 * transparent at or above the start, partly opaque in between, and opaque with dark back and menu
 * icons past the end. Each scroll callback also posts an EventCircleTitle, status 1 at the start
 * and 0 elsewhere, even when the state has not changed.
 */
package com.galvafen.miao.circle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.circle.EventCircleTitle;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据滑动的距离改变头部栏的背景色透明度和文字颜色
 */

public class TitleAlphaBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String TAG = "TitleAlphaBehavior";

    // RGB数值 默认颜(黑色)
    private int red;
    /**
     * Together with red and blue, fixed in the constructor; only the alpha of the title color
     * varies.
     */
    private int green;
    private int blue;

    // 滑动距离
    private int offset = 0;

    private int endOffset = 0;
    private Context context;

    public TitleAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        red = 36;
        green = 34;
        blue = 46;
    }

    /**
     * Accepting only scrolls with a vertical axis means onNestedScroll runs only for those.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {

        // 判断滑动方向是否含有竖直方向(child为即将加入的HeaderView也就是我们的Toolbar)
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

        // child must contain these ids; otherwise findViewById returns null and the calls below
        // throw.
        TextView title = child.findViewById(R.id.tv_title);
        TextView tvBack = child.findViewById(R.id.tv_left);
        TextView tvRight = child.findViewById(R.id.tv_right);

        // Integer division runs first: a screen width of 1080 gives 1080/3*2 = 720, and a bar
        // height of 160 leaves 560. If the bar is taller than that, endOffset is zero or less and
        // any positive offset goes straight to the opaque branch.
        endOffset = DensityUtil.getScreenWidth(context)/3*2 - child.getHeight();
        // 累计滑动距离
        offset = offset + dyConsumed;
        // 滑动在起始位置的时候
        if (offset <= 0) {
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status = 1;
            EventBus.getDefault().post(eventCircleTitle);
            child.setAlpha(0f);
            title.setTextColor(Color.argb((int) 0f * 255, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_white_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.icon_more_menu_white),null);
        } else if (offset > 0 && offset < endOffset) { // 滑动过程中渐变
            // Example: an offset of 280 out of 560 gives 0.5 and alpha round(127.5) = 128.
            float precent = (float) (offset) / (float) endOffset;
            int alpha = Math.round(precent * 255);
            if (precent >= 1) {
                precent=1;
            }
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status = 0;
            EventBus.getDefault().post(eventCircleTitle);
            // 随着滑动距离改变透明度
            child.setAlpha(precent);
            title.setTextColor(Color.argb(alpha, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_white_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.icon_more_menu_white),null);
        } else if (offset >= endOffset) { // 滑动到顶部
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status = 0;
            EventBus.getDefault().post(eventCircleTitle);
            child.setAlpha(1f);
            // (int) 1f is cast before multiplying, giving 255.
            title.setTextColor(Color.argb((int) 1f * 255, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.icon_more_menu_black),null);
        }
    }
}
