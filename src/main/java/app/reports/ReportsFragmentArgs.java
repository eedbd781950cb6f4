/*
 * Holds the navigation arguments of the reports screen: a required array of picture URIs, a
 * required isProject flag and an optional project id. fromBundle rebuilds them from a Bundle and
 * fails fast when a required key is missing. toString prints the array's contents through
 * Arrays.toString.
 */
package app.reports;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated class from navigation xml
 */
public final class ReportsFragmentArgs implements NavArgs {
    private final boolean isProject;

    @Nullable
    private final String projectId;
    /**
     * The constructor stores the caller's array reference, and getPictureUris returns that same
     * reference.
     */
    private final String[] pictureUris;

    @NotNull
    public final String[] getPictureUris() {
        return this.pictureUris;
    }

    public final boolean isProject() {
        return this.isProject;
    }

    @Nullable
    public final String getProjectId() {
        return this.projectId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ReportsFragmentArgs) {
                ReportsFragmentArgs otherArgs = (ReportsFragmentArgs) other;

                if (Intrinsics.areEqual(this.pictureUris, otherArgs.pictureUris) && this.isProject == otherArgs.isProject && Intrinsics.areEqual(this.projectId, otherArgs.projectId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {

        // A null array counts as 0. With isProject true and no project id, the result is (h * 31 +
        // 1) * 31, where h is Arrays.hashCode of the URIs.
        int result = this.pictureUris != null ? Arrays.hashCode(this.pictureUris) : 0;
        result *= 31;

        int isProjectHash = this.isProject ? 1 : 0;
        return (result + isProjectHash) * 31 + (this.projectId != null ? this.projectId.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ReportsFragmentArgs(PICTURESLIST=" + Arrays.toString(this.pictureUris) + ", ISPROJECT=" + this.isProject + ", PROJECTID=" + this.projectId + ")";
    }

    public ReportsFragmentArgs(@NotNull String[] pictureUris, boolean isProject, @Nullable String projectId) {

        this.pictureUris = pictureUris;
        this.isProject = isProject;
        this.projectId = projectId;
    }

    @NotNull
    public static final ReportsFragmentArgs fromBundle(@NotNull Bundle bundle) {

        if (bundle == null) {
            Intrinsics.throwNpe("bundle");
            throw null;
        }

        String[] pictureUris;
        boolean isProject;

        // The class loader is set before any read so the Bundle unparcels its contents with this
        // app's loader.
        bundle.setClassLoader(ReportsFragmentArgs.class.getClassLoader());


        // A key that is present but mapped to null is rejected as well, so the returned object
        // always holds a non-null array.
        if (bundle.containsKey("PICTURES_LIST")) {

            pictureUris = bundle.getStringArray("PICTURES_LIST");

            if (pictureUris == null)

                throw new IllegalArgumentException("Argument \"PICTURES_LIST\" is marked as non-null but was passed a null value.");
        } else {
            throw new IllegalArgumentException("Required argument \"PICTURES_LIST\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("IS_PROJECT")) {

            // Key presence is checked first because getBoolean returns false for a missing key,
            // which would hide that the key is absent.
            isProject = bundle.getBoolean("IS_PROJECT");
        } else {
            throw new IllegalArgumentException("Required argument \"IS_PROJECT\" is missing and does not have an android:defaultValue");
        }

        String projectId;

        // PROJECT_ID is optional: an absent key and a key mapped to null both give a null
        // projectId.
        if (bundle.containsKey("PROJECT_ID")) {

            projectId = bundle.getString("PROJECT_ID");
        } else {
            projectId = null;
        }

        return new ReportsFragmentArgs(pictureUris, isProject, projectId);
    }
}
