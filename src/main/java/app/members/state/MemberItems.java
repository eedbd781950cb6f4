/*
 * Builds member-list rows from Parse user records. The view state takes the user's name, company
 * name, picture and object id, and the selectable flag sets both the state's flag and the row
 * layout.
 */
package app.members.state;

import app.recyclerview.RecyclerViewItem;

import com.cydevex.obobApp.R;
import com.parse.ParseUser;

/**
 * The rows of people in member lists.
 */
public final class MemberItems {

    private MemberItems() {
    }

    /** A person's row: a selectable one (a tap selects the person) or one that only shows them. */
    public static RecyclerViewItem memberItem(ParseUser user, boolean selectable) {
        // Name and company become empty text when missing; the picture may stay null.
        MemberItemViewState viewState = new MemberItemViewState(orEmpty(user.getString("name")),
                orEmpty(user.getString("companyName")), user.getString("picture"), user.getObjectId(), selectable);
        return new RecyclerViewItem(viewState, selectable ? R.layout.layout_show_member_item : R.layout.layout_show_member_owner_item);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
