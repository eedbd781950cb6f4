package app.addgroup.viewmodel;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;

import com.parse.ParseException;

import k.n.f_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GroupCreationExceptionHandler extends k.n.a implements CoroutineExceptionHandler {
    public final GroupCreationViewModel viewModel;

    public GroupCreationExceptionHandler(f_2.b_2 key, GroupCreationViewModel groupCreationViewModel) {
        super(key);
        this.viewModel = groupCreationViewModel;
    }

    /**
     * The saving flag is cleared first, so the form leaves the saving state whatever the failure.
     * A ParseException is shown to the user as group_not_found; any other error is only printed.
     */
    @Override
    public void handleException(f_2 context, Throwable th) {
        viewModel.groupForm.isSaving.i(false);
        if (th instanceof ParseException) {
            viewModel.viewResult.l(new EventWrapper(new IntEvent(com.cydevex.obobApp.R.string.group_not_found)));
        } else {
            th.printStackTrace();
        }
    }
}
