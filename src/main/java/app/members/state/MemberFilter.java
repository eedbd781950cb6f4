/*
 * Rebuilds the project's rows for a search query. Group header rows are added for every group,
 * even when none of that group's members match, so an unmatched query still leaves one row per
 * group.
 */
package app.members.state;

import app.model.group.Group;
import app.model.project.Project;
import app.recyclerview.RecyclerViewItem;

import app.group.item.GroupItems;

import kotlin.collections.CollectionsKt;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

// Lists the project's members, then each group followed by its members,
// keeping only users whose name contains the query
public final class MemberFilter {
    public List<RecyclerViewItem> filterMembers(Pair<Project, String> dataAndQuery) {
        List<RecyclerViewItem> items = new ArrayList<>();
        // Direct members and group members are filtered separately, so a user in both appears
        // twice.
        List<ParseUser> matchingMembers = filterUsers(dataAndQuery.getFirst().members, dataAndQuery.getSecond());
        List<RecyclerViewItem> members = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingMembers, 10));
        for (ParseUser user : matchingMembers) {
            // Member rows here pass false, while MemberItemMapper passes true for its members.
            members.add(MemberItems.memberItem(user, false));
        }
        items.addAll(members);
        for(Group group : dataAndQuery.getFirst().groups) {
            items.add(GroupItems.groupItem(group));
            List<ParseUser> matchingGroupMembers = filterUsers(group.members, dataAndQuery.getSecond());
            List<RecyclerViewItem> groupMembers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchingGroupMembers, 10));
            for (ParseUser user : matchingGroupMembers) {
                groupMembers.add(MemberItems.memberItem(user, false));
            }
            items.addAll(groupMembers);
        }
        return items;
    }

    private List<ParseUser> filterUsers(Iterable<? extends ParseUser> users, String query) {
        List<ParseUser> matching = new ArrayList<>();
        for (ParseUser user : users) {
            // Case-sensitive substring match on the username: query "an" keeps "Dana" but not
            // "ANNA", and an empty query keeps every user.
            if (user.getUsername().contains(query)) {
                matching.add(user);
            }
        }
        return matching;
    }
}
