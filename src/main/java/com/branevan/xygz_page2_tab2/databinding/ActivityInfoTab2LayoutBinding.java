/*
 * Abstract binding for the tab-two info page. It exposes the content text, image, back view and
 * title as non-null fields, each set once in the constructor from views the concrete binding
 * located. The back view is typed only as View.
 */
package com.branevan.xygz_page2_tab2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
