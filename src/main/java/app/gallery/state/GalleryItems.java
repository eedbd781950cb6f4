/*
 * Factory methods for the gallery's list rows; each one pairs a view state with a layout resource
 * in a RecyclerViewItem. photoItem and photoCard build the same GalleryItemViewState and differ
 * only in layout, so switching columns only changes how a photo is drawn. sameDay is the day test
 * that CardDateGroupingMapper uses to decide where headers go.
 */
package app.gallery.state;

import app.model.photoplus.PhotoPlus;
import app.recyclerview.RecyclerViewItem;

import com.cydevex.obobApp.R;

import java.util.Calendar;

/**
 * The rows of the photo lists: the date over a day's photos, and the photos.
 */
public final class GalleryItems {

    private GalleryItems() {
    }

    /** A photo of the three-column grid. */
    public static RecyclerViewItem photoItem(PhotoPlus photo) {
        return new RecyclerViewItem(viewState(photo), R.layout.item_gallery_three_in_row);
    }

    /** A photo of the two-column grid, a card with its project and creator. */
    public static RecyclerViewItem photoCard(PhotoPlus photo) {
        return new RecyclerViewItem(viewState(photo), R.layout.item_gallery_two_in_row);
    }

    /** The date over a day's photos. */
    public static RecyclerViewItem dateHeader(CharSequence date) {
        return new RecyclerViewItem(new DateViewState(date), R.layout.item_date_header);
    }

    /** Whether two times fall on the same day, here. */
    public static boolean sameDay(long firstMillis, long secondMillis) {
        // Calendar.getInstance uses the default time zone, so 23:30 and 00:30 of the next night
        // count as two days, and the same two times can split differently on another device.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        // Both YEAR and DAY_OF_YEAR must agree; comparing the day of year alone would make Mar 4
        // of two different years the same day.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * An uploaded photo shows its thumbnail, is selected by it (the key the share, remove and
     * report actions look photos up by) and opens its picture; a photo not uploaded yet shows
     * and is selected by its file.
     */
    private static GalleryItemViewState viewState(PhotoPlus photo) {
        // Fields are read by name with getString, which gives null when a field is missing.
        String thumbnail = photo.getString("uriOriginalThumbnail");
        String file = photo.getString("uriOriginalPhotoLocal");
        // The fifth argument is the thumbnail when present, otherwise the local file, so a photo
        // still waiting for upload still has an id to be selected by.
        return new GalleryItemViewState(thumbnail, file, photo.getSiteName(), photo.getCreatorName(),
                thumbnail != null ? thumbnail : file, null, null, photo.getString("uriPhotoPlus"), 0x60);
    }
}
