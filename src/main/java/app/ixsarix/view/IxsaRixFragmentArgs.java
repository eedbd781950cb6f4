/*
 * Navigation arguments for the IxsaRix screen. fromBundle reads the required, non-null PROJECT_ID
 * string from a Bundle and wraps it. Equality, hash code and toString all depend only on
 * projectId.
 */
package app.ixsarix.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class IxsaRixFragmentArgs implements NavArgs {
    public final String projectId;

    public IxsaRixFragmentArgs(String projectId) {
        this.projectId = projectId;
    }

    public static final IxsaRixFragmentArgs fromBundle(Bundle bundle) {
        if (bundle != null) {
            // The class loader is set before reading so the bundle can unparcel its values.
            bundle.setClassLoader(IxsaRixFragmentArgs.class.getClassLoader());
            // A missing key and a key mapped to null fail with different IllegalArgumentException
            // messages.
            if (bundle.containsKey("PROJECT_ID")) {
                String projectId = bundle.getString("PROJECT_ID");
                if (projectId != null) {
                    return new IxsaRixFragmentArgs(projectId);
                }
                throw new IllegalArgumentException("Argument \"PROJECT_ID\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"PROJECT_ID\" is missing and does not have an android:defaultValue");
        }
        // A null bundle ends here with an exception.
        Intrinsics.checkParameterIsNotNull(bundle, "bundle");
        throw null;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof IxsaRixFragmentArgs) && Intrinsics.areEqual(this.projectId, ((IxsaRixFragmentArgs) other).projectId)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        String projectId = this.projectId;
        // A null projectId hashes to 0, which matches equals treating two null ids as equal.
        if (projectId != null) {
            return projectId.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "IxsaRixFragmentArgs(PROJECTID=" + this.projectId + ")";
    }
}
