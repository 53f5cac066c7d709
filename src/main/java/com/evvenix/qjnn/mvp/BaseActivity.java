/*
 * Drives the screen lifecycle for subclasses. onCreate builds the presenter, inflates and binds
 * the views, attaches the presenter when the screen implements IView, and then calls the subclass
 * hooks. onDestroy undoes the attach and the view bindings. Subclasses override the hooks rather
 * than onCreate.
 */
package com.evvenix.qjnn.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Root of the app's screens. onCreate runs the hooks in one order: the presenter from
 * initInjector, the layout and its bindings, the presenter attached, onCreateActivity, then (unless
 * that closed the screen) initData, bindView and firstRequest.
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity {

    protected T mPresenter;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initInjector();
        setContentView(getLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        // The presenter is attached only when the screen itself implements IView. Otherwise it
        // stays detached, although onDestroy still calls detachView on it.
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
        onCreateActivity();
        // onCreateActivity may finish the screen. In that case initData, bindView and firstRequest
        // are all skipped.
        if (isFinishing()) {
            return;
        }
        initData();
        bindView();
        firstRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by screens that must know they are being recreated.
        outState.putBoolean("resumed", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a second unbind is not attempted.
            mUnbinder = null;
        }
    }

    protected abstract T initInjector();

    protected abstract int getLayoutRes();

    protected abstract void onCreateActivity();

    protected abstract void initData();

    protected void bindView() {
    }

    protected void firstRequest() {
    }
}
