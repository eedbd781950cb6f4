/*
 * A UI event that carries a group code string; the constructor throws on a null code before any
 * field is set.
 */
package app.group.item;

import app.common.viewmodel.UiEvent;

import kotlin.jvm.internal.Intrinsics;

public final class GroupCodeEvent implements UiEvent {
    public final String code;

    public GroupCodeEvent(String code) {
        if (code != null) {
            this.code = code;
        } else {
            Intrinsics.throwNpe("code");
            throw null;
        }
    }
}
