/*
 * An empty UiEvent implementation; its type alone is the signal, with no data.
 */
package app.group.item;

import app.common.viewmodel.UiEvent;

public final class GroupEvent implements UiEvent {
}
