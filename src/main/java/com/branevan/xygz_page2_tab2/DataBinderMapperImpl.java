/*
 * Resolves this module's two binding layouts, the info page and the list fragment. It first maps
 * the layout resource id to a local index, then requires the root's tag to equal that layout's
 * marker string before building the binding. getLayoutId maps a marker tag back to a resource id,
 * and collectDependencies names the library mappers whose layouts must also resolve.
 * convertBrIdToString knows only id 0.
 */
package com.branevan.xygz_page2_tab2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branevan.xygz_page2_tab2.databinding.ActivityInfoTab2LayoutBindingImpl;
import com.branevan.xygz_page2_tab2.databinding.Fragment2TabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYINFOTAB2LAYOUT = 1;

  private static final int LAYOUT_FRAGMENT2TAB = 2;

  /**
   * Local indices start at 1 because SparseIntArray.get answers 0 for a missing key, and 0 is read
   * as a layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branevan.xygz_page2_tab2.R.layout.activity_info_tab2_layout, LAYOUT_ACTIVITYINFOTAB2LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branevan.xygz_page2_tab2.R.layout.fragment_2_tab, LAYOUT_FRAGMENT2TAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.branevan.relaxbaseui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpBrName;
    tmpBrName = BrNameLookup.brNames.get(localId);
    return tmpBrName;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_2_tab gives 2, and its root must carry the tag
    // layout/fragment_2_tab_0; otherwise an IllegalArgumentException names the tag it received.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout this mapper owns whose root has no tag is a hard error, not a null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINFOTAB2LAYOUT: {
          if ("layout/activity_info_tab2_layout_0".equals(tag)) {
            return new ActivityInfoTab2LayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_tab2_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT2TAB: {
          if ("layout/fragment_2_tab_0".equals(tag)) {
            return new Fragment2TabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_2_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty input gives null. For a known layout only the first view's tag must exist, and
    // the method still returns null unless that check throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(2);

    static {
      layoutIdsByTag.put("layout/activity_info_tab2_layout_0", com.branevan.xygz_page2_tab2.R.layout.activity_info_tab2_layout);
      layoutIdsByTag.put("layout/fragment_2_tab_0", com.branevan.xygz_page2_tab2.R.layout.fragment_2_tab);
    }
  }

  private static class BrNameLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      // Id 0 is the only name known; any other id yields null from SparseArray.get.
      brNames.put(0, "_all");
    }
  }
}
