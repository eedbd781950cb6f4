package app.members.mapping;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import b.h.a.c.u.z;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

// Turns the members into list items, followed by one item per group
public final class MemberItemMapper {
    /**
     * Members come first, in the Set's iteration order, then one item per group in list order;
     * groups get no member rows here.
     */
    public List<RecyclerViewItem> toListItems(Pair<? extends Set<? extends ParseUser>, ? extends List<Group>> data) {
        List<RecyclerViewItem> list = new ArrayList<>();
        Set<? extends ParseUser> users = data.getFirst();
        Collection<RecyclerViewItem> members = new ArrayList<>(z.x(users, 10));
        for (ParseUser user : users) {
            members.add(z.v1(user, true));
        }
        list.addAll(members);
        for (Group group : data.getSecond()) {
            list.add(z.x1(group));
        }
        return list;
    }
}
