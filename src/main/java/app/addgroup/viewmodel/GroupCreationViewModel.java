package app.addgroup.viewmodel;

import android.app.Application;
import android.graphics.Color;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.group.state.GroupFormState;
import app.model.group.Group;
import app.model.util.CodeSymbols;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarEvents;

import b.h.a.c.u.z;

import com.cydevex.obobApp.R;
import com.parse.ParseUser;

import e.a.b.a.j_2;

import f.s.v;
import f.s.y;

import java.security.SecureRandom;
import java.util.Random;

import k.p.c.f_2;
import k.p.c.h_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Creates a random group code and a new Group owned by the current user, then turns form events
 * into results for the view. Nothing is saved during construction.
 */
public final class GroupCreationViewModel extends f.s.b_2 {

    public GroupCreationViewModel(Application application) {
        super(application);
        if (application != null) {
            String symbols = CodeSymbols.SYMBOLS;
            Random random = new SecureRandom();
            if (random == null) {
                h_2.f("random");
                throw null;
            } else if (symbols == null) {
                h_2.f("symbols");
                throw null;
            } else if ((symbols.length() >= 2 ? true : false)) {
                h_2.b(random, "Objects.requireNonNull(random)");
                char[] charArray = symbols.toCharArray();
                h_2.b(charArray, "(this as java.lang.String).toCharArray()");
                // Random 8-character group code drawn from the symbol set
                char[] cArr = new char[8];
                for (int i = 0; i < 8; i++) {
                    // Every character is drawn uniformly from the symbols with SecureRandom. With
                    // n symbols there are n^8 possible codes; for example, 2 symbols give 256.
                    cArr[i] = charArray[random.nextInt(charArray.length)];
                }
                this.groupForm = new GroupFormState(new String(cArr));
                Group group = new Group();
                String str = this.groupForm.groupCode;
                if (str != null) {
                    group.put("groupCode", (Object) str);
                    Random random2 = new Random();
                    // Fully opaque colour, with each channel drawn from 0 to 255.
                    group.setColor(Color.argb(255, random2.nextInt(256), random2.nextInt(256), random2.nextInt(256)));
                    group.put("isInPool", (Object) Boolean.FALSE);
                    group.put("isPrivate", (Object) Boolean.FALSE);
                    // The current user is added as a member and also stored as creator.
                    group.getMembersRelation().add(ParseUser.getCurrentUser());
                    group.put("creator", (Object) ParseUser.getCurrentUser());
                    this.newGroup = group;
                    v<EventWrapper<UiEvent>> liveData = new v<>();
                    // Close starts SaveGroupCoroutine when the name passes the check, and
                    // otherwise posts group_name_error. Back in Edit mode starts
                    // RemoveGroupCoroutine instead of passing Back on. In Add mode Back is
                    // forwarded as is, and all other events are passed on.
                    liveData.m(this.groupForm.viewState, new y() {
                        @Override
                        public final void onChanged(Object obj) {
                            UiEvent it = (UiEvent) obj;
                            GroupCreationViewModel viewModel = GroupCreationViewModel.this;
                            h_2.b(it, "it");
                            if (viewModel == null) {
                                throw null;
                            } else if (it instanceof ToolbarEvents.ToolbarEvent.Close) {
                                ToolbarEvents.ToolbarEvent.Close close = (ToolbarEvents.ToolbarEvent.Close) it;
                                String str = (String) viewModel.groupForm.groupNameInput.f;
                                // A null name is checked as an empty string.
                                if (str == null) {
                                    str = "";
                                }
                                h_2.b(str, "viewState.groupName.get() ?: \"\"");
                                if (!k.u.d_2.h(str)) {
                                    z.u0(j_2.D0(viewModel), ExceptionHandlers.INSTANCE, null, new SaveGroupCoroutine(viewModel, str, null), 2, null);
                                    return;
                                }
                                viewModel.viewResult.l(new EventWrapper<>(new IntEvent(R.string.group_name_error)));
                            } else if (it instanceof ToolbarEvents.ToolbarEvent.Back) {
                                ToolbarEvents.ToolbarEvent.Back back = (ToolbarEvents.ToolbarEvent.Back) it;
                                if ((GroupFormState.GroupEditMode) viewModel.groupForm.modeState.f == GroupFormState.GroupEditMode.Edit) {
                                    RemoveGroupCoroutine removeGroupCoroutine = new RemoveGroupCoroutine(viewModel, null);
                                    z.u0(j_2.D0(viewModel), ExceptionHandlers.INSTANCE, null, removeGroupCoroutine, 2, null);
                                    return;
                                }
                                viewModel.viewResult.l(new EventWrapper<>(back));
                            } else {
                                b.c.a.a.a.u(it, viewModel.viewResult);
                            }
                        }
                    });
                    this.viewResult = liveData;
                    CoroutineExceptionHandler.a handler = CoroutineExceptionHandler.c;
                    new GroupCreationExceptionHandler(handler, this);
                    return;
                }
                h_2.f("value");
                throw null;
            } else {
                String s = "Failed requirement.".toString();
                throw new IllegalArgumentException(s);
            }
        } else {
            h_2.f("application");
            throw null;
        }
    }

    public Group newGroup;
    public final GroupFormState groupForm;
    public final v<EventWrapper<UiEvent>> viewResult;

    /**
     * Results sent to the view; GroupCreationDone is one shared instance.
     */
    public abstract static class GroupCreationResult implements UiEvent {

        public static final class GroupCreationDone extends GroupCreationResult {
            public static final GroupCreationDone instance = new GroupCreationDone();
            public GroupCreationDone() {
                super(null);
            }
        }

        public GroupCreationResult(f_2 marker) {
        }

    }

}
