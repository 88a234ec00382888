/*
 * CoordinatorLayout behavior that fades a title bar in as vertical nested scrolling accumulates.
 * Each scroll adds the consumed distance to a static offset and compares it with an end distance
 * from screen width and bar height. It then sets the bar's alpha, the title colour's alpha and
 * three views' icons, and posts an EventCircleTitle: status 1 at or above the start, 0 otherwise.
 * Because offset is static, all instances share one running total.
 */
package com.galvafen.miao.circle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.circle.EventCircleTitle;

import org.greenrobot.eventbus.EventBus;

public class CircleListTitleAlphaBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Running sum of consumed vertical scroll; nothing in this class resets it.
     */
    public static int offset = 0;
    public static int endOffset ;
    private static final String TAG = "TitleAlphaBehavior";
    private Context context;

    //alpha通道数字可以直接写成0
    private int red;
    private int green;
    private int blue;

    public CircleListTitleAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Fixed RGB of the title text; only its alpha channel changes with scrolling.
        red = 0x24;
        green = 0x22;
        blue = 0x2e;
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts only vertical nested scrolls, so onNestedScroll sees no horizontal ones.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // child must contain all four ids; a missing one yields null and the icon calls below
        // throw.
        TextView title = child.findViewById(R.id.tv_title);
        TextView tvBack = child.findViewById(R.id.tv_left);
        TextView tvRight = child.findViewById(R.id.tv_right);
        TextView tvNewMsgTv = child.findViewById(R.id.tv_new_msg_tv);
        int startOffset = 0;
        // Integer division runs first: a 1000 px wide screen gives 1000/3 = 333, times 2 = 666,
        // minus a 150 px bar gives endOffset 516.
        endOffset = (DensityUtil.getScreenWidth(context)/3*2) -child.getHeight() ;//计算出截止滑动的距离
        // dyConsumed is negative when scrolling back, so offset can drop to 0 or below.
        offset += dyConsumed;
        if (offset <= startOffset) {//滑动距离小于=0时，透明度设置为0
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status =1;
            EventBus.getDefault().post(eventCircleTitle);
            child.setAlpha(0);
            title.setTextColor(Color.argb(0, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_white_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.icon_circle_plus_one),null);
            tvNewMsgTv.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.circle_msg_icon),null);
        } else if (offset > startOffset && offset < endOffset) {//滑动距离在0-endOffset之间，透明度随着offset的增加而增加
            // With endOffset 516 and offset 258, precent is 0.5 and alpha is round(127.5) = 128;
            // alpha is computed before the clamp below.
            float precent = (float) (offset - startOffset)/endOffset;
            int alpha = Math.round(precent * 255);
            if (precent >= 1) {
                precent = 1;
            }
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status =0;
            EventBus.getDefault().post(eventCircleTitle);
            child.setAlpha(precent);
            title.setTextColor(Color.argb(alpha, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_white_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.icon_circle_plus_one),null);
            tvNewMsgTv.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.circle_msg_icon),null);

        } else if (offset >= endOffset) {//滑动距离大于=endOffset，透明度直接设置为1
            EventCircleTitle eventCircleTitle = new EventCircleTitle();
            eventCircleTitle.status =0;
            EventBus.getDefault().post(eventCircleTitle);
            child.setAlpha(1);
            title.setTextColor(Color.argb(255, red, green, blue));
            tvBack.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_back),null,null,null);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null, RWrapper.getDrawable(R.drawable.icon_clock_in),null);
            tvNewMsgTv.setCompoundDrawablesWithIntrinsicBounds(null,null,RWrapper.getDrawable(R.drawable.circle_msg_icon_black),null);
        }
    }

}
