/*
 * Merges the data-binding mappers of the four page modules, added at construction, so one lookup
 * serves layouts from all of them.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.branevan.xygz_page2.DataBinderMapperImpl());
    addMapper(new com.branevan.xygz_page2_tab1.DataBinderMapperImpl());
    addMapper(new com.branevan.xygz_page2_tab2.DataBinderMapperImpl());
    addMapper(new com.branevan.xygz_page2_tab3.DataBinderMapperImpl());
  }
}
