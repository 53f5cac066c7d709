/*
 * Two toast callbacks every screen view offers: one takes an int id and one takes ready text.
 */
package com.evvenix.qjnn.mvp.impl;

/**
 * The view side of a screen's contract: every contract View extends it, and the base screens
 * (MBaseActivity, MBaseFragment) give the toasts.
 */
public interface IView {

    void toast(int msgId);

    void toast(String msg);
}
