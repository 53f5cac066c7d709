/*
 * Empty ButterKnife Unbinder for BaseActivity: the constructor binds nothing and unbind has
 * nothing to release, so both calls leave every view untouched.
 */
package com.evvenix.qjnn.mvp;

import android.view.View;

import butterknife.Unbinder;

/**
 * Binding root of the activities' committed ButterKnife bindings; BaseActivity binds no view of
 * its own.
 */
public class BaseActivity_ViewBinding implements Unbinder {

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
  }

  @Override
  public void unbind() {
  }
}
