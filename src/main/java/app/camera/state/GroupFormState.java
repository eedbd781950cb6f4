package app.camera.state;

import app.ui.navbar.NavState;

import f.n.k_2;

/**
 * Text fields start empty while each paired hint field starts with a fixed English label.
 */
public final class GroupFormState {
    public final k_2<NavState> status = new k_2<>(NavState.Initial.INSTANCE);
    public final k_2<String> groupName = new k_2("");
    public final k_2<String> groupNameHint = new k_2("Group name");
    public final k_2<String> description = new k_2("");
    public final k_2<String> descriptionHint = new k_2("Description");

}
