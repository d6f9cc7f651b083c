/*
 * Abstract binding for the activity_info_tab1_layout layout, exposing its content text, two
 * images, back view, title and top background image. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and when no component is given they use
 * DataBindingUtil's default one. bind hands the view to the module's mapper, which builds
 * ActivityInfoTab1LayoutBindingImpl only when the root tag reads
 * "layout/activity_info_tab1_layout_0".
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

import com.branevan.xygz_page2_tab1.R;

@SuppressWarnings("unchecked")
public abstract class ActivityInfoTab1LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBg;

  /**
   * The six views arrive already found in the root's tree and stay fixed. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected ActivityInfoTab1LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText, ImageView image, ImageView image1, View pageBack,
      TextView title, ImageView topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.image = image;
    this.image1 = image1;
    this.pageBack = pageBack;
    this.title = title;
    this.topBg = topBg;
  }

  @NonNull
  public static ActivityInfoTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, filling in the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfoTab1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root, so root must not be null in that
    // case.
    return ViewDataBinding.<ActivityInfoTab1LayoutBinding>inflateInternal(inflater, R.layout.activity_info_tab1_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<ActivityInfoTab1LayoutBinding>inflateInternal(inflater, R.layout.activity_info_tab1_layout, null, false, component);
  }

  public static ActivityInfoTab1LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoTab1LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is null when the mapper does not know the layout id, and the cast lets that null
    // through; a mismatched tag throws inside the mapper instead.
    return (ActivityInfoTab1LayoutBinding)bind(component, view, R.layout.activity_info_tab1_layout);
  }
}
