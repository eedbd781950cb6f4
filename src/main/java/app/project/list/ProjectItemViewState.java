/*
 * Display state for one project row, read by the list as a BindableItem and able to emit UI events
 * through its own MutableLiveData. equals and hashCode cover all eight values. isSameContent
 * compares only name, address, distance, groupCode and groupColor. Two states that differ only in
 * projectId, hasNewPhotos or isArchived therefore have the same content but are not equal.
 */
package app.project.list;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProjectItemViewState implements BindableItem, EventSource<UiEvent> {
    @Nullable
    public final String projectId;

    @NotNull
    public final String name;

    public final String address;

    public final int groupColor;

    @Nullable
    public final String groupCode;

    @NotNull
    public final String distance;

    /**
     * This is the only non-final value; changing it after the state is stored in a hash-based
     * collection changes its hashCode.
     */
    public boolean hasNewPhotos;

    public final boolean isArchived;

    /**
     * Each instance owns its own event stream, returned by getEvent; it takes no part in equals,
     * hashCode or toString.
     */
    public final MutableLiveData<UiEvent> liveData = new MutableLiveData<>();

    @Override
    @NotNull
    public String toString() {
        return "ProjectItemViewState(projectId=" + this.projectId + ", name=" + this.name + ", address=" + this.address + ", groupColor=" + this.groupColor + ", groupCode=" + this.groupCode + ", distance=" + this.distance + ", hasNewPhotos=" + this.hasNewPhotos + ", isArchived=" + this.isArchived + ")";
    }

    @Override
    public int hashCode() {
        String projectId = this.projectId;
        // Folds each value in as (result + hash) * 31, with null strings and false counting as 0.
        // Example: if every string contributes 0, groupColor is 2 and only hasNewPhotos is true,
        // result runs 0, 0, 62, 1922, 59582, 1847073, and isArchived then adds 0.
        int result = (projectId != null ? projectId.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String address = this.address;
        result = ((result + (address != null ? address.hashCode() : 0)) * 31 + this.groupColor) * 31;
        String groupCode = this.groupCode;
        result = (result + (groupCode != null ? groupCode.hashCode() : 0)) * 31;
        String distance = this.distance;
        result = (result + (distance != null ? distance.hashCode() : 0)) * 31;
        int hasNewPhotos = this.hasNewPhotos ? 1 : 0;
        result = (result + hasNewPhotos) * 31;
        int isArchived = this.isArchived ? 1 : 0;
        return result + isArchived;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof ProjectItemViewState) {
                ProjectItemViewState otherState = (ProjectItemViewState) other;
                // Intrinsics.areEqual compares nullable strings without throwing, so two null
                // groupCode values count as equal.
                if (Intrinsics.areEqual(this.projectId, otherState.projectId) && Intrinsics.areEqual(this.name, otherState.name) && Intrinsics.areEqual(this.address, otherState.address) && this.groupColor == otherState.groupColor && Intrinsics.areEqual(this.groupCode, otherState.groupCode) && Intrinsics.areEqual(this.distance, otherState.distance) && this.hasNewPhotos == otherState.hasNewPhotos && this.isArchived == otherState.isArchived) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Nullable
    public final String getProjectId() {
        return this.projectId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getGroupColor() {
        return this.groupColor;
    }

    @Nullable
    public final String getGroupCode() {
        return this.groupCode;
    }

    @NotNull
    public final String getDistance() {
        return this.distance;
    }

    public final boolean getHasNewPhotos() {
        return this.hasNewPhotos;
    }

    public final boolean isArchived() {
        return this.isArchived;
    }

    @Override
    public int getVariableId() {
        // The result depends only on name and address, so rows that share both return the same id;
        // the int sum wraps on overflow rather than failing.
        int nameHash = this.name.hashCode();
        return this.address.hashCode() + nameHash;
    }

    @Override
    public LiveData getEvent() {
        return this.liveData;
    }

    @Override
    public boolean isSameContent(@Nullable Object other) {
        // Returns false for null or for any other type instead of throwing.
        ProjectItemViewState otherState = other instanceof ProjectItemViewState ? (ProjectItemViewState) other : null;
        return otherState != null && Intrinsics.areEqual(otherState.name, this.name) && Intrinsics.areEqual(otherState.address, this.address) && Intrinsics.areEqual(otherState.distance, this.distance) && Intrinsics.areEqual(otherState.groupCode, this.groupCode) && otherState.groupColor == this.groupColor;
    }

    public ProjectItemViewState(@Nullable String projectId, @NotNull String name, String address, int groupColor, @Nullable String groupCode, @NotNull String distance, boolean hasNewPhotos, boolean isArchived) {

        // A null distance never yields an object: Intrinsics.throwNpe throws a
        // NullPointerException.
        if (distance == null) {
            Intrinsics.throwNpe("distance");
            throw null;
        }

        // The other values are stored exactly as given, with no checks.
        this.projectId = projectId;
        this.name = name;
        this.address = address;
        this.groupColor = groupColor;
        this.groupCode = groupCode;
        this.distance = distance;
        this.hasNewPhotos = hasNewPhotos;
        this.isArchived = isArchived;
    }
}
