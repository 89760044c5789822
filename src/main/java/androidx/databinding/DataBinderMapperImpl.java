package androidx.databinding;

/**
 * Normally generated per app: DataBindingUtil creates this class by name, and it hands on to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cynenia.missilewar.DataBinderMapperImpl());
  }
}
