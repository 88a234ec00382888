/*
 * Base presenter for dynamic lists: it holds the view it drives and leaves loading, the item
 * controller, the source, the header and the local list to subclasses.
 */
package com.galvafen.miao.dynamic.list;

import android.view.View;

import com.galvafen.caltaren.base.interfaces.IPresenter;

public abstract class BaseDynamicPresenter implements IPresenter {
    protected IDynamicView dynamicView;


    public BaseDynamicPresenter(IDynamicView dynamicView) {
        this.dynamicView = dynamicView;
    }

    public abstract void loadDynamicList(boolean locMode, boolean load);

    public abstract IDynamicItemController dynamicItemController();

    public abstract int getSource();

    public abstract View getHeaderView();

    public abstract void loadLocalList();

    protected void onLoadFinish(boolean locMode, boolean loadFirstPage) {
        // Scrolls to the top only when locMode and loadFirstPage are both true; any other
        // combination keeps the scroll position.
        if (locMode && loadFirstPage) {
            dynamicView.scrollTop();
        }
    }

    @Override
    public void start() {

    }
}
