/*
 * Binds the views of activity_info_tab3_layout, a detail screen made of a top background image, a
 * back view, a title, two images and four text views. The views live in final fields, which a
 * subclass constructor fills after the base class is set up. Each static inflate or bind overload
 * that takes no component looks up the default component first. It then hands off to a @Deprecated
 * overload, and the inflate ones end in ViewDataBinding.inflateInternal with this layout's
 * resource id. ActivityInfoTab3LayoutBindingImpl is the subclass shown, and it supplies the nine
 * views in the constructor's parameter order.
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

import com.branevan.xygz_page2_tab3.R;

public abstract class ActivityInfoTab3LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topBg;

  /**
   * Parameter order matters: the subclass passes its views by position, so reordering these
   * parameters without changing the caller would put views into the wrong fields.
   */
  protected ActivityInfoTab3LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contentText, ImageView image, ImageView image1,
      TextView introduceText, View pageBack, TextView text1, TextView text2, TextView title,
      ImageView topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.image = image;
    this.image1 = image1;
    this.introduceText = introduceText;
    this.pageBack = pageBack;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
    this.topBg = topBg;
  }

  @NonNull
  public static ActivityInfoTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfoTab3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so callers must add the returned root to
    // a hierarchy themselves.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_tab3_layout, null, false, component);
  }

  public static ActivityInfoTab3LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoTab3LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's general result to this type for the activity_info_tab3_layout id.
    return (ActivityInfoTab3LayoutBinding)bind(component, view, R.layout.activity_info_tab3_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads that take a ViewGroup all arrive here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_tab3_layout, root, attachToRoot, component);
  }
}
