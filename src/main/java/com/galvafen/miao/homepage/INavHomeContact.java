/*
 * Groups the home navigation presenter and view contracts; the view must also expose its Activity,
 * and the presenter adds nothing to IPresenter.
 */
package com.galvafen.miao.homepage;

import android.app.Activity;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;

public class INavHomeContact {


    interface INavHomePresenter extends IPresenter {


    }

    interface INavHomeView extends IView<INavHomePresenter> {
        Activity getActivity();
    }
}
