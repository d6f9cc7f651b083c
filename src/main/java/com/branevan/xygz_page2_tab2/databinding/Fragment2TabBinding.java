package com.branevan.xygz_page2_tab2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.xygz_page2_tab2.R;

@SuppressWarnings("unchecked")
public abstract class Fragment2TabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  protected Fragment2TabBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public static Fragment2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Fragment2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Fragment2TabBinding>inflateInternal(inflater, R.layout.fragment_2_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static Fragment2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Fragment2TabBinding>inflateInternal(inflater, R.layout.fragment_2_tab, null, false, component);
  }

  public static Fragment2TabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Fragment2TabBinding bind(@NonNull View view, @Nullable Object component) {
    return (Fragment2TabBinding)bind(component, view, R.layout.fragment_2_tab);
  }
}
