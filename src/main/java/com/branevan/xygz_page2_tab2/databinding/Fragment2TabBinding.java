/*
 * Abstract binding for the tab-two list fragment, exposing its RecyclerView as a non-null field
 * set once in the constructor.
 */
package com.branevan.xygz_page2_tab2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Fragment2TabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  protected Fragment2TabBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }
}
