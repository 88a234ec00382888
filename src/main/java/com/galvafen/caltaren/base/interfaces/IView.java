package com.galvafen.caltaren.base.interfaces;

/**
 * MVP中的View，持有对应的Presenter
 */
public interface IView<T extends IPresenter> {
    void setPresenter(T presenter);
}
