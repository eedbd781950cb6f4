/*
 * Navigation arguments for the add-project screen, carrying one optional project id read from a
 * Bundle.
 */
package app.project.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class AddProjectFragmentArgs implements NavArgs {
    public final String projectId;

    public AddProjectFragmentArgs() {
        this(null);
    }

    public AddProjectFragmentArgs(String projectId) {
        this.projectId = projectId;
    }

    /**
     * A bundle without the PROJECT_ID key gives args with a null projectId, the same as the
     * no-argument constructor; a null bundle throws.
     */
    public static final AddProjectFragmentArgs fromBundle(Bundle bundle) {
        String projectId = null;
        if (bundle == null) {
            Intrinsics.throwNpe("bundle");
            throw null;
        }
        // The class loader is set on the bundle before any value is read from it.
        bundle.setClassLoader(AddProjectFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("PROJECT_ID")) {
            projectId = bundle.getString("PROJECT_ID");
        }
        return new AddProjectFragmentArgs(projectId);
    }

    /**
     * Equality depends on projectId only, so two args that both have a null id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AddProjectFragmentArgs) {
                AddProjectFragmentArgs other = (AddProjectFragmentArgs) o;
                if (Intrinsics.areEqual(projectId, other.projectId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Matches equals: the hash of projectId, or 0 when it is null.
     */
    @Override
    public int hashCode() {
        String projectId = this.projectId;
        return projectId != null ? projectId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("AddProjectFragmentArgs(PROJECTID=").append(projectId).append(")").toString();
    }
}
