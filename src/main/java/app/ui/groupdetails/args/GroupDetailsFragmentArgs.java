/*
 * Holds the navigation argument for the group details screen, a required non-null group code read
 * from the GROUP_CODE bundle key, with value equality on that code.
 */
package app.ui.groupdetails.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDetailsFragmentArgs implements NavArgs {

    public final String groupCode;

    public GroupDetailsFragmentArgs(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * Both a missing key and a null value throw IllegalArgumentException, so args built here
     * always have a non-null groupCode. The constructor itself does not check.
     */
    public static final GroupDetailsFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading so that the bundle unparcels its values with this
        // class's loader.
        bundle.setClassLoader(GroupDetailsFragmentArgs.class.getClassLoader());
        String groupCode;
        if (bundle.containsKey("GROUP_CODE")) {
            groupCode = bundle.getString("GROUP_CODE");
            if (groupCode == null) {
                throw new IllegalArgumentException("Argument \"GROUP_CODE\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"GROUP_CODE\" is missing and does not have an android:defaultValue");
        }
        return new GroupDetailsFragmentArgs(groupCode);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof GroupDetailsFragmentArgs && Intrinsics.areEqual(this.groupCode, ((GroupDetailsFragmentArgs)other).groupCode);
    }

    @Override
    public int hashCode() {
        // A null code hashes to 0, which stays consistent with equals because Intrinsics.areEqual
        // treats two nulls as equal.
        return this.groupCode != null ? this.groupCode.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "GroupDetailsFragmentArgs(GROUPCODE=" + this.groupCode + ")";
    }
}
