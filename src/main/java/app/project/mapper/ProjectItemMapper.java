package app.project.mapper;

import app.model.group.Group;
import app.recyclerview.RecyclerViewItem;

import b.h.a.c.u.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This mapper allows mapping backend model to UI.
 */
public final class ProjectItemMapper {

    /**
     * One item per group, in input order; an empty list yields an empty result.
     */
    public List<RecyclerViewItem> toItems(List<Group> groups) {

        ArrayList<RecyclerViewItem> items = new ArrayList<>(z.x(groups, 10));

        Iterator<Group> iterator = groups.iterator();

        while (iterator.hasNext()) {
            items.add(z.x1(iterator.next()));
        }

        return items;
    }
}
