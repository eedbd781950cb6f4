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
        ArrayList allGroups = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupList, 10));
        Iterator groups = groupList.iterator();
        while (groups.hasNext()) {
            allGroups.add(GroupItems.groupItem((Group) groups.next()));
        }
        // The mapped items then get the empty space added after them.
        return CollectionsKt.plus(allGroups, RecyclerViewItem.emptySpace());
    }
}
