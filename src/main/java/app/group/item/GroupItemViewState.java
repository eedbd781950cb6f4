/*
 * Holds the display data of one group row and compares rows when the list is diffed. The four
 * constructor values drive isSameContent, equals and hashCode. The selection flag and the event
 * stream are per-instance state that none of these compare. Events reach observers through the
 * LiveData returned by getEvent.
 */
package app.group.item;

import androidx.lifecycle.LiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * View state for a single group item.
 */
public final class GroupItemViewState implements BindableItem, EventSource<UiEvent> {

    public final String name;
    public final String code;
    public final int groupColor;
    public final String groupCode;

    /**
     * Starts false and is left out of equality, so toggling it never makes two rows unequal.
     */
    public final ObservableBoolean selected;

    /**
     * Each item owns its own event stream, and getEvent hands it out typed as read-only LiveData.
     */
    public final MutableLiveData<UiEvent> event;

    @Override
    public LiveData<UiEvent> getEvent() {
        return this.event;
    }

    public GroupItemViewState(String name, String code, int groupColor, String groupCode) {
        this.name = name;
        this.code = code;
        this.groupColor = groupColor;
        this.groupCode = groupCode;
        this.event = new MutableLiveData<>();
        this.selected = new ObservableBoolean();
    }

    @Override
    public boolean isSameContent(Object obj) {
        // Any other type, or null, becomes null here, so the check below yields false instead of
        // failing on the cast.
        if (!(obj instanceof GroupItemViewState)) {
            obj = null;
        }
        GroupItemViewState other = (GroupItemViewState) obj;
        return other != null && Intrinsics.areEqual(other.name, this.name) && Intrinsics.areEqual(other.code, this.code) && Intrinsics.areEqual(other.groupCode, this.groupCode) && other.groupColor == this.groupColor;
    }

    @Override
    public int getVariableId() {
        // Adds the two string hashes, so name and code must be non-null here, unlike in hashCode.
        return this.name.hashCode() + this.code.hashCode();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GroupItemViewState) {
                GroupItemViewState other = (GroupItemViewState) obj;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.code, other.code) && this.groupColor == other.groupColor && Intrinsics.areEqual(this.groupCode, other.groupCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String name = this.name;
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        String code = this.code;
        int codeHash = code != null ? code.hashCode() : 0;
        int groupColor = this.groupColor;
        String groupCode = this.groupCode;
        // Folds the four fields as ((name*31 + code)*31 + color)*31 + groupCode, with null strings
        // counting as 0. For example, all strings null and color 1 give 31.
        return (((nameHash + codeHash) * 31) + groupColor) * 31 + (groupCode != null ? groupCode.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupItemViewState(name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", groupColor=");
        sb.append(this.groupColor);
        sb.append(", groupCode=");
        sb.append(this.groupCode);
        sb.append(")");
        return sb.toString();
    }
}
