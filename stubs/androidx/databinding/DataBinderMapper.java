/*
 * Stand-in for the data binding library (androidx.databinding:databinding-runtime is not served
 * here): makes the binding of an inflated layout.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the library's abstract getLayoutId and convertBrIdToString here.
 */
public abstract class DataBinderMapper {

    /** The binding of the layout whose root is view, or null for a layout this mapper does not know. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout whose root is a merge of several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The mappers of the libraries this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
