package app.ixsarix.view;

import android.os.Bundle;

import f.w.d_2;

import k.p.c.h_2;

/**
 * Navigation arguments for the gallery fragment. The only argument is the project ID, stored under
 * the "PROJECT_ID" key.
 */
public final class IxsaRixFragmentArgs implements d_2 {
    public final String projectId;

    public IxsaRixFragmentArgs(String str) {
        this.projectId = str;
    }

    /**
     * A missing key and a present-but-null value both throw IllegalArgumentException, each with
     * its own message. A null bundle fails as well.
     */
    public static final IxsaRixFragmentArgs fromBundle(Bundle bundle) {
        if (bundle != null) {
            if (b.c.a.a.a.z(IxsaRixFragmentArgs.class, bundle, "PROJECT_ID")) {
                String string = bundle.getString("PROJECT_ID");
                if (string != null) {
                    return new IxsaRixFragmentArgs(string);
                }
                throw new IllegalArgumentException("Argument \"PROJECT_ID\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"PROJECT_ID\" is missing and does not have an android:defaultValue");
        }
        h_2.f("bundle");
        throw null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof IxsaRixFragmentArgs) && h_2.a(this.projectId, ((IxsaRixFragmentArgs) obj).projectId)) {
            return true;
        }
        return false;
    }

    /**
     * Equality and hash depend only on projectId, so two args with the same ID are
     * interchangeable. A null ID hashes to 0.
     */
    public int hashCode() {
        String str = this.projectId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return b.c.a.a.a.n(b.c.a.a.a.q("IxsaRixFragmentArgs(PROJECTID="), this.projectId, ")");
    }
}
