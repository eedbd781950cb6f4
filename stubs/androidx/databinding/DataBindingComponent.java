/*
 * Stand-in for the data binding library (androidx.databinding:databinding-runtime is not served
 * here). The data binding compiler would generate this interface for the app: the holder of the
 * app's binding-adapter instances. The app's adapters are static, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
