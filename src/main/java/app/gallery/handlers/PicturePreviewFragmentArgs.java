/*
 * Carries the picture preview screen's two navigation arguments, a required picture URL and an
 * optional project id, and rebuilds them from a Bundle. fromBundle checks the keys and null values
 * before the constructor stores them. equals, hashCode and toString all use the same two fields,
 * so two instances with equal strings compare and hash alike.
 */
package app.gallery.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PicturePreviewFragmentArgs implements NavArgs {

    public final String obobPictureUrl;

    public final String projectId;

    public PicturePreviewFragmentArgs(String obobPictureUrl, String projectId) {
        this.obobPictureUrl = obobPictureUrl;
        this.projectId = projectId;
    }

    /**
     * Throws IllegalArgumentException when OBOB_PICTURE_URL is absent or holds null, while a
     * missing PROJECT_ID just gives a null projectId; for example, a bundle holding only
     * OBOB_PICTURE_URL yields args whose projectId is null.
     */
    public static final PicturePreviewFragmentArgs fromBundle(Bundle bundle) {
        String projectId;
        if (bundle == null) {
            Intrinsics.throwNpe("bundle");
            throw null;
        }
        // Sets the class loader used when the bundle unparcels its values, before any key is read.
        bundle.setClassLoader(PicturePreviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("OBOB_PICTURE_URL")) {
            String obobPictureUrl = bundle.getString("OBOB_PICTURE_URL");
            if (obobPictureUrl != null) {
                if (bundle.containsKey("PROJECT_ID")) {
                    projectId = bundle.getString("PROJECT_ID");
                } else {
                    projectId = null;
                }
                return new PicturePreviewFragmentArgs(obobPictureUrl, projectId);
            }
            throw new IllegalArgumentException("Argument \"OBOB_PICTURE_URL\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"OBOB_PICTURE_URL\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PicturePreviewFragmentArgs) {
                PicturePreviewFragmentArgs that = (PicturePreviewFragmentArgs) other;
                // Intrinsics.areEqual treats two nulls as equal, so two args that both lack a
                // project id still match.
                if (!Intrinsics.areEqual(this.obobPictureUrl, that.obobPictureUrl) || !Intrinsics.areEqual(this.projectId, that.projectId)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String url = this.obobPictureUrl;
        int projectIdHash = 0;
        // A null field counts as 0, and the URL hash is multiplied by 31 before the project id
        // hash is added, so swapping the two values usually changes the result.
        int hashCode = (url != null ? url.hashCode() : 0) * 31;
        String projectId = this.projectId;
        if (projectId != null) {
            projectIdHash = projectId.hashCode();
        }
        return hashCode + projectIdHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ObobPicturePreviewFragmentArgs(OBOBPICTUREURL=");
        builder.append(this.obobPictureUrl);
        builder.append(", PROJECTID=");
        return builder.append(this.projectId).append(")").toString();
    }
}
