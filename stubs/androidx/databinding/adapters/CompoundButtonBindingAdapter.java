/*
 * Stand-in for the data binding adapters library (androidx.databinding:databinding-adapters is
 * not served here): the CompoundButton adapter the bindings call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Checks or unchecks the button unless it is so already (which would call its listeners). */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
