/*
 * Abstract binding type for the hint dialog layout; it exposes no views, only the base binding
 * state.
 */
package com.branevan.xygz_page2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonHintBinding extends ViewDataBinding {
  protected DialogCommonHintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
