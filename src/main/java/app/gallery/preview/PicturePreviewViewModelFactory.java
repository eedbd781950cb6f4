/*
 * Builds a PicturePreviewViewModel bound to one picture URL, which a factory that supplies only
 * the Application could not pass on. The URL is null-checked once in the constructor, and each
 * create call hands the stored application and URL to a new view model.
 */
package app.gallery.preview;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class PicturePreviewViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public final Application application;
    public final String url;

    public PicturePreviewViewModelFactory(Application application, String url) {
        super(application);
        if (url != null) {
            this.application = application;
            this.url = url;
        } else {
            Intrinsics.throwNpe("url");
            throw null;
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass != null) {
            // Whatever class is requested, the object made is a PicturePreviewViewModel, cast to
            // T.
            return (T) new PicturePreviewViewModel(this.application, this.url);
        }
        Intrinsics.throwNpe("modelClass");
        throw null;
    }
}
