/*
 * Maps this module's three data-binding layouts to their binding classes. getDataBinder turns a
 * layout resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP and switches on
 * it. The root view's tag must then equal that layout's expected tag string, or the method throws.
 * getLayoutId does the reverse, from a tag string to the resource id, through LayoutTagLookup.
 * collectDependencies returns the mappers of the modules whose bindings this module depends on, so
 * the data-binding runtime can consult them for layouts this class does not know.
 */
package com.branevan.xygz_page2_tab3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branevan.xygz_page2_tab3.databinding.ActivityClassifyListTab3LayoutBindingImpl;
import com.branevan.xygz_page2_tab3.databinding.ActivityInfoTab3LayoutBindingImpl;
import com.branevan.xygz_page2_tab3.databinding.Fragment3TabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCLASSIFYLISTTAB3LAYOUT = 1;

  private static final int LAYOUT_ACTIVITYINFOTAB3LAYOUT = 2;

  private static final int LAYOUT_FRAGMENT3TAB = 3;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 3. SparseIntArray.get returns 0
   * for a missing key, which is why no local constant uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branevan.xygz_page2_tab3.R.layout.activity_classify_list_tab3_layout, LAYOUT_ACTIVITYCLASSIFYLISTTAB3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branevan.xygz_page2_tab3.R.layout.activity_info_tab3_layout, LAYOUT_ACTIVITYINFOTAB3LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.branevan.xygz_page2_tab3.R.layout.fragment_3_tab, LAYOUT_FRAGMENT3TAB);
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
    // A layout id from another module gives 0 here, skips the block and reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched against the expected tag strings below, so this
      // throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLASSIFYLISTTAB3LAYOUT: {
          // Only this exact tag is accepted. A view whose layout id matches but whose tag differs
          // gets the IllegalArgumentException instead of a binding.
          if ("layout/activity_classify_list_tab3_layout_0".equals(tag)) {
            return new ActivityClassifyListTab3LayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_list_tab3_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOTAB3LAYOUT: {
          if ("layout/activity_info_tab3_layout_0".equals(tag)) {
            return new ActivityInfoTab3LayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_tab3_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT3TAB: {
          if ("layout/fragment_3_tab_0".equals(tag)) {
            return new Fragment3TabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_3_tab is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, so 0 means "not one of this module's layouts".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // After checking the first view's tag, this overload returns null for every layout id. No
    // layout of this module is bound from several root views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; an empty or null array has already returned null above.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      layoutIdsByTag.put("layout/activity_classify_list_tab3_layout_0", com.branevan.xygz_page2_tab3.R.layout.activity_classify_list_tab3_layout);
      layoutIdsByTag.put("layout/activity_info_tab3_layout_0", com.branevan.xygz_page2_tab3.R.layout.activity_info_tab3_layout);
      layoutIdsByTag.put("layout/fragment_3_tab_0", com.branevan.xygz_page2_tab3.R.layout.fragment_3_tab);
    }
  }

  private static class BrNameLookup {
    /**
     * Only id 0 ("_all") is registered. convertBrIdToString gets null from the SparseArray for any
     * other id.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
