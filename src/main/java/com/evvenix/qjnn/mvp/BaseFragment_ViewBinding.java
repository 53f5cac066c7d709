/*
 * Empty ButterKnife Unbinder for BaseFragment: the constructor binds nothing and unbind has
 * nothing to release.
 */
package com.evvenix.qjnn.mvp;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binding root of the fragments' committed ButterKnife bindings; BaseFragment binds no view of
 * its own.
 */
public class BaseFragment_ViewBinding implements Unbinder {

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  public void unbind() {
  }
}
