/*
 * Binds the photo-taken screen: the included list shows the ViewStateHolder's projectsLoader, and
 * the save button reports clicks back to the holder. The constructor maps three slots, with the
 * list include at 1 and the button at 2. It wires the button through an IndexedClickListener that
 * calls handleClick on this binding, then runs invalidateAll. setViewModel stores the holder and
 * asks for a rebind, after which bind passes projectsLoader, or null, to the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.ui.listener.IndexedClickListener;
import app.viewstate.ViewStateHolder;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_photo_taken: the list of the photo, its project and description, and the
 * save button, which posts LoadingState.
 */
public class FragmentPhotoTakenBinding extends LayoutBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    static {
        sIncludes.setIncludes(0, new String[]{"layout_list"}, new int[]{1}, new int[]{R.layout.layout_list});
    }

    public final ListLayoutBinding list;
    public final Button saveButton;
    public ViewStateHolder viewModel;

    public FragmentPhotoTakenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FragmentPhotoTakenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        list = include((ListLayoutBinding) bindings[1]);
        saveButton = (Button) bindings[2];
        setRootTag(root);
        // Index 1 is passed along as the source id, but handleClick treats every source id the
        // same way.
        saveButton.setOnClickListener(new IndexedClickListener(this, 1));
        invalidateAll();
    }

    public static FragmentPhotoTakenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_photo_taken, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the holder. Other ids return false and change nothing.
        if (variableId != 8) {
            return false;
        }
        setViewModel((ViewStateHolder) variable);
        return true;
    }

    public void setViewModel(ViewStateHolder viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    public void handleClick(int sourceId, View view) {
        // A click made before any holder is set is dropped. Otherwise each click sets the holder's
        // states to the one shared LoadingState instance.
        if (viewModel != null) {
            viewModel.states.setValue(ViewStateHolder.LoadingState.instance);
        }
    }

    @Override
    protected void bind() {
        // With no holder, the list is given null.
        list.setViewModel(viewModel == null ? null : viewModel.projectsLoader);
    }
}
