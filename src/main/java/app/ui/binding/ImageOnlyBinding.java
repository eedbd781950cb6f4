/*
 * Abstract base that holds one image view and an image URL string, passing the component, root
 * view and local field count up to LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends LayoutBinding {
   public final ImageView imageView;
   public String imageUrl;

   public ImageOnlyBinding(Object component, View view, int localFieldCount, ImageView imageView) {
      super(component, view, localFieldCount);
      this.imageView = imageView;
   }
}
