/*
 * Pairs a complaint screen with a presenter. The view supplies the Activity used for network calls
 * and is told when a complaint succeeds; the presenter sends the complaint for a chosen option.
 */
package com.galvafen.miao.happy.complain;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.common.DictionaryInfo;

public interface IComplainContact {

    interface IComplainView extends IView<IComplainPresenter> {

        Activity getActivity();

        void complainSuccess();
    }

    interface IComplainPresenter extends IPresenter {

        int getSource();

        void startComplain(@NonNull DictionaryInfo info, String content);
    }

}
