/*
 * Builds list rows for groups. Plain and selectable rows use the same GroupItemViewState of the
 * group's name, code, colour and a badge of up to two letters taken from the name. They differ
 * only in the layout they use.
 */
package app.group.item;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import com.cydevex.obobApp.R;

/**
 * The rows of groups in lists.
 */
public final class GroupItems {

    private GroupItems() {
    }

    /** A group's row: its name, code and colour with its badge. */
    public static RecyclerViewItem groupItem(Group group) {
        return new RecyclerViewItem(viewState(group), R.layout.layout_group_item);
    }

    /** A group's row where groups are picked: a tap picks the group by its code. */
    public static RecyclerViewItem selectableGroupItem(Group group) {
        return new RecyclerViewItem(viewState(group), R.layout.layout_select_group_item);
    }

    private static GroupItemViewState viewState(Group group) {
        return new GroupItemViewState(group.getName(), group.getGroupCode(), group.getColor(), badgeCode(group.getName()));
    }

    /** The initials of the first two words of a group's name, e.g. "Site team" gives "ST". */
    public static String badgeCode(String name) {
        StringBuilder code = new StringBuilder();
        // Splitting on runs of whitespace after trim keeps extra spaces from making empty words: "
        // alpha   beta gamma" gives "AB", a one-word name gives one letter, a blank name gives ""
        // and a null name throws.
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && code.length() < 2) {
                // Only the first character is upper-cased, so a name such as "3rd shift" gives
                // "3S".
                code.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return code.toString();
    }
}
