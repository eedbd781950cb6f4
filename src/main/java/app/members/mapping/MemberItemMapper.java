/*
 * Builds a flat row list from a pair of users and groups. It first adds one member item per user,
 * in the set's iteration order and flagged true, then one selectable group item per group, in list
 * order. An empty set or list simply adds no rows.
 */
package app.members.mapping;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import app.group.item.GroupItems;
import app.members.state.MemberItems;

import kotlin.collections.CollectionsKt;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

// Turns the members into list items, followed by one item per group
public final class MemberItemMapper {
    public List<RecyclerViewItem> toListItems(Pair<? extends Set<? extends ParseUser>, ? extends List<Group>> data) {
        List<RecyclerViewItem> list = new ArrayList<>();
        Set<? extends ParseUser> users = data.getFirst();
        // Pre-sized to the number of users; the default of 10 applies only to iterables that are
        // not collections.
        Collection<RecyclerViewItem> members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(users, 10));
        for (ParseUser user : users) {
            members.add(MemberItems.memberItem(user, true));
        }
        list.addAll(members);
        for (Group group : data.getSecond()) {
            list.add(GroupItems.selectableGroupItem(group));
        }
        return list;
    }
}
