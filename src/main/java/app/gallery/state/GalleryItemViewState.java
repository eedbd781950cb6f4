/*
 * Holds the display state of one gallery item and turns its clicks into UiEvents posted to its own
 * events LiveData, which getEvent exposes. Selection is tracked in two ObservableBooleans:
 * selectionMode, which an owner can switch for all items, and selected, which select and
 * onItemClick change. The constructor works out the missing-picture and URL flags and displayUri
 * once from the given strings. List identity comes from the url alone, while equals and hashCode
 * cover all eight constructor fields.
 */
package app.gallery.state;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemViewState implements BindableItem, EventSource<UiEvent> {
    public final String url;
    public final String localUri;
    public final String projectName;
    public final String ownerName;
    public final String itemId;
    public final ObservableBoolean selected;
    public final ObservableBoolean selectionMode;
    public final String pictureName;

    /**
     * Holds url when it is non-null, else localUri, so a blank url still wins over localUri.
     */
    public final String displayUri;

    public final MutableLiveData<UiEvent> events;

    @Override
    public LiveData getEvent() {
        return this.events;
    }

    /**
     * For example, a null pictureName with url "a" gives missingPictureOrUrl true,
     * missingPictureAndUrl false and urlOnly true.
     */
    public final boolean missingPictureOrUrl;

    public final boolean missingPictureAndUrl;

    public final boolean urlOnly;


    /**
     * Outside selection mode, marks this item selected and posts OpenItem with its itemId. In
     * selection mode nothing changes. Either way it returns true.
     */
    public final boolean select() {
        if (!this.selectionMode.get()) {
            this.selected.set(true);
            this.events.setValue(new GalleryItemViewState.OpenItem(this.itemId));
        }
        return true;
    }

    /**
     * In selection mode, flips selected and posts SelectionChanged with the new value, so a second
     * click reverts it. Otherwise posts OpenPicture with the clicked view, but only when
     * pictureName is non-null; a blank name is still posted.
     */
    public final void onItemClick(View view) {
        if (this.selectionMode.get()) {
            boolean selectedState = !this.selected.get();
            this.selected.set(selectedState);
            this.events.setValue(new GalleryItemViewState.SelectionChanged(this.itemId, selectedState));
        } else {
            String imageName = this.pictureName;
            if (imageName != null) {
                this.events.setValue(new GalleryItemViewState.OpenPicture(view, imageName));
            }
        }
    }

    @Override
    public int getVariableId() {
        // Keys the item by url alone, giving 0 for a null url, so items with the same url share an
        // id.
        int result = 0;
        String url = this.url;
        if (url != null)
            result = url.hashCode();
        return result;
    }

    @Override
    public boolean isSameContent(Object other) {
        // Reads the current selectionMode value rather than comparing the observables, so the same
        // url counts as changed content after selection mode flips.
        return other instanceof GalleryItemViewState &&
                Intrinsics.areEqual(((GalleryItemViewState) other).url, this.url) &&
                this.selectionMode.get() == ((GalleryItemViewState) other).selectionMode.get();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Appends the two observables themselves, not their boolean values.
        return builder.append("GalleryItemViewState(url=").append(this.url).append(", localUri=").append(this.localUri).append(", projectName=").append(this.projectName).append(", ownerName=").append(this.ownerName).append(", itemId=").append(this.itemId).append(", selected=").append(this.selected).append(", isInSelectionMode=").append(this.selectionMode).append(", pictureName=").append(this.pictureName).append(")").toString();
    }

    @Override
    public int hashCode() {
        String url = this.url;
        // Folds each field's hash into a running total multiplied by 31, with a null field adding
        // 0; with every field null the result is 0.
        int result = (url != null ? url.hashCode() : 0) * 31;
        String text = this.localUri;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.projectName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.ownerName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.itemId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ObservableBoolean flag = this.selected;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.selectionMode;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.pictureName;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GalleryItemViewState) {
                GalleryItemViewState that = (GalleryItemViewState) other;
                // All eight constructor fields take part; the derived flags, displayUri and events
                // do not.
                if (Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.localUri, that.localUri) && Intrinsics.areEqual(this.projectName, that.projectName) && Intrinsics.areEqual(this.ownerName, that.ownerName) && Intrinsics.areEqual(this.itemId, that.itemId) && Intrinsics.areEqual(this.selected, that.selected) && Intrinsics.areEqual(this.selectionMode, that.selectionMode) && Intrinsics.areEqual(this.pictureName, that.pictureName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Bits 0x20 and 0x40 in defaults give selected and selectionMode fresh flags that start false;
     * without them the passed observables are used.
     */
    public GalleryItemViewState(String url, String localUri, String projectName, String ownerName, String itemId, ObservableBoolean selected, ObservableBoolean selectionMode, String pictureName, int defaults) {
        this.url = url;
        this.localUri = localUri;
        this.projectName = projectName;
        this.ownerName = ownerName;
        this.itemId = itemId;
        // Fresh selection observables are created when their default flags are set.
        this.selected = (defaults & 0x20) != 0 ? new ObservableBoolean(false) : selected;
        this.selectionMode = (defaults & 0x40) != 0 ? new ObservableBoolean(false) : selectionMode;
        this.pictureName = pictureName;
        // Null or blank counts as missing.
        boolean noPicture = this.pictureName == null || kotlin.text.StringsKt.isBlank(this.pictureName);
        boolean noUrl = this.url == null || kotlin.text.StringsKt.isBlank(this.url);
        this.missingPictureOrUrl = noPicture || noUrl;
        this.missingPictureAndUrl = noPicture && noUrl;
        this.urlOnly = noPicture && !noUrl;
        this.displayUri = url == null ? this.localUri : url;
        // Each instance gets its own events stream, which starts with no value.
        this.events = new MutableLiveData();
    }

    /**
     * Posted by onItemClick in selection mode, carrying the item's new selected value.
     */
    public static final class SelectionChanged implements UiEvent {
        public final String itemId;
        public final boolean selected;

        public SelectionChanged(String itemId, boolean selected) {
            this.itemId = itemId;
            this.selected = selected;
        }
    }

    /**
     * Posted by select, which posts only outside selection mode.
     */
    public static final class OpenItem implements UiEvent {
        public final String itemId;

        public OpenItem(String itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * Posted by onItemClick outside selection mode; carries the clicked view and the non-null
     * picture name.
     */
    public static final class OpenPicture implements UiEvent {
        public final View view;
        public final String pictureName;

        public OpenPicture(View view, String pictureName) {
            this.view = view;
            this.pictureName = pictureName;
        }
    }
}
