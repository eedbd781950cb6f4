/*
 * Stand-in for the data binding library's R (androidx.databinding:databinding-runtime is not
 * served here): the tag ids it keeps on views (a layout root's binding, a view's text watcher),
 * declared by the app's resources (values/ids.xml).
 */
package androidx.databinding.library;

public final class R {

    public static final class id {
        public static final int dataBinding = com.cydevex.obobApp.R.id.dataBinding;
        public static final int textWatcher = com.cydevex.obobApp.R.id.textWatcher;
    }
}
