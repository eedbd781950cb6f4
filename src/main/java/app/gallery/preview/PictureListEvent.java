/*
 * A UI event carrying a list of content URIs, holding the caller's list itself rather than a copy.
 */
package app.gallery.preview;

import android.net.Uri;

import app.common.viewmodel.UiEvent;

import java.util.ArrayList;

public final class PictureListEvent implements UiEvent {
    public final ArrayList<Uri> uris;

    public PictureListEvent(ArrayList<Uri> arrayList) {
        this.uris = arrayList;
    }
}
