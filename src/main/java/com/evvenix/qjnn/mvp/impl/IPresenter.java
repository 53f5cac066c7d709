/*
 * Presenter lifecycle: attachView hands over the screen, and detachView ends the presenter's work
 * for it.
 */
package com.evvenix.qjnn.mvp.impl;

/**
 * The presenter side of a screen's contract. The base screens attach their view after the layout
 * is bound and detach it when they are destroyed.
 */
public interface IPresenter {

    void attachView(IView view);

    void detachView();
}
