/*
 * Binds the views of fragment_3_tab, which holds a RecyclerView list and a title text view. The
 * abstract type keeps both views in final fields, which a subclass constructor fills. Each static
 * inflate or bind overload that takes no component first looks up the default component. It then
 * calls the matching @Deprecated overload, and those call ViewDataBinding with the fragment_3_tab
 * resource id.
 */
package com.branevan.xygz_page2_tab3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.xygz_page2_tab3.R;

public abstract class Fragment3TabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView title;

  /**
   * listView and title are assigned once, after the base class has taken the component, root and
   * local field count.
   */
  protected Fragment3TabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.title = title;
  }

  @NonNull
  public static Fragment3TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Fragment3TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Fragment3TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached, with a null parent and false, because this overload has no
    // ViewGroup to use.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_3_tab, null, false, component);
  }

  public static Fragment3TabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Fragment3TabBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general binding to this type for fragment_3_tab.
    return (Fragment3TabBinding)bind(component, view, R.layout.fragment_3_tab);
  }

  @Deprecated
  @NonNull
  public static Fragment3TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The ViewGroup inflate overloads end here and pass root and attachToRoot through.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_3_tab, root, attachToRoot, component);
  }
}
