package app.group.item;

import app.common.viewmodel.UiEvent;

import k.p.c.h_2;

public final class GroupCodeEvent implements UiEvent {
    public final String code;

    public GroupCodeEvent(String code) {
        // A null code is rejected, so the event never holds null.
        if (code != null) {
            this.code = code;
        } else {
            h_2.f("code");
            throw null;
        }
    }
}
