package androidx.databinding;

/**
 * Written per app by the data-binding compiler; DataBindingUtil instantiates exactly this class.
 * It hands the app's mapper (and through it the libraries' ones) to the runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registering the app's own generated mapper lets the runtime resolve this app's layouts.
    addMapper(new io.qualedor.DataBinderMapperImpl());
  }
}
