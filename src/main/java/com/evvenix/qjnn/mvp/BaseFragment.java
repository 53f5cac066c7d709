/*
 * Base fragment that runs the screen lifecycle around a presenter and a ButterKnife binding. The
 * presenter is created and attached in onCreate, before any view exists. It is detached only in
 * onDestroy, while the binding is made and released with each view. A subclass supplies the
 * presenter and layout id and may override the four empty hooks.
 */
package com.evvenix.qjnn.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evvenix.qjnn.mvp.impl.IPresenter;
import com.evvenix.qjnn.mvp.impl.IView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Root of the app's fragments. The presenter comes from initInjector when the fragment is
 * created; the layout is inflated and bound, then initData, bindView, bindEvent and firstRequest
 * run in that order.
 */
public abstract class BaseFragment<T extends IPresenter> extends Fragment {

    /**
     * Null when initInjector returns null; onCreate and onDestroy both check for that before
     * calling it.
     */
    protected T mPresenter;

    /**
     * Set for each view in onCreateView, then released and nulled in onDestroyView, so a fragment
     * whose view is rebuilt gets a new binding each time.
     */
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initInjector();
        // A fragment that does not implement IView still keeps its presenter but never attaches
        // it.
        if (mPresenter != null && this instanceof IView) {
            mPresenter.attachView((IView) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(createLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after binding, so a subclass can use its bound fields in all four.
        initData();
        bindView();
        bindEvent();
        firstRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching happens once per fragment instance, after its view is already gone, not each
        // time the view is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T initInjector();

    public abstract int createLayoutId();

    protected void initData() {
    }

    protected void bindView() {
    }

    protected void bindEvent() {
    }

    protected void firstRequest() {
    }
}
