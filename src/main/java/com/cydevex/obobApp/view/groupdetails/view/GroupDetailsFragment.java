/*
 * Shows one group's details and turns events from a GroupDetailsViewModel into navigation. When
 * its view is created it binds the view model's details and observes the view model output with
 * itself as observer. It then sends a load action carrying the groupCode navigation argument and
 * registers for keyboard visibility changes, which it pushes back to the view model input.
 * onChanged handles sharing, closing, going back, or finishing a creation flow by flagging the
 * previous back stack entry and popping. The view model and arguments are both resolved lazily
 * through the provider classes in this package.
 */
package com.cydevex.obobApp.view.groupdetails.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.UiEvent;
import app.ui.binding.FragmentGroupDetailsBinding;
import app.addgroup.viewmodel.GroupCreationViewModel;
import app.ui.groupdetails.args.GroupDetailsFragmentArgs;
import app.ui.groupdetails.GroupDetailsStore;
import app.groupdetails.viewmodel.GroupDetailsViewModel;
import app.ui.toolbar2.BackEvent;
import app.ui.toolbar2.CloseEvent;
import app.model.group.Group;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.utils.KeyboardKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class GroupDetailsFragment extends Fragment implements Observer<UiEvent>, KeyboardVisibilityEventListener {
    /**
     * The view model is built on the first getValue, from this fragment's own ViewModelStore
     * reached through ViewModelStoreProvider and FragmentProvider, so it is scoped to the fragment
     * rather than the activity.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GroupDetailsViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), this::getDefaultViewModelCreationExtras, null);
    /**
     * Arguments are parsed from getArguments() on first access; reading them throws if the
     * fragment has no arguments.
     */
    public final NavArgsLazy<GroupDetailsFragmentArgs> argsLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GroupDetailsFragmentArgs.class), new ArgumentsProvider(this));
    public FragmentGroupDetailsBinding binding;

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        // Each keyboard open or close is sent to the view model input as a BooleanEvent.
        getViewModel().input.setValue(new BooleanEvent(isOpen));    }

    @Override
    public void onChanged(UiEvent event) {
        if (event instanceof GroupDetailsStore.ShareGroupEvent) {
            // Shares the loaded group's object id through the system chooser.
            shareGroup(getViewModel().details.group.get().getObjectId());
        } else if (event instanceof GroupCreationViewModel.GroupCreationResult.GroupCreationDone) {

            // Flag the change in the back stack entry's saved state
            NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
            if (backStackEntry != null) {
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    // This makes the flag available to the previous destination under the key
                    // IS_CHANGES_HAPPENED.
                    savedStateHandle.set("IS_CHANGES_HAPPENED", Boolean.TRUE);
                }
            }

            // The keyboard is hidden before popping so it does not stay open over the previous
            // screen.
            KeyboardKt.hideKeyboard(this);
            NavHostFragment.findNavController(this).popBackStack();
        } else if (event instanceof CloseEvent) {
            // A close event also shares the group; with no group loaded it throws
            // NullPointerException instead.
            Group group = getViewModel().details.group.get();
            if (group != null) {
                String objectId = group.getObjectId();
                shareGroup(objectId);
            } else {
                throw new NullPointerException();
            }
        } else if (event instanceof BackEvent) {
            KeyboardKt.hideKeyboard(this);
            NavHostFragment.findNavController(this).popBackStack();
        }    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentGroupDetailsBinding inflate = FragmentGroupDetailsBinding.inflate(inflater, viewGroup, false);
        // Only the details part of the view model is bound to the layout, not the whole view
        // model.
        inflate.setViewModel(getViewModel().details);
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view lifecycle owner ties observation to the view, so a recreated view registers
        // afresh.
        getViewModel().output.observe(getViewLifecycleOwner(), this);
        // The load action is sent on every view creation, so coming back to this fragment loads
        // the group again.
        getViewModel().input.setValue(new GroupDetailsViewModel.GroupDetailsAction.LoadGroupAction(argsLazy.getValue().groupCode));

        // The listener is bound to the view lifecycle, so it stops reporting when the view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), getViewLifecycleOwner(), this);    }

    public final GroupDetailsViewModel getViewModel() {
        return (GroupDetailsViewModel) viewModelLazy.getValue();    }

    public final void shareGroup(String groupId) {
        // The share text has two lines, a web link and an app-scheme link, each ending in the
        // group id.
        String shareText = "Android: http://sampleapp.example/group/" + groupId + "\niOS: sampleapp://group/" + groupId;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.share_group_message));
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // The chooser title reuses the same string that was set as the subject.
        startActivity(Intent.createChooser(intent, getString(R.string.share_group_message)));    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();    }
}
