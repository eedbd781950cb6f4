/*
 * Bindable fields for a group form: a nav status that starts at NavState.Idle, plus name and
 * description fields that start empty, each paired with a fixed hint string.
 */
package app.camera.state;

import app.ui.navbar.NavBarViewModel.NavState;

import androidx.databinding.ObservableField;

public final class GroupFormState {
    public final ObservableField<NavState> status = new ObservableField<>(NavState.Idle.instance);
    public final ObservableField<String> groupName = new ObservableField("");
    public final ObservableField<String> groupNameHint = new ObservableField("Group name");
    public final ObservableField<String> description = new ObservableField("");
    public final ObservableField<String> descriptionHint = new ObservableField("Description");

}
