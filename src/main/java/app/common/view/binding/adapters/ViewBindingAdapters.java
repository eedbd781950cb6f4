/*
 * Static setters that the generated binding classes call to push values onto views: visibility,
 * enabled state, focus, selection, image resources, Glide image loads and RecyclerView rows. The
 * methods keep no state of their own. The only thing that lasts between calls is the
 * ItemListAdapter that setItems installs on a RecyclerView and then reuses.
 */
package app.common.view.binding.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.recyclerview.ItemListAdapter;
import app.recyclerview.RecyclerViewItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The app's binding adapters: what the binding classes set on views beyond the library's adapters.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    public static void setVisible(View view, boolean visible) {
        // False gives GONE, not INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shown only for a text that is not blank. */
    public static void setVisible(View view, String text) {
        // Null, empty and whitespace-only text all hide the view; for example "  " trims to empty
        // and gives GONE.
        setVisible(view, text != null && !text.trim().isEmpty());
    }

    /** No editing while locked (e.g. while loading). */
    public static void setLocked(EditText view, boolean locked) {
        view.setEnabled(!locked);
    }

    /** The focus follows the flag, so the cursor leaves the field when the flag drops. */
    public static void setFocused(View view, boolean focused) {
        if (focused) {
            view.requestFocus();
        } else {
            view.clearFocus();
        }
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public static void setImageResource(ImageView view, int resource) {
        view.setImageResource(resource);
    }

    /** Loads the picture of a URL or of a local file path. */
    public static void loadImage(ImageView view, String uri) {
        // Glide ties the request to the view, so a later call on the same ImageView replaces the
        // earlier load.
        Glide.with(view).load(uri).into(view);
    }

    /** The list's rows, through an ItemListAdapter made the first time. */
    public static void setItems(RecyclerView view, List<RecyclerViewItem> items) {
        // Any other adapter, or none, is replaced once; later calls only submit the new list to
        // the same ItemListAdapter.
        if (!(view.getAdapter() instanceof ItemListAdapter)) {
            view.setAdapter(new ItemListAdapter());
        }
        ((ItemListAdapter) view.getAdapter()).submitList(items);
    }
}
