package com.branevan.xygz_page2_tab2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branevan.xygz_page2_tab2.R;

@SuppressWarnings("unchecked")
public abstract class ActivityInfoTab2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView title;

  protected ActivityInfoTab2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentText, ImageView image, View pageBack, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.image = image;
    this.pageBack = pageBack;
    this.title = title;
  }

  @NonNull
  public static ActivityInfoTab2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInfoTab2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoTab2LayoutBinding>inflateInternal(inflater, R.layout.activity_info_tab2_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInfoTab2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoTab2LayoutBinding>inflateInternal(inflater, R.layout.activity_info_tab2_layout, null, false, component);
  }

  public static ActivityInfoTab2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoTab2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInfoTab2LayoutBinding)bind(component, view, R.layout.activity_info_tab2_layout);
  }
}
