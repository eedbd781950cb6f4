/*
 * Prepares a new group and routes the group form's events to the view. The constructor draws a
 * random code and builds a GroupFormState around it. It fills an unsaved Group with that code, a
 * random opaque color, isInPool and isPrivate set to false, and the current user as member and
 * creator. Form events reach viewResult wrapped in EventWrapper: Close saves a non-blank name,
 * Back in Edit mode removes the group, and anything else passes through. Both coroutines run in
 * the view model scope with exceptionHandler.
 */
package app.addgroup.viewmodel;

import android.app.Application;
import android.graphics.Color;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.group.state.GroupFormState;
import app.model.group.Group;
import app.model.util.CodeSymbols;
import app.ui.toolbar.ToolbarEvents;

import com.cydevex.obobApp.R;
import com.parse.ParseUser;

import java.security.SecureRandom;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class GroupCreationViewModel extends AndroidViewModel {

    public GroupCreationViewModel(Application application) {
        super(application);
        // super(application) has already run by this point; a null application ends in the throw
        // of the last else branch.
        if (application != null) {
            String symbols = CodeSymbols.SYMBOLS;
            Random random = new SecureRandom();
            if (random == null) {
                Intrinsics.throwNpe("random");
                throw null;
            } else if (symbols == null) {
                Intrinsics.throwNpe("symbols");
                throw null;
            } else if (symbols.length() >= 2) {
                Intrinsics.checkNotNullExpressionValue(random, "Objects.requireNonNull(random)");
                char[] charArray = symbols.toCharArray();
                Intrinsics.checkNotNullExpressionValue(charArray, "(this as java.lang.String).toCharArray()");
                // Random 8-character group code drawn from the symbol set
                char[] code = new char[8];
                for (int i = 0; i < 8; i++) {
                    // nextInt(length) returns 0 to length minus 1, so every index is valid and
                    // symbols may repeat; a 10-symbol set would give 10^8 = 100,000,000 possible
                    // codes.
                    code[i] = charArray[random.nextInt(charArray.length)];
                }
                this.groupForm = new GroupFormState(new String(code));
                Group group = new Group();
                String groupCode = this.groupForm.groupCode;
                if (groupCode != null) {
                    group.put("groupCode", groupCode);
                    Random colorRandom = new Random();
                    // Alpha is fixed at 255, so the color is opaque; each channel is 0 to 255,
                    // e.g. draws of 12, 200 and 7 give argb(255, 12, 200, 7).
                    group.setColor(Color.argb(255, colorRandom.nextInt(256), colorRandom.nextInt(256), colorRandom.nextInt(256)));
                    group.put("isInPool", Boolean.FALSE);
                    group.put("isPrivate", Boolean.FALSE);
                    // Parse put and relation add only change the local object, so newGroup is
                    // still unsaved when the constructor returns.
                    group.getMembersRelation().add(ParseUser.getCurrentUser());
                    group.put("creator", ParseUser.getCurrentUser());
                    this.newGroup = group;
                    MediatorLiveData<EventWrapper<UiEvent>> liveData = new MediatorLiveData<>();
                    // The mediator observes this source only while viewResult itself has an active
                    // observer, so no event is handled before the view subscribes.
                    liveData.addSource(this.groupForm.events, new Observer<UiEvent>() {
                        @Override
                        public final void onChanged(UiEvent it) {
                            GroupCreationViewModel viewModel = GroupCreationViewModel.this;
                            Intrinsics.checkNotNullExpressionValue(it, "it");
                            if (viewModel == null) {
                                throw null;
                            } else if (it instanceof ToolbarEvents.ToolbarEvent.Close) {
                                String groupName = viewModel.groupForm.groupNameInput.get();
                                if (groupName == null) {
                                    groupName = "";
                                }
                                Intrinsics.checkNotNullExpressionValue(groupName, "viewState.groupName.get() ?: \"\"");
                                // A null name counts as empty; a blank one, such as three spaces,
                                // shows group_name_error and nothing is launched.
                                if (!StringsKt.isBlank(groupName)) {
                                    // The name goes to the coroutine as typed, untrimmed; launch
                                    // returns at once, and failures reach exceptionHandler.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.exceptionHandler, CoroutineStart.DEFAULT, new SaveGroupCoroutine(viewModel, groupName));
                                    return;
                                }
                                viewModel.viewResult.setValue(new EventWrapper<>(new IntEvent(R.string.group_name_error)));
                            } else if (it instanceof ToolbarEvents.ToolbarEvent.Back) {
                                ToolbarEvents.ToolbarEvent.Back back = (ToolbarEvents.ToolbarEvent.Back) it;
                                // The form starts in Add mode, where Back is forwarded to the
                                // view; in Edit mode the group is removed instead and Back itself
                                // is not forwarded.
                                if (viewModel.groupForm.modeState.get() == GroupFormState.GroupEditMode.Edit) {
                                    RemoveGroupCoroutine removeGroupCoroutine = new RemoveGroupCoroutine(viewModel);
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.exceptionHandler, CoroutineStart.DEFAULT, removeGroupCoroutine);
                                    return;
                                }
                                viewModel.viewResult.setValue(new EventWrapper<>(back));
                            } else {
                                viewModel.viewResult.setValue(new EventWrapper<>(it));
                            }
                        }
                    });
                    this.viewResult = liveData;
                    // Set after the observer is registered; the observer reads this field only
                    // when an event arrives, by which time the constructor has finished.
                    this.exceptionHandler = new GroupCreationExceptionHandler(CoroutineExceptionHandler.Key, this);
                    return;
                }
                Intrinsics.throwNpe("value");
                throw null;
            } else {
                throw new IllegalArgumentException("Failed requirement.");
            }
        } else {
            Intrinsics.throwNpe("application");
            throw null;
        }
    }

    public Group newGroup;
    public final GroupFormState groupForm;
    public final MediatorLiveData<EventWrapper<UiEvent>> viewResult;
    /** Shows a ParseException of the form's loads, saves and deletes as group_not_found. */
    public final CoroutineExceptionHandler exceptionHandler;

    /**
     * Base of the result events; the marker parameter is not used, and GroupCreationDone passes
     * null.
     */
    public abstract static class GroupCreationResult implements UiEvent {

        public static final class GroupCreationDone extends GroupCreationResult {
            public static final GroupCreationDone instance = new GroupCreationDone();
            public GroupCreationDone() {
                super(null);
            }
        }

        public GroupCreationResult(DefaultConstructorMarker marker) {
        }

    }

}
