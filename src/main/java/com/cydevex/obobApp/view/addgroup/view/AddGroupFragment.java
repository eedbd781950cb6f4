/*
 * Runs the screen that creates a group, or loads an existing one when a group code is passed in. A
 * fragment-scoped GroupCreationViewModel, reached through FragmentSupplier and
 * ViewModelStoreSupplier, holds the form bound to the layout and publishes results on viewResult.
 * The fragment watches those results to leave the screen or show messages, and it forwards
 * keyboard visibility into the form. Each time the view is created, it starts either the load
 * coroutine or the color-generation coroutine in the view model's scope.
 */
package com.cydevex.obobApp.view.addgroup.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentAddGroupBinding;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.addgroup.viewmodel.GenerateColorCoroutine;
import app.addgroup.viewmodel.GroupCreationViewModel;
import app.addgroup.viewmodel.LoadGroupCoroutine;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.BackEvent;

import com.cydevex.obobApp.utils.KeyboardKt;
import com.shared.android.common.util.CameraUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class AddGroupFragment extends Fragment
        implements Observer<Object>, KeyboardVisibilityEventListener {

    /**
     * The view model is resolved on the first getValue and kept in this fragment's own
     * ViewModelStore, so it survives view re-creation.
     */
    public final Lazy viewModel;
    public FragmentAddGroupBinding binding;

    public AddGroupFragment() {
        super();
        final FragmentSupplier ownerProducer = new FragmentSupplier(this);
        // No factory producer is passed, so the fragment's default factory builds the model, with
        // extras from getDefaultViewModelCreationExtras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GroupCreationViewModel.class),
                new ViewModelStoreSupplier(ownerProducer), this::getDefaultViewModelCreationExtras, null);
    }

    public final GroupCreationViewModel getViewModel() {
        return (GroupCreationViewModel) viewModel.getValue();
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        getViewModel().groupForm.keyboardVisible.set(isOpen);
    }

    @Override
    public void onChanged(Object o) {
        // A value that is not an EventWrapper fails this cast with ClassCastException, and a null
        // value throws through throwNpe.
        EventWrapper wrapper=(EventWrapper)o;
        if(wrapper==null){
            Intrinsics.throwNpe("event");
            throw null;
        }
        // The unwrapped content is dispatched by type, and events of any other type match no
        // branch and are dropped.
        UiEvent event=(UiEvent)wrapper.getContentIfNotHandled();
        if (event instanceof BackEvent || Intrinsics.areEqual(event, ToolbarEvents.ToolbarEvent.Back.instance)) {
            KeyboardKt.hideKeyboard(this);
            NavHostFragment.findNavController(this).popBackStack();
        }
        else if(event instanceof IntEvent){
            CameraUtils.showMessage(this, ((IntEvent)event).value);
        }
        else if (event instanceof GroupCreationViewModel.GroupCreationResult.GroupCreationDone) {
            // Let the previous screen know that its data changed
            NavBackStackEntry previousEntry=NavHostFragment.findNavController(this).getPreviousBackStackEntry();
            // There is no previous entry when this screen is the root of the back stack, so the
            // flag is skipped and the screen still pops.
            if (previousEntry != null) {
                SavedStateHandle savedStateHandle= previousEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    // The key must match what the previous screen reads, and it is written before
                    // popBackStack so it is already in place when that screen returns.
                    savedStateHandle.set("IS_CHANGES_HAPPENED", true);
                }
            }
            KeyboardKt.hideKeyboard(this);
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if(inflater==null){
            Intrinsics.throwNpe("inflater");
            throw null;
        }
        binding = FragmentAddGroupBinding.inflate(inflater, container, false);
        // Only the group form is given to the layout, not the whole view model.
        binding.setViewModel(getViewModel().groupForm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view==null){
            Intrinsics.throwNpe("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        // The observer is tied to the view lifecycle, so it is dropped with the view, and a
        // re-created view registers a fresh one instead of stacking duplicates.
        getViewModel().viewResult.observe(getViewLifecycleOwner(), this);
        KeyboardVisibilityEvent.setEventListener(requireActivity(),
                getViewLifecycleOwner(), this);
        // requireArguments throws IllegalStateException when there are no arguments, while a
        // missing GROUP_CODE key only gives null and selects the color branch. This runs on every
        // view creation, so coming back to this screen launches the chosen coroutine again.
        final String groupCode = requireArguments().getString("GROUP_CODE");
        if (groupCode != null) {
            GroupCreationViewModel model = getViewModel();
            // The coroutine runs in the view model's scope, so it continues through view
            // re-creation, and its failures go to the model's own handler.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.exceptionHandler, CoroutineStart.DEFAULT, new LoadGroupCoroutine(model, groupCode));
        } else {
            GroupCreationViewModel model = getViewModel();
            // Unlike the load branch, this launch passes the shared handler.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), ExceptionHandlers.exceptionHandler, CoroutineStart.DEFAULT, new GenerateColorCoroutine(model));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
