/*
 * Binds the views of the layout activity_classify_list_tab3_layout, a list screen with an image, a
 * back view, a title and a RecyclerView. The abstract type holds the four views, and a subclass
 * constructor passes them in after the base class has been set up. The static entry points either
 * inflate the layout or bind an already inflated view. Each overload that takes no component first
 * looks up the default component and then calls a @Deprecated overload that takes one. The inflate
 * paths all end in ViewDataBinding.inflateInternal with this layout's resource id.
 */
package com.branevan.xygz_page2_tab3.databinding;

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

import com.branevan.xygz_page2_tab3.R;

public abstract class ActivityClassifyListTab3LayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image1;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to the base class; the four views are stored once in final
   * fields and are never replaced afterwards.
   */
  protected ActivityClassifyListTab3LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image1, RecyclerView listView, View pageBack,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.listView = listView;
    this.pageBack = pageBack;
    this.title = title;
  }

  @NonNull
  public static ActivityClassifyListTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the only added step is resolving the
    // default component before the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClassifyListTab3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path at 56, which inflates with no parent (null, false), so the returned root is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClassifyListTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_classify_list_tab3_layout, null, false, component);
  }

  public static ActivityClassifyListTab3LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassifyListTab3LayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type, so the result is cast to this layout's type.
    return (ActivityClassifyListTab3LayoutBinding)bind(component, view, R.layout.activity_classify_list_tab3_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityClassifyListTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the common end of the ViewGroup inflate paths; it uses this layout's resource id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_classify_list_tab3_layout, root, attachToRoot, component);
  }
}
