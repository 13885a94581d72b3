package androidx.databinding;

/**
 * DataBindingUtil's static initialiser does "new androidx.databinding.DataBinderMapperImpl()"
 * (a plain class reference, compiled against a stub; the runtime AAR does not ship this class).
 * The app must provide it; normally the annotation processor writes exactly this.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mirivik.aigame.DataBinderMapperImpl());
    }
}
