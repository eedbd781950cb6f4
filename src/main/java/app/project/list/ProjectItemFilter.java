package app.project.list;

import app.group.item.GroupItems;
import app.model.project.Project;
import app.recyclerview.RecyclerViewItem;

import kotlin.collections.CollectionsKt;

import com.cydevex.obobApp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ProjectItemFilter {

    /**
     * Keeps projects from data.first whose name passes the searchText test, drops those in data.second
     * unless includeAll, and marks the rest selected by membership in data.f.
     */
    @NotNull
    public final List<RecyclerViewItem> filterProjects(@NotNull Pair<? extends List<Project>, ? extends List<Project>> data, boolean includeAll, @NotNull String searchText) {

        if (data == null) {
            Intrinsics.throwNpe("data");
            throw null;
        }

        if (searchText == null) {
            Intrinsics.throwNpe("searchText");
            throw null;
        }


        // Both lists in data are only read; every step builds a new list.
        Iterable list = data.getFirst();
        ArrayList destination = new ArrayList();
        for (Object item : list) {
            String name = ((Project) item).getName();

            if (StringsKt.contains(name, searchText, false)) {
                destination.add(item);
            }
        }

        List filtered;
        if (includeAll) {
            filtered = destination;
        } else {
            ArrayList results = new ArrayList();
            Iterator iterator = destination.iterator();

            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                Project it = (Project) element;
                boolean notSelected = !data.getSecond().contains(it);
                if (notSelected) {
                    results.add(element);
                }
            }

            filtered = results;
        }

        Collection destination1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));

        Iterator itemIterator = filtered.iterator();

        while (itemIterator.hasNext()) {
            Object item1 = itemIterator.next();
            Project select = (Project) item1;
            // When includeAll is false, every project here already failed the data.second check, so
            // selected is always false.
            boolean selected = data.getSecond().contains(select);
            // A null element throws rather than being skipped.
            if (select == null) {
                Intrinsics.throwNpe("$this$toProjectItemViewState");
                throw null;
            }

            ProjectItemViewState item2 = new ProjectItemViewState(select.getObjectId(), select.getName(), select.getAddress(), select.getGroup().getColor(), GroupItems.badgeCode(select.getGroup().getName()), DistanceKt.distanceText(select.distanceKm), select.archived, selected);

            destination1.add(new RecyclerViewItem(item2, R.layout.layout_project_item));
        }

        return (List) CollectionsKt.plus(destination1, RecyclerViewItem.emptySpace());
    }
}
