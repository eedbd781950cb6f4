/*
 * Shows a project's members and routes view model results to navigation. On view creation it binds
 * the view model, observes resultLiveData, and sends a LoadProject event carrying the projectId
 * argument. It then forwards keyboard visibility to the same events LiveData as BooleanEvents.
 * Each result comes wrapped in EventWrapper and is unwrapped with getContentIfNotHandled before it
 * is checked for a back event or a request to add members.
 */
package com.cydevex.obobApp.view.groupmembers.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.binding.FragmentProjectMembersBinding;
import app.members.args.ProjectMembersFragmentArgs;
import app.groupmembers.viewmodel.ProjectMembersViewModel;
import app.ui.toolbar2.BackEvent;

import com.cydevex.obobApp.R;


import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class ProjectMembersFragment extends Fragment implements Observer<EventWrapper<UiEvent>>, KeyboardVisibilityEventListener {
    /**
     * The view model is scoped to this fragment's ViewModelStore and built on the first
     * getViewModel call.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProjectMembersViewModel.class),
        new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);
    /**
     * Arguments are parsed from getArguments() when first read, and reading throws if the fragment
     * has none.
     */
    public final NavArgsLazy<ProjectMembersFragmentArgs> argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ProjectMembersFragmentArgs.class), new ArgumentsProvider(this));
    public FragmentProjectMembersBinding binding;

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        getViewModel().events.setValue(new BooleanEvent(isOpen));    }

    @Override
    public void onChanged(EventWrapper<UiEvent> eventWrapper) {
        // A null here matches neither instanceof branch below, so the event is simply ignored.
        UiEvent event = eventWrapper.getContentIfNotHandled();
        if (event instanceof BackEvent) {
            NavHostFragment.findNavController(this).popBackStack();
        } else if (event instanceof ProjectMembersViewModel.AddMembersEvent) {
            NavController navController = NavHostFragment.findNavController(this);
            // The project id travels onward in a plain Bundle under the key PROJECT_ID, so the
            // add-members destination has to read that key.
            String projectId = argsLazy.getValue().projectId;
            Bundle bundle = new Bundle();
            bundle.putString("PROJECT_ID", projectId);
            navController.navigate(R.id.action_show_project_members_to_add_project_members, bundle, null, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentProjectMembersBinding inflate = (FragmentProjectMembersBinding) FragmentProjectMembersBinding.inflate(inflater, viewGroup, false);
        // Unlike the group details screen, the whole view model is bound to the layout.
        inflate.setViewModel(getViewModel());
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getViewModel().resultLiveData.observe(getViewLifecycleOwner(), this);
        // The load runs on every view creation, so returning from the add-members screen loads the
        // project again.
        getViewModel().events.setValue(new ProjectMembersViewModel.ViewModelEvent.LoadProject(argsLazy.getValue().projectId));
        // The listener is bound to the view lifecycle and stops reporting once the view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), getViewLifecycleOwner(), this);
    }

    public final ProjectMembersViewModel getViewModel() {
        return (ProjectMembersViewModel) viewModelLazy.getValue();    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();   }
}
