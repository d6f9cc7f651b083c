/*
 * Abstract binding for the fragment_1_tab layout, exposing its RecyclerView list and title text.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and default
 * to DataBindingUtil's global component. bind goes through the module's mapper, which accepts only
 * a root tagged "layout/fragment_1_tab_0".
 */
package com.branevan.xygz_page2_tab1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.xygz_page2_tab1.R;

@SuppressWarnings("unchecked")
public abstract class Fragment1TabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView title;

  /**
   * Both views are fixed for the life of the binding, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected Fragment1TabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.title = title;
  }

  @NonNull
  public static Fragment1TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the global default component, which can be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment1TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Fragment1TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root requires root to be non-null; otherwise root only supplies layout params
    // or is absent.
    return ViewDataBinding.<Fragment1TabBinding>inflateInternal(inflater, R.layout.fragment_1_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Fragment1TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the view detached, with no parent for its layout params.
    return ViewDataBinding.<Fragment1TabBinding>inflateInternal(inflater, R.layout.fragment_1_tab, null, false, component);
  }

  public static Fragment1TabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Fragment1TabBinding bind(@NonNull View view, @Nullable Object component) {
    // A tag that does not match this layout makes the mapper throw, while an unknown layout gives
    // null through the cast.
    return (Fragment1TabBinding)bind(component, view, R.layout.fragment_1_tab);
  }
}
