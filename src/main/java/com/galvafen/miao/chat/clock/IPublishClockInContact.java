/*
 * Declares the contract between CreateClockInActivity and its create or update presenters. The
 * view supplies its activity, toggles the publish button and closes itself. The presenter sends
 * the card title and optional image to the server.
 */
package com.galvafen.miao.chat.clock;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public interface IPublishClockInContact {
    interface IClockInView extends IView<IClockInPresenter> {
        FragmentActivity getActivity();

        /**
         * Presenters pass true after a failed request so the user can try again.
         */
        void setRightEnable(boolean enable);

        void onFinish();
    }

    interface IClockInPresenter extends IPresenter {
        void startClockIn(@NonNull Long groupId, String content, WorkObj workObj);

        void updateClockIn(@NonNull Long groupId, String title, Long cardId, WorkObj workObj);

        void publishClockIn(@NonNull Long groupId, String content, List<WorkObj> workObjs,
                            ClockInInfo clockInInfo, OnNextAction<Boolean> sucOnNextAction);

        int getSource();
    }
}
