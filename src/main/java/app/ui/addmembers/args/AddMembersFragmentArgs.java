/*
 * Holds the navigation argument for the add-members screen, a required non-null project id read
 * from the PROJECT_ID bundle key, with value equality on that id.
 */
package app.ui.addmembers.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AddMembersFragmentArgs implements NavArgs {

    public final String projectId;

    public AddMembersFragmentArgs(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Both a missing key and a null value throw IllegalArgumentException, so args built here
     * always have a non-null projectId. The constructor itself does not check.
     */
    public static final AddMembersFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before reading so that the bundle unparcels its values with this
        // class's loader.
        bundle.setClassLoader(AddMembersFragmentArgs.class.getClassLoader());
        String projectId;
        if (bundle.containsKey("PROJECT_ID")) {
            projectId = bundle.getString("PROJECT_ID");
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"PROJECT_ID\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"PROJECT_ID\" is missing and does not have an android:defaultValue");
        }
        return new AddMembersFragmentArgs(projectId);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof AddMembersFragmentArgs && Intrinsics.areEqual(this.projectId, ((AddMembersFragmentArgs)other).projectId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals because Intrinsics.areEqual
        // treats two nulls as equal.
        return this.projectId != null ? this.projectId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AddMembersFragmentArgs(PROJECTID=" + this.projectId + ")";
    }
}
