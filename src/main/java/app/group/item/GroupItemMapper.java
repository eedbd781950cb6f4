package app.group.item;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class GroupItemMapper {
    /**
     * Maps each Group to one item in input order, then the empty space at the end of the list.
     */
    public List<RecyclerViewItem> toItems(List<Group> groupList) {
        ArrayList<RecyclerViewItem> allGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groupList, 10));
        Iterator<Group> iterator = groupList.iterator();
        while (iterator.hasNext()) {
            allGroups.add(GroupItems.groupItem(iterator.next()));
        }
        // The mapped items then get the empty space added after them.
        return CollectionsKt.plus(allGroups, RecyclerViewItem.emptySpace());
    }
}
