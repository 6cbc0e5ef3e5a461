package androidx.databinding;

/**
 * Written by hand as the data-binding compiler generates it: DataBindingUtil loads this class by
 * name, and it hands every layout lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new es.quavivik.movilidadEOL.DataBinderMapperImpl());
  }
}
