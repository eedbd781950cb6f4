/*
 * Binds the landing layout, which has no variables, and exposes only the login button. The id map
 * places bt_show_login in slot 1 of a two-slot mapBindings call, and the constructor takes that
 * entry. With no includes and no observables, there is nothing to invalidate or rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_landing: no variables; the login button.
 */
public class FragmentLandingBinding extends LayoutBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bt_show_login, 1);
    }

    public final View loginButton;

    public FragmentLandingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.loginButton = (View) mapBindings(bindingComponent, root, 2, null, sViewsWithIds)[1];
        setRootTag(root);
    }

    public static FragmentLandingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_landing, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every id is refused, because this layout declares no variables.
        return false;
    }
}
