/*
 * Declares the gallery screen's binding type: the search box, the included list binding and the
 * bindable GalleryViewModel variable. Instances come from inflate and are filled in by an
 * implementation such as FragmentGalleryBindingImpl. The constructor only stores the views that
 * the subclass has already mapped from the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydevex.obobApp.R;
import app.gallery.state.GalleryViewModel;

public abstract class FragmentGalleryBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchBox;
    @NonNull
    public final ListLayoutBinding listLayout;
    @Bindable
    public GalleryViewModel viewModel;

    public FragmentGalleryBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull EditText searchBox, @Nullable ListLayoutBinding listLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchBox = searchBox;
        this.listLayout = listLayout;
        // Links the included list binding to this one, so the child's rebind requests are handled
        // through this binding.
        setContainedBinding(this.listLayout);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_gallery with the default component. The result is whichever binding
        // class is registered for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model in the field above, which their binding pass reads, and
     * schedule a rebind.
     */
    public abstract void setViewModel(@Nullable GalleryViewModel viewModel);
}
