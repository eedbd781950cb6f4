/*
 * Abstract binding base for a gallery item that exposes one image view and a bindable gallery item
 * state; it extends LayoutBinding rather than ViewDataBinding directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gallery.state.GalleryItemViewState;

public abstract class ImageBindingBase extends LayoutBinding {

    @NonNull
    public final ImageView imageView;
    @Bindable
    public GalleryItemViewState viewModel;

    public ImageBindingBase(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
