/*
 * Contract between the hold-to-talk voice recorder's presenter and its view. The presenter
 * receives raw touch events and callbacks for start, result, cancel and delete, and it tracks an
 * integer state, the permission flag and the elapsed time. The view redraws for a given state and
 * shows the timer, mic level and remaining seconds.
 */
package com.galvafen.miao.chat.view;

import android.view.MotionEvent;
import android.view.View;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;

public interface IChatVoiceContact {

    interface Presenter extends IPresenter {

        /**
         * 设置录音任务
         *
         * @param startAction  开始录音任务
         * @param resultAction 录音完成任务
         */
        void setRecordAction(OnNextAction startAction, OnNextAction3<Long, String, Integer> resultAction, OnNextAction<Boolean> cancelAction, OnNextAction<Boolean> deleteAction);

        /**
         * 处理onTouch事件
         *
         * @param view  语音按钮view
         * @param event 触摸事件
         */
        boolean setRecordOnTouchListener(View view, MotionEvent event);

        /**
         * 取消事件
         */
        void cancelRecord();

        void destroy();

        void setCurrentState(int state);

        int getCurrentState();

        /**
         * 设置录音权限是否允许
         *
         * @param has 是否有录音权限
         */
        void setHasRecordPermission(boolean has);

        /**
         * Turns an audio level into a string. The view instead takes a drawable resource id
         * through setMicImage.
         */
        String getMicImageLevel(int audioLevel);

        long getTime();
    }

    interface IChatVoiceView extends IView<Presenter> {

        /**
         * Receives the same kind of integer state that the presenter stores with setCurrentState.
         */
        void changeState(int state);

        void setDeleteViewAnim(boolean show);

        void setVoiceViewAnim(boolean show);

        void resetView();

        void showTime(long time);

        void setMicImage(int resource);

        void showRemainedTime(boolean show, int second);
    }
}
