/*
 * Data binding for the picture preview layout, which holds an image, a progress bar and an
 * included block of action buttons. A LoadViewModel arrives through setViewModel or setVariable.
 * bind then registers for changes of its status and pictureUrl fields and passes its loader to the
 * included actions binding. It also shows the progress only while status is LOADING and loads the
 * URL into the image. Without a view model, the registrations and the actions' model are set to
 * null and the image and progress views are not touched.
 */
package app.core.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.common.view.binding.adapters.ViewBindingAdapters;
import app.gallery.state.LoadViewModel;
import app.ui.binding.EditorToolbarBinding;
import app.ui.binding.LayoutBinding;

import com.cydevex.obobApp.R;

/**
 * Binding of fragment_obob_picture_preview: one photo (its URL in pictureUrl), a progress while
 * loading, and the share, report and remove actions.
 */
public class FragmentPicturePreviewBinding extends LayoutBinding {

    /**
     * Four binding slots in all, of which slots 1 to 3 are read back by index in the constructor.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);

    static {
        // The layout included under the root (parent slot 0) fills slot 3, which becomes the
        // actions binding.
        sIncludes.setIncludes(0, new String[]{"action_buttons_gallery"}, new int[]{3}, new int[]{R.layout.action_buttons_gallery});
    }

    public final ImageView picture;
    public final ProgressBar progress;
    public final EditorToolbarBinding actions;
    public LoadViewModel viewModel;

    public FragmentPicturePreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private FragmentPicturePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two registration ids, 0 and 1, that bind uses for status and
        // pictureUrl.
        super(bindingComponent, root, 2);
        picture = (ImageView) bindings[1];
        progress = (ProgressBar) bindings[2];
        actions = include((EditorToolbarBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_obob_picture_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 8, handled as the view model, is accepted; any other id returns false
        // so the caller knows nothing was set.
        if (variableId != 8) {
            return false;
        }
        // A value that is not a LoadViewModel throws ClassCastException here.
        setViewModel((LoadViewModel) variable);
        return true;
    }

    public void setViewModel(LoadViewModel viewModel) {
        this.viewModel = viewModel;
        variableChanged();
    }

    @Override
    protected void bind() {
        LoadViewModel viewModel = this.viewModel;
        updateRegistration(0, viewModel == null ? null : viewModel.status);
        updateRegistration(1, viewModel == null ? null : viewModel.pictureUrl);
        actions.setViewModel(viewModel == null ? null : viewModel.loader);
        if (viewModel != null) {
            // Any status other than LOADING, SUCCESS included, hides the progress with GONE.
            ViewBindingAdapters.setVisible(progress, viewModel.status.get() == LoadViewModel.LoadStatus.LOADING);
            // pictureUrl is read on every bind, so a status change alone also reloads the image.
            ViewBindingAdapters.loadImage(picture, viewModel.pictureUrl.get());
        }
    }
}
