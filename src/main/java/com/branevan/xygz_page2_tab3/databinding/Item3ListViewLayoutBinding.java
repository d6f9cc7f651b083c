/*
 * Binds a single list item layout that has a ConstraintLayout root holding an image, an
 * introduction text and a title. The code uses ViewBinding, not data binding, so there is no
 * component, no variables and no rebind state. The two inflate methods inflate the layout, attach
 * the root to the parent only when asked, and then call bind. Bind looks up the three child views
 * by id and fails with the name of the first one it cannot find.
 */
package com.branevan.xygz_page2_tab3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branevan.xygz_page2_tab3.R;

public final class Item3ListViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * all three views exist.
   */
  private Item3ListViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView introduceText, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.introduceText = introduceText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item3ListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item3ListViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the root view itself is returned
    // rather than the parent. This lets bind receive the item root, and the root is then added to
    // the parent by hand.
    View root = inflater.inflate(R.layout.item3_list_view_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item3ListViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.introduce_text;
      TextView introduceText = rootView.findViewById(id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new Item3ListViewLayoutBinding((ConstraintLayout) rootView, image, introduceText,
          title);
    }
    // id holds the last id that was tried; for example, if the image is found but introduce_text
    // is not, this names introduce_text in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
