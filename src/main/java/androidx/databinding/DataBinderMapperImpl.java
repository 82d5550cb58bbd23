package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it hands every layout to the app module's mapper,
 * com.tordavan.epsmobile.DataBinderMapperImpl, found by name on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tordavan.epsmobile");
    }
}
