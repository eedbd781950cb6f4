/*
 * Drives the photo-taken screen from PhotoTakenViewModel. onCreate sends a HandlePhotoAction built
 * from the navigation arguments, the layout binds to the view model's state holder, and keyboard
 * visibility changes go back as actions. One-time UI events arrive in onChanged, which decides
 * where to go next. It can pop back, handing the saved photo's time to the previous screen, or
 * open the new-project or select-project screens after observing their result keys on its own back
 * stack entry. It can also open group info or show a message. The view model and the arguments are
 * lazy and are resolved together on first use in onCreate.
 */
package com.cydevex.obobApp.view.phototaken.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelLazy;

import app.phototaken.view.PhotoTakenFragmentArgs;
import app.phototaken.view.SelectProjectObserver;
import app.phototaken.view.SelectProjectIdObserver;
import app.phototaken.viewmodel.PhotoTakenViewModel;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.ui.binding.FragmentPhotoTakenBinding;
import app.viewstate.projectsheader.NewProjectState;
import app.viewstate.SelectProjectState;
import app.viewstate.ViewStateHolder.IdleState;

import com.cydevex.obobApp.R;
import com.cydevex.obobApp.utils.KeyboardKt;
import com.shared.android.common.util.CameraUtils;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * The raw Observer receives the EventWrapper values posted on the view model's events LiveData.
 */
public final class PhotoTakenFragment extends Fragment implements Observer, KeyboardVisibilityEventListener {
    public FragmentPhotoTakenBinding binding;
    /**
     * Builds PhotoTakenFragmentArgs from the arguments bundle on first getValue; ArgumentsProvider
     * throws if the fragment has none.
     */
    public final NavArgsLazy navArgs;
    /**
     * Created on the first getViewModel call, with the store supplied by this fragment and the
     * fragment's default factory, and reused after that.
     */
    public final Lazy viewModel;

    public PhotoTakenFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // The factory lambda is only run when the value is first requested, by which point the
        // fragment is attached; calling getDefaultViewModelProviderFactory in the constructor
        // would be too early.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhotoTakenViewModel.class), new ViewModelStoreProvider(ownerProducer), () -> getDefaultViewModelProviderFactory());
        navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PhotoTakenFragmentArgs.class), new ArgumentsProvider(this));
    }

    public final PhotoTakenViewModel getViewModel() {
        return (PhotoTakenViewModel) viewModel.getValue();
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        EventWrapper event = new EventWrapper(new PhotoTakenViewModel.PhotoTakenAction.KeyboardVisibilityAction(isOpen));
        // setValue delivers on the main thread, where the keyboard listener is called.
        getViewModel().getActions().setValue(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model outlives configuration changes, so after a re-creation this action is
        // sent again to the existing instance.
        EventWrapper<PhotoTakenViewModel.PhotoTakenAction> action = new EventWrapper<>(new PhotoTakenViewModel.PhotoTakenAction.HandlePhotoAction((PhotoTakenFragmentArgs) this.navArgs.getValue()));
        getViewModel().getActions().setValue(action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPhotoTakenBinding it = FragmentPhotoTakenBinding.inflate(inflater, container, false);
        // The binding receives the state holder rather than the view model itself.
        it.setViewModel(this.getViewModel().getStateHolder());
        this.binding = it;
        return it.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with a new view.
        getViewModel().getEvents().observe(getViewLifecycleOwner(), this);
        FragmentActivity activity = this.requireActivity();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        // The keyboard listener is also scoped to the view lifecycle owner.
        KeyboardVisibilityEvent.setEventListener(activity, lifecycleOwner, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onChanged(Object value) {
        EventWrapper event = (EventWrapper) value;
        UiEvent content = (UiEvent) event.getContentIfNotHandled();
        // When getContentIfNotHandled yields null, no instanceof test matches and the equality
        // test fails, so nothing happens.
        if (content instanceof IdleState) {
            KeyboardKt.hideKeyboard(this);
            NavHostFragment.findNavController(this).popBackStack();
        } else {
            NavBackStackEntry entry;
            MutableLiveData liveData;
            if (content instanceof PhotoTakenViewModel.PhotoSavedEvent) {
                // Hand the result back to the previous screen before leaving
                entry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
                // There is no previous entry when this screen is the start destination; the screen
                // then pops without handing back a result.
                if (entry != null) {
                    SavedStateHandle handle = entry.getSavedStateHandle();
                    if (handle != null) {
                        PhotoTakenViewModel.PhotoSavedEvent photoSavedEvent = (PhotoTakenViewModel.PhotoSavedEvent) content;
                        // The previous entry must read the photo's time under this same key.
                        handle.set("PHOTO_SAVED_TIME", photoSavedEvent.getCreatedAtMillis());
                    }
                }

                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                KeyboardKt.hideKeyboard(this);
                NavHostFragment.findNavController(this).popBackStack();
            } else if (content instanceof NewProjectState) {
                // The current entry is still this fragment's own, because navigation happens only
                // afterwards. A value stored under PROJECT on it reaches SelectProjectObserver
                // while the entry is at least started.
                entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
                if (entry != null) {
                    SavedStateHandle handle = entry.getSavedStateHandle();
                    if (handle != null) {
                        liveData = handle.getLiveData("PROJECT");
                        liveData.observe(entry, new SelectProjectObserver<>(this));
                    }
                }

                NavHostFragment.findNavController(this).navigate(R.id.action_photo_taken_to_new_project, null, null, null);
            } else if (content instanceof IntEvent) {
                // The integer carried by the event is passed through to CameraUtils.showMessage.
                CameraUtils.showMessage(this, ((IntEvent) content).value);
            } else if (content instanceof PhotoTakenViewModel.GroupCodeEvent) {
                NavController controller = NavHostFragment.findNavController(this);
                String groupCode = ((PhotoTakenViewModel.GroupCodeEvent) content).getGroupCode();
                controller.navigate(R.id.action_photo_taken_to_group_info, BundleKt.bundleOf(new Pair<>("GROUP_CODE", groupCode)), null, null);
            } else if (Intrinsics.areEqual(content, SelectProjectState.instance)) {
                entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
                if (entry != null) {
                    SavedStateHandle handle = entry.getSavedStateHandle();
                    if (handle != null) {
                        // Same pattern as the new-project branch, but the observer is registered
                        // under PROJECT_ID.
                        liveData = handle.getLiveData("PROJECT_ID");
                        liveData.observe(entry, new SelectProjectIdObserver<>(this));
                    }
                }

                NavController controller = NavHostFragment.findNavController(this);
                Bundle bundle = new Bundle();
                // The select-project screen opens in pick mode, with the join code explicitly set
                // to null.
                bundle.putBoolean("PICK_MODE", true);
                bundle.putString("JOIN_PROJECT_CODE", null);
                controller.navigate(R.id.action_photo_taken_to_select_project, bundle, null, null);
            }
        }
    }
}
