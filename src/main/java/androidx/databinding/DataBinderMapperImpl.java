/*
 * Registers the app package's layout mapper so merged lookups by layout id reach its bindings.
 */
package androidx.databinding;

/**
 * Made by data binding's compiler in a Gradle build: DataBindingUtil finds the app's mapper here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorbemex.btdownload.DataBinderMapperImpl());
    }
}
