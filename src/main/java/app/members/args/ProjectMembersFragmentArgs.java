/*
 * Holds the required navigation argument of the project members screen, the project id. fromBundle
 * throws IllegalArgumentException unless the bundle has the PROJECT_ID key with a non-null string,
 * and it throws NullPointerException for a null bundle. equals, hashCode and toString all derive
 * from the id alone.
 */
package app.members.args;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ProjectMembersFragmentArgs implements NavArgs {
    public final String projectId;

    /**
     * The constructor itself accepts null; only fromBundle enforces a non-null id, and equals and
     * hashCode both handle a null id.
     */
    public ProjectMembersFragmentArgs(String projectId) {
        this.projectId = projectId;
    }

    public static ProjectMembersFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) { throw new NullPointerException("bundle is null");}
        bundle.setClassLoader(ProjectMembersFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("PROJECT_ID")) {
            String projectId = bundle.getString("PROJECT_ID");
            // Separates a key stored with a null value from a missing key, giving each its own
            // message.
            if (projectId == null) {throw new IllegalArgumentException("Argument \"PROJECT_ID\" is marked as non-null but was passed a null value.");}
            return new ProjectMembersFragmentArgs(projectId);
        } else {
            throw new IllegalArgumentException("Required argument \"PROJECT_ID\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProjectMembersFragmentArgs that = (ProjectMembersFragmentArgs) object;
        if (projectId != null ? !projectId.equals(that.projectId) : that.projectId != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return projectId != null ? projectId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("ProjectMembersFragmentArgs(PROJECTID=")
                .append(projectId)
                .append(")")
                .toString();
    }

}
