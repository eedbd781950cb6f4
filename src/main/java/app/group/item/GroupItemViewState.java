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

    public final ObservableBoolean disposables;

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
        // Each item gets its own event stream, so events never leak between items.
        this.event = new MutableLiveData<>();
        this.disposables = new ObservableBoolean();
    }

    @Override
    public boolean isSameContent(Object obj) {
        // Anything that is not a GroupItemViewState, including null, is treated as null and yields
        // false.
        if (!(obj instanceof GroupItemViewState)) {
            obj = null;
        }
        GroupItemViewState groupItemViewState = (GroupItemViewState) obj;
        // Compares the same four fields as equals, so the two checks agree.
        return groupItemViewState != null && Intrinsics.areEqual(groupItemViewState.name, this.name) && Intrinsics.areEqual(groupItemViewState.code, this.code) && Intrinsics.areEqual(groupItemViewState.groupCode, this.groupCode) && groupItemViewState.groupColor == this.groupColor;
    }

    @Override
    public int getVariableId() {
        // Only name and code feed the id, and both must be non-null here. For example, names "a"
        // and "b" give 97 + 98 = 195. Overflow wraps.
        return this.name.hashCode() + this.code.hashCode();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GroupItemViewState) {
                GroupItemViewState groupItemViewState = (GroupItemViewState) obj;
                if (Intrinsics.areEqual(this.name, groupItemViewState.name) && Intrinsics.areEqual(this.code, groupItemViewState.code) && this.groupColor == groupItemViewState.groupColor && Intrinsics.areEqual(this.groupCode, groupItemViewState.groupCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        // Works out to ((name·31 + code)·31 + groupColor)·31 + groupCode, with each null string
        // counting as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.code;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        int i2 = this.groupColor;
        String str3 = this.groupCode;
        return (((hashCode + hashCode2) * 31) + i2) * 31 + (str3 != null ? str3.hashCode() : 0);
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
