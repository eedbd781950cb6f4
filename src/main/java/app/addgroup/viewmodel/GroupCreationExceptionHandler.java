/*
 * Coroutine exception handler that the group creation view model installs on its save and remove
 * coroutines. Any failure ends the form's saving state. A ParseException becomes a group_not_found
 * message event on viewResult, while any other throwable is only printed and never reaches the
 * view.
 */
package app.addgroup.viewmodel;

import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;

import com.parse.ParseException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GroupCreationExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final GroupCreationViewModel viewModel;

    public GroupCreationExceptionHandler(CoroutineContext.Key<?> key, GroupCreationViewModel viewModel) {
        super(key);
        this.viewModel = viewModel;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        viewModel.groupForm.isSaving.set(false);
        if (exception instanceof ParseException) {
            viewModel.viewResult.setValue(new EventWrapper<>(new IntEvent(com.cydevex.obobApp.R.string.group_not_found)));
        } else {
            exception.printStackTrace();
        }
    }
}
