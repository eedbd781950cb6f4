/*
 * Turns groups into selectable list rows, leaving the building of each row to GroupItems.
 */
package app.project.mapper;

import app.group.item.GroupItems;
import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * This mapper allows mapping backend model to UI.
 */
public final class SelectableGroupItemMapper {

    /**
     * One item per group, in input order; an empty list yields an empty result.
     */
    public List<RecyclerViewItem> toItems(List<Group> groups) {

        // The input's size becomes the list's initial capacity, so filling never regrows it; the
        // 10 applies only to inputs that aren't collections, which a List never is.
        ArrayList<RecyclerViewItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));

        Iterator<Group> iterator = groups.iterator();

        while (iterator.hasNext()) {
            items.add(GroupItems.selectableGroupItem(iterator.next()));
        }

        return items;
    }
}
