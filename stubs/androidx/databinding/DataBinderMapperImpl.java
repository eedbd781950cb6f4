/*
 * Stand-in for what the data binding compiler generates into androidx.databinding: the mapper
 * that DataBindingUtil asks, holding the app's mapper.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
