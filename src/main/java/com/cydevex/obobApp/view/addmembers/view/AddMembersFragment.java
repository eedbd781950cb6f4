/*
 * Shows the screen for adding members to a project whose id comes from navigation arguments. A
 * fragment-scoped AddMembersViewModel, reached through MembersFragmentSupplier and
 * MembersViewModelStoreSupplier, takes actions on its input LiveData and publishes UI events on
 * output. Each view creation observes output, sends a LoadProjectAction carrying the project id,
 * and registers for keyboard changes, which are forwarded as BooleanEvent inputs.
 */
package com.cydevex.obobApp.view.addmembers.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentAddProjectMembersBinding;
import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.UiEvent;
import app.ui.addmembers.args.AddMembersFragmentArgs;
import app.addmembers.viewmodel.AddMembersViewModel;
import app.ui.toolbar2.BackEvent;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class AddMembersFragment extends Fragment
        implements Observer<UiEvent>, KeyboardVisibilityEventListener {

    public final Lazy membersViewModel;
    /**
     * Arguments are read through ArgumentsSupplier on the first getValue, and this throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy<AddMembersFragmentArgs> args;

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Each keyboard change is pushed as a new BooleanEvent onto the same input that the load
        // action uses.
        getMembersViewModel().input.setValue(new BooleanEvent(isOpen));
    }

    @Override
    public void onChanged(UiEvent event) {
        if(event==null){
            Intrinsics.throwNpe("event");
            throw null;
        }
        // Only BackEvent is acted on, and every other output event is ignored.
        if(event instanceof BackEvent){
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
        FragmentAddProjectMembersBinding binding = FragmentAddProjectMembersBinding.inflate(inflater, container, false);
        binding.setViewModel(getMembersViewModel());
        // The binding is kept in a field so it outlives this method, and onDestroyView clears it.
        this.binding = binding;
        return binding.getRoot();
    }

    public FragmentAddProjectMembersBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view==null){
            Intrinsics.throwNpe("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);

        // Observation starts before the load action is sent, and both are tied to the view
        // lifecycle, so a re-created view observes once and reloads the project.
        getMembersViewModel().output.observe(getViewLifecycleOwner(), this);
        getMembersViewModel().input.setValue(new AddMembersViewModel.AddMembersAction.LoadProjectAction(
                        args.getValue().projectId
                ));
        KeyboardVisibilityEvent.setEventListener(requireActivity(),
                getViewLifecycleOwner(), this);
    }

    public AddMembersFragment() {
        super();
        final MembersFragmentSupplier ownerProducer = new MembersFragmentSupplier(this);
        membersViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddMembersViewModel.class),
                new MembersViewModelStoreSupplier(ownerProducer), this::getDefaultViewModelCreationExtras, null);
       args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AddMembersFragmentArgs.class),
                new ArgumentsSupplier(this));
    }

    public final AddMembersViewModel getMembersViewModel() {
        return (AddMembersViewModel) membersViewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops the binding from holding on to the destroyed view hierarchy
        // until the next onCreateView.
        binding = null;
    }

}
