/*
 * Abstract binding for the activity_classify_list_tab1_layout layout, exposing its image1 image,
 * listView RecyclerView, pageBack view and title text. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and a missing component falls back to
 * DataBindingUtil's default. bind resolves the concrete binding through the module's mapper, which
 * checks the root view's tag first.
 */
package com.branevan.xygz_page2_tab1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.xygz_page2_tab1.R;

@SuppressWarnings("unchecked")
public abstract class ActivityClassifyListTab1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image1;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the four views are set once here
   * and never replaced.
   */
  protected ActivityClassifyListTab1LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image1, RecyclerView listView, View pageBack, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.listView = listView;
    this.pageBack = pageBack;
    this.title = title;
  }

  @NonNull
  public static ActivityClassifyListTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set globally on DataBindingUtil, and it may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClassifyListTab1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClassifyListTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToAttach true the inflated layout is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<ActivityClassifyListTab1LayoutBinding>inflateInternal(inflater, R.layout.activity_classify_list_tab1_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityClassifyListTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left detached and its XML layout params are not
    // resolved against a container.
    return ViewDataBinding.<ActivityClassifyListTab1LayoutBinding>inflateInternal(inflater, R.layout.activity_classify_list_tab1_layout, null, false, component);
  }

  public static ActivityClassifyListTab1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassifyListTab1LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding. A wrong tag makes the mapper
    // throw, and an unrecognised layout gives null, which passes the cast.
    return (ActivityClassifyListTab1LayoutBinding)bind(component, view, R.layout.activity_classify_list_tab1_layout);
  }
}
