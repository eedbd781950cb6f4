/*
 * Holds the navigation arguments of the groups screen: one optional join-group code. fromBundle
 * reads it from the JOIN_GROUP_CODE key and leaves it null when the key is absent. equals,
 * hashCode and toString all derive from that single field, so two instances with the same code are
 * equal, and so are two instances that both have none.
 */
package app.groups.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class GroupsFragmentArgs implements NavArgs {
    public final String joinGroupCode;

    public GroupsFragmentArgs() {
        joinGroupCode = null;
    }

    public GroupsFragmentArgs(String joinGroupCode) {
        this.joinGroupCode = joinGroupCode;
    }

    public static GroupsFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {throw new NullPointerException("bundle is null");}
        // Sets the class loader before any read so the bundle unmarshals with this app's classes.
        bundle.setClassLoader(GroupsFragmentArgs.class.getClassLoader());
        String joinGroupCode;
        // A key that is present but holds a null value also yields null, the same as a missing
        // key.
        if (bundle.containsKey("JOIN_GROUP_CODE")) {
            joinGroupCode = bundle.getString("JOIN_GROUP_CODE");
        } else {
            joinGroupCode = null;
        }
        return new GroupsFragmentArgs(joinGroupCode);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GroupsFragmentArgs that = (GroupsFragmentArgs) object;
        if (joinGroupCode != null ? !joinGroupCode.equals(that.joinGroupCode) : that.joinGroupCode != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return joinGroupCode != null ? joinGroupCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("GroupsFragmentArgs(JOINGROUPCODE=")
                .append(joinGroupCode)
                .append(")")
                .toString();
    }

}
