package com.galvafen.caltaren.base.interfaces;

/**
 * MVP中的Presenter
 */
public interface IPresenter {
    void start();
}
