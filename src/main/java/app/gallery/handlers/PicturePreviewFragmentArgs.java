package app.gallery.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation arguments for the picture preview. OBOB_PICTURE_URL is required and non-null;
 * PROJECT_ID is optional.
 */
public final class PicturePreviewFragmentArgs implements NavArgs {

    public final String obobPictureUrl;

    public final String projectId;

    public PicturePreviewFragmentArgs(String str, String str2) {
        this.obobPictureUrl = str;
        this.projectId = str2;
    }

    public static final PicturePreviewFragmentArgs fromBundle(Bundle bundle) {
        String str;
        if (bundle == null) {
            Intrinsics.throwNpe("bundle");
            throw null;
        }
        bundle.setClassLoader(PicturePreviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("OBOB_PICTURE_URL")) {
            String string = bundle.getString("OBOB_PICTURE_URL");
            if (string != null) {
                // An absent PROJECT_ID gives a null projectId, not an error.
                if (bundle.containsKey("PROJECT_ID")) {
                    str = bundle.getString("PROJECT_ID");
                } else {
                    str = null;
                }
                return new PicturePreviewFragmentArgs(string, str);
            }
            throw new IllegalArgumentException("Argument \"OBOB_PICTURE_URL\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"OBOB_PICTURE_URL\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PicturePreviewFragmentArgs) {
                PicturePreviewFragmentArgs picturePreviewFragmentArgs = (PicturePreviewFragmentArgs) obj;
                if (!Intrinsics.areEqual(this.obobPictureUrl, picturePreviewFragmentArgs.obobPictureUrl) || !Intrinsics.areEqual(this.projectId, picturePreviewFragmentArgs.projectId)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Hash is 31 * hash(url) + hash(projectId), with null counting as 0. It uses the same two
     * fields as equals, so equal args hash alike.
     */
    public int hashCode() {
        String str = this.obobPictureUrl;
        int i2 = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.projectId;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    public String toString() {
        StringBuilder q2 = new StringBuilder("ObobPicturePreviewFragmentArgs(OBOBPICTUREURL=");
        q2.append(this.obobPictureUrl);
        q2.append(", PROJECTID=");
        return q2.append(this.projectId).append(")").toString();
    }
}
