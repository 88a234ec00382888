/*
 * Interprets taps on a tab at a given index and forwards them to an ITabOperate. A single tap
 * counts only if the tab was current at tap-up. Single and double taps share one timestamp and are
 * dropped when they come within 200 ms of the previous one. onDown returns the operate's interrupt
 * result when one is set.
 */
package com.galvafen.miao.homepage;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Taps no more than 200 ms after the last one are dropped; a single tap at 1000 ms then a
     * double tap at 1150 ms gives 150, so doubleClick is skipped.
     */
    private final static long CLICK_BACK_INTERVAL = 200;
    private long lastTimestamp;

    private ITabOperate operate;
    private int index;
    private boolean isCurrentIndex = false;

    public GestureListener(int index, ITabOperate operate) {
        this.index = index;
        this.operate = operate;
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return operate == null ? super.onDown(e) : operate.interrupt();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(operate!=null){
            // isCurrentIndex is only updated here and never reset, so with a null operate it keeps
            // its previous value.
            isCurrentIndex = operate.isCurrentIndex(index);
        }
      return super.onSingleTapUp(e);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
            // 假如是单击事件，且底下 tab 与 传入的 index 对应，则重新判读是否触发单击
            // 由于GestureDetector实际中触发的分发是 onSingleTapUp -> onSingleTapConfirmed，若单击事件，则存在时间差，故记录单击的情况
        if (isCurrentIndex) {
            long timestamp = System.currentTimeMillis();
            if (timestamp - lastTimestamp > CLICK_BACK_INTERVAL) {
                lastTimestamp = timestamp;
                if (operate != null) operate.singleClick();
                return super.onSingleTapConfirmed(e);
            } else {
                // A dropped tap still moves lastTimestamp forward, so rapid repeated taps keep
                // being dropped until a gap longer than 200 ms.
                lastTimestamp = timestamp;
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Uses the same lastTimestamp as onSingleTapConfirmed, so a double tap soon after a
        // counted single tap is also dropped.
        long timestamp = System.currentTimeMillis();
        if (timestamp - lastTimestamp > CLICK_BACK_INTERVAL) {
            lastTimestamp = timestamp;
            if (operate != null) operate.doubleClick();
            return super.onDoubleTap(e);
        } else {
            lastTimestamp = timestamp;
            return super.onDoubleTap(e);
        }
    }

    public interface ITabOperate {
        void singleClick();

        void doubleClick();

        /**
         * 按下时调用，返回值作为 onDown 的结果
         */
        boolean interrupt();

        boolean isCurrentIndex(int index);
    }
}
