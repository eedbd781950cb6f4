/*
 * Turns a list of photos, kept in the order given, into rows for the two-column gallery. Each
 * photo becomes a card, and a date header comes before it whenever its day differs from the photo
 * before it. The day test is GalleryItems.sameDay, and an emptySpace row is always added last.
 * Photos are never sorted here, so two runs of the same day with another day between them get two
 * headers.
 */
package app.gallery.state;

import android.text.format.DateFormat;

import app.model.photoplus.PhotoPlus;
import app.recyclerview.RecyclerViewItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardDateGroupingMapper {
    /**
     * This works like DateGroupingMapper, but photos are cards (photoCard) instead of grid items
     * (photoItem). Neighbours are compared the same way, and one empty space ends the list, even
     * when empty.
     */
    public List<RecyclerViewItem> groupByDate(List<PhotoPlus> data) {
        ArrayList<RecyclerViewItem> items = new ArrayList<>();
        // index tracks where photo sits in data, so the previous photo can be read as
        // data.get(index - 1).
        int index = 0;
        for (PhotoPlus photo : data) {
            // A date header goes first and wherever sameDay does not match the previous photo's time.
            dateHeader: {
                if (index != 0) {
                    // For photos taken on Mar 4, Mar 4 and Mar 5, the rows are header, card, card,
                    // header, card, then the empty space.
                    if (GalleryItems.sameDay(data.get(index - 1).getLocalCreatedAtMillis(), photo.getLocalCreatedAtMillis())) {
                        break dateHeader;
                    }
                }
                long millis = photo.getLocalCreatedAtMillis();
                // This gives text such as "Tue, Mar 4" in the device's time zone.
                CharSequence date = DateFormat.format("EEE, MMM d", new Date(millis));
                // Throws if DateFormat.format returned null, naming the expression in the message.
                Intrinsics.checkNotNullExpressionValue(date, "DateFormat.format(\"EEE, MMM d\", Date(this))");
                items.add(GalleryItems.dateHeader(date));
            }
            items.add(GalleryItems.photoCard(photo));
            // index advances for every photo, header or not, to stay in step with data.
            index++;
        }
        items.add(RecyclerViewItem.emptySpace());
        return items;
    }
}
