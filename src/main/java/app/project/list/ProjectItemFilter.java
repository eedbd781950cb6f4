/*
 * Builds the rows of the project list from a pair whose first list holds every project and whose
 * second holds the archived ones. Names are matched against the search text, and archived projects
 * are removed unless includeAll is set. Each remaining project becomes a ProjectItemViewState
 * bound to layout_project_item. The returned list always ends with RecyclerViewItem.emptySpace(),
 * so it has at least one row even when nothing matches.
 */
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
     * unless includeAll, and marks the rest archived by membership in data.second.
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


        Iterable projects = data.getFirst();
        ArrayList matching = new ArrayList();
        for (Object item : projects) {
            String name = ((Project) item).getName();

            // The false argument makes the match case-sensitive: "Harbor" passes for "Har" but not
            // for "har", and an empty searchText matches every name.
            if (StringsKt.contains(name, searchText, false)) {
                matching.add(item);
            }
        }

        List filtered;
        if (includeAll) {
            filtered = matching;
        } else {
            // Only matching projects absent from data.second are kept, in their original order.
            ArrayList current = new ArrayList();
            Iterator iterator = matching.iterator();

            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                Project project = (Project) element;
                boolean notArchived = !data.getSecond().contains(project);
                if (notArchived) {
                    current.add(element);
                }
            }

            filtered = current;
        }

        // Presizes the output to filtered's size, because filtered is always an ArrayList here;
        // the trailing empty-space row is added later by plus, which builds a new list one element
        // longer.
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));

        Iterator itemIterator = filtered.iterator();

        while (itemIterator.hasNext()) {
            Object next = itemIterator.next();
            Project project = (Project) next;
            // When includeAll is false, every project here already failed the data.second check, so
            // archived is always false.
            boolean archived = data.getSecond().contains(project);
            if (project == null) {
                Intrinsics.throwNpe("$this$toProjectItemViewState");
                throw null;
            }

            // Fields go in constructor order; distanceText turns distanceKm into the displayed
            // distance, and badgeCode turns the group name into the badge text.
            ProjectItemViewState viewState = new ProjectItemViewState(project.getObjectId(), project.getName(), project.getAddress(), project.getGroup().getColor(), GroupItems.badgeCode(project.getGroup().getName()), DistanceKt.distanceText(project.distanceKm), project.hasNewPhotos, archived);

            items.add(new RecyclerViewItem(viewState, R.layout.layout_project_item));
        }

        return CollectionsKt.plus(items, RecyclerViewItem.emptySpace());
    }
}
