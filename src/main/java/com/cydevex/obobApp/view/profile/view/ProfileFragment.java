/*
 * Shows the profile screen through data binding and turns one-shot UI events from ProfileViewModel
 * into dialogs, external intents and navigation. onCreateView inflates the binding and attaches
 * the view model's settings menu and nav bar state, onViewCreated starts observing
 * navigationEvents, and onChanged dispatches each delivered event. Logout and the name and company
 * name edits open material dialogs, links open as custom tabs, mail goes through a send intent,
 * and nav bar events map to navigation actions or a back step. The view model is created lazily
 * and kept in this fragment's own ViewModelStore, supplied through FragmentSupplier and
 * ViewModelStoreSupplier.
 */
package com.cydevex.obobApp.view.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.binding.FragmentProfileBinding;
import app.ui.binding.NavigationButtonsBinding;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavBarViewModel.NavEvent;
import app.profile.navigation.ClickIgnoreHandler;
import app.profile.navigation.LogoutNavigationHandler;
import app.profile.settings.SettingsHeaderState.HeaderAction;
import app.profile.settings.SettingsState.SettingsAction;
import app.profile.viewmodel.ProfileViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.cydevex.obobApp.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Top-level fragment for the profile screen.
 */
public final class ProfileFragment extends Fragment implements Observer<EventWrapper<? extends UiEvent>> {

    /**
     * Built in the constructor but resolved only on the first getValue call; because the store
     * owner is this fragment, one view model instance serves it until its store is cleared.
     */
    public final Lazy viewModelLazy;

    /**
     * Null until onCreateView assigns it, and replaced with a fresh binding each time the view is
     * recreated.
     */
    public FragmentProfileBinding binding;

    public ProfileFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                new ViewModelStoreSupplier(new FragmentSupplier(this)),
                this::getDefaultViewModelCreationExtras,
                null
        );
    }

    /**
     * getter for the view model instance created by its lazy
     *
     * @return the view model instance
     */
    public final ProfileViewModel getViewModel() {
        // The first call creates or fetches the view model, which needs the fragment to be
        // attached, since the store and creation extras come from it.
        return (ProfileViewModel) viewModelLazy.getValue();
    }

    /**
     * Static accessor for code that holds a ProfileFragment but not its view model.
     */
    public static final ProfileViewModel viewModelOf(ProfileFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // inflate view with data binding
        FragmentProfileBinding inflated = FragmentProfileBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "FragmentProfileBinding.i…flater, container, false)");
        binding = inflated;
        // set view model for data binding
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The layout's viewModel variable receives only the settings menu part of the view model,
        // not the whole view model.
        inflated.setViewModel(getViewModel().settingsMenu);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        NavigationButtonsBinding navigationItem = binding.navigationItem;
        Intrinsics.checkNotNullExpressionValue(navigationItem, "binding.navigation");
        // The included navigation buttons layout is bound separately, to the nav bar state.
        navigationItem.setState(getViewModel().navBar);
        FragmentProfileBinding b = binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return b.getRoot();
    }

    /**
     * Events are observed with the view lifecycle owner, so delivery stops when the view is
     * destroyed and a recreated view does not leave a second observer behind.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // register live data observer for events
        getViewModel().navigationEvents.observe(getViewLifecycleOwner(), this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * If getContentIfNotHandled returns null, no branch below matches and the call does nothing;
     * otherwise branches are tested in order and the first match wins.
     */
    @Override
    public void onChanged(EventWrapper<? extends UiEvent> eventWrapper) {
        Intrinsics.checkNotNullParameter(eventWrapper, "event");
        final UiEvent event = eventWrapper.getContentIfNotHandled();
        // Logout asks for confirmation first: the negative button uses ClickIgnoreHandler and the
        // positive one a LogoutNavigationHandler built with this fragment.
        if (Intrinsics.areEqual(event, HeaderAction.LogoutHeaderAction.INSTANCE)) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.message(R.string.logout_question, null, null);
            dialog.negativeButton(null, null, ClickIgnoreHandler.INSTANCE);
            dialog.positiveButton(null, null, new LogoutNavigationHandler(this));
            dialog.show();
        } else if (event instanceof ProfileViewModel.NavigationEvent.OpenLinkEvent) {
            Uri url = ((ProfileViewModel.NavigationEvent.OpenLinkEvent) event).uri;
            Intent intent = new Intent("android.intent.action.VIEW");
            Resources resources = getResources();
            Activity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // ORing with 0xFF000000 sets the alpha byte to full, so the toolbar color is always
            // opaque; for example 0x00336699 becomes 0xFF336699.
            int color = resources.getColor(R.color.colorPrimary, activity.getTheme()) | 0xFF000000;
            // These keys are the Custom Tabs intent extras, so a browser that supports them opens
            // the link in a custom tab with its title shown and the toolbar tinted.
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            // A custom tab intent is recognized by the presence of the session extra, so it is
            // added with a null binder when absent.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle = new Bundle();
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle bundle = new Bundle();
            bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            intent.putExtras(bundle);
            Context context = requireContext();
            intent.setData(url);
            // If no installed app can handle the link, starting the activity throws
            // ActivityNotFoundException.
            ContextCompat.startActivity(context, intent, null);
        } else if (event instanceof ProfileViewModel.NavigationEvent.SendMailEvent) {
            Uri mailUrl = ((ProfileViewModel.NavigationEvent.SendMailEvent) event).uri;
            // SENDTO uses the event's URI as its data, so that URI decides which apps can respond.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(mailUrl);
            startActivity(intent);
        } else if (event instanceof SettingsAction.NameAction) {
            // Edits prefill the dialog with the current value; names get a ProfileTextHandler
            // built with 0 and company names one built with 1, and that handler receives the
            // confirmed text.
            showInputDialog(((SettingsAction.NameAction) event).name, new ProfileTextHandler(0, this));
        } else if (event instanceof SettingsAction.CompanyNameAction) {
            showInputDialog(((SettingsAction.CompanyNameAction) event).companyName, new ProfileTextHandler(1, this));
        } else if (event instanceof NavEvent) {
            // Looked up only for navigation events; the lookup throws if this fragment is not
            // hosted by a navigation controller.
            final NavController nav = NavHostFragment.findNavController(this);
            // Quick goes back one destination instead of navigating forward.
            if (Intrinsics.areEqual(event, NavEvent.Quick.instance)) {
                nav.popBackStack();
                return;
            }
            if (Intrinsics.areEqual(event, NavEvent.Photo.instance)) {
                // ignore event
                return;
            }
            int actionId;
            // Each remaining event maps to one action leaving the profile destination; a NavEvent
            // with no mapping returns without navigating.
            if (Intrinsics.areEqual(event, NavEvent.Video.instance)) {
                actionId = R.id.action_profile_to_groups;
            } else if (Intrinsics.areEqual(event, NavEvent.Portrait.instance)) {
                actionId = R.id.action_profile_to_projects;
            } else if (Intrinsics.areEqual(event, NavEvent.Night.instance)) {
                actionId = R.id.action_profile_to_gallery;
            } else {
                return;
            }
            nav.navigate(actionId, null, null, null);
        }
    }

    /**
     * show a dialog with a text field to edit a value
     *
     * @param prefillValue value to prefill the text field with
     * @param onConfirm    callback for when the user pressed the confirm button
     */
    public final void showInputDialog(String prefillValue, Function1<? super String, Unit> onConfirm) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // A null prefill leaves the field blank, and the positive button stays disabled while the
        // field is empty.
        DialogInputExtKt.input(dialog, null, null, prefillValue, null, InputType.TYPE_CLASS_TEXT, null, true, false, null);
        // The input field exists only after input has been called on the dialog, so this must
        // follow that call.
        EditText field = DialogInputExtKt.getInputField(dialog);
        Resources resources = getResources();
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        field.setBackgroundColor(resources.getColor(R.color.transparent_white_80, activity.getTheme()));
        // The confirm button is labeled with the save string and hands the field's text to
        // onConfirm when clicked.
        dialog.positiveButton(R.string.save, null, new InputConfirmAction(field, this, prefillValue, onConfirm));
        dialog.negativeButton(null, null, ClickIgnoreHandler.INSTANCE);
        dialog.show();
    }
}
