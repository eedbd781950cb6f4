package app.group.item;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import b.h.a.c.u.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import k.m.g_2;

public final class GroupItemMapper {
    /**
     * Maps each Group to one item in input order. An empty list gives an empty result before
     * g_2.f.
     */
    public List<RecyclerViewItem> toItems(List<Group> groupList) {
        ArrayList allGroups = new ArrayList(z.x(groupList, 10));
        Iterator groups = groupList.iterator();
        while (groups.hasNext()) {
            allGroups.add(z.u1((Group) groups.next()));
        }
        // The mapped items then pass through g_2.f together with z.G().
        return g_2.f(allGroups, z.G());
    }
}
