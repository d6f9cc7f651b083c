/*
 * Abstract binding for the mine fragment layout that holds its MineLayout and version text as
 * non-null fields, set once in the constructor from views the concrete binding has already found.
 */
package com.branevan.xygz_page2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.branevan.xygz_page2.MineLayout;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final MineLayout mineFragmentLayout;

  @NonNull
  public final TextView versionText;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, MineLayout mineFragmentLayout, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineFragmentLayout = mineFragmentLayout;
    this.versionText = versionText;
  }
}
