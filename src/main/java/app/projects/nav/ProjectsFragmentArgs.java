/*
 * Navigation arguments for the projects screen: a pick-mode flag and an optional join code. The
 * arguments can be built directly or read back from a Bundle, and value equality lets two argument
 * sets with the same contents compare equal.
 */
package app.projects.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectsFragmentArgs implements NavArgs {
    public final boolean pickMode;
    public final String joinProjectCode;

    public ProjectsFragmentArgs(boolean pickMode, String joinProjectCode) {
        this.pickMode = pickMode;
        this.joinProjectCode = joinProjectCode;
    }

    /**
     * With no arguments, pick mode is off and there is no join code.
     */
    public ProjectsFragmentArgs() {
        this(false,null);
    }

    public static final ProjectsFragmentArgs fromBundle(Bundle bundle) {
        if (bundle == null) {
            Intrinsics.checkParameterIsNotNull(bundle, "bundle");
            throw null;
        } else {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ProjectsFragmentArgs.class.getClassLoader());
            boolean pickMode = false;
            // A missing key leaves pick mode false rather than failing.
            if (bundle.containsKey("PICK_MODE"))  pickMode = bundle.getBoolean("PICK_MODE");

            String joinProjectCode = null;
            // A missing key leaves the join code null, which equals, hashCode and toString all
            // accept.
            if (bundle.containsKey("JOIN_PROJECT_CODE"))  joinProjectCode = bundle.getString("JOIN_PROJECT_CODE");
            return new ProjectsFragmentArgs(pickMode, joinProjectCode);
        }
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProjectsFragmentArgs)) return false;

        ProjectsFragmentArgs that = (ProjectsFragmentArgs) o;

        if (pickMode != that.pickMode) return false;
        return joinProjectCode != null ? joinProjectCode.equals(that.joinProjectCode) : that.joinProjectCode == null;
    }

    @Override public int hashCode() {
        // For example, pick mode true and a null code give 31 * 1 + 0 = 31.
        int result = pickMode ? 1 : 0;
        result = 31 * result + (joinProjectCode != null ? joinProjectCode.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ProjectsFragmentArgs(PICKMODE=" + pickMode + ", JOINPROJECTCODE=" + joinProjectCode + ')';
    }
}
