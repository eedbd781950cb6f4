/*
 * Bindable list row for one user. It carries the display name, company, image, user id and whether
 * the row can be selected, plus a mutable selected flag and a LiveData event stream. Two kinds of
 * sameness coexist: isSameContent and getVariableId look only at name and company, while equals
 * and hashCode compare all five constructor fields. Neither includes the selected flag or the
 * LiveData.
 */
package app.members.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.common.viewmodel.EventSource;
import app.common.viewmodel.UiEvent;
import app.recyclerview.BindableItem;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class MemberItemViewState implements BindableItem, EventSource<UiEvent> {
    public final String name;

    public final String companyName;

    public final String imageUrl;

    public final String userId;

    public final boolean selectable;

    public static final class UserIdItem implements UiEvent {
        public final String userId;
        public UserIdItem(String userId) {
            // Rejects a null id with NullPointerException before assignment.
            userId.getClass();
            this.userId = userId;
        }
    }

    /**
     * Returned by getEvent for the EventSource contract; nothing in this class posts to it.
     */
    public final MutableLiveData<UiEvent> liveData = new MutableLiveData<>();
    @Override
    public LiveData<UiEvent> getEvent() { return liveData; }

    public MemberItemViewState(String name, String companyName, String imageUrl, String userId, boolean selectable) {
        this.name = name;
        this.companyName = companyName;
        this.imageUrl = imageUrl;
        this.userId = userId;
        this.selectable = selectable;
    }

    /**
     * Mutable per-row state outside equals and hashCode, so toggling it leaves the item's equality
     * and hash unchanged.
     */
    public final ObservableBoolean selected = new ObservableBoolean();

    @Override
    public int getVariableId() {
        // Sums two string hashes, so rows with equal name and company share a value; both fields
        // must be non-null.
        return name.hashCode() + companyName.hashCode();
    }

    @Override
    public boolean isSameContent(Object other) {
        return other instanceof MemberItemViewState &&
            Intrinsics.areEqual(((MemberItemViewState)other).name, this.name) &&
            Intrinsics.areEqual(((MemberItemViewState)other).companyName, this.companyName);
    }

    @Override
    public boolean equals(Object that) {
        if (this != that) {
            return that instanceof MemberItemViewState && Intrinsics.areEqual(this.name, ((MemberItemViewState)that).name)
                && Intrinsics.areEqual(this.companyName, ((MemberItemViewState)that).companyName) &&
                Intrinsics.areEqual(this.imageUrl, ((MemberItemViewState)that).imageUrl) &&
                Intrinsics.areEqual(this.userId, ((MemberItemViewState)that).userId) &&
                this.selectable == ((MemberItemViewState)that).selectable;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String field = this.name;
        // Each field is added and then multiplied by 31, with a null field counting as 0, and
        // selectable adds 1 when true. For example, all fields null with selectable true gives 1.
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.companyName;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.imageUrl;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.userId;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        boolean flag = this.selectable;
        return result + (flag ? 1 : 0);
    }

    public String toString() {
        return (new StringBuilder()).append("MemberItemViewState(name=").append(this.name).append(", companyName=").append(this.companyName).append(", imageUrl=").append(this.imageUrl).append(", userId=").append(this.userId).append(", selectable=").append(this.selectable).append(")").toString();
    }
}
