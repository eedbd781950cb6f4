package com.cydevex.obobApp.view.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.ui.binding.FragmentProfileBinding;
import app.ui.binding.NavigationButtonsBinding;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.UiEvent;
import app.ui.navbar.NavEvent;
import app.client.core.ui.profile.logout.LogoutCancelHandler;
import app.profile.navigation.LogoutNavigationHandler;
import app.profile.settings.HeaderAction;
import app.profile.settings.SettingsAction;
import app.profile.viewmodel.ProfileViewModel;

import app.ui.input.b_2;
import app.ui.input.c;
import b.h.a.c.u.z;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.cydevex.obobApp.R;

import e.a.b.a.j_2;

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
     * Holds the view model until its first getValue call; the supplier chain passed in the
     * constructor resolves to this fragment's own ViewModelStore.
     */
    public final Lazy viewModelLazy;

    /**
     * Assigned in onCreateView; until then it is null, and the reads below throw
     * UninitializedPropertyAccessException instead of a plain NullPointerException.
     */
    public FragmentProfileBinding binding;

    public ProfileFragment() {
        // FragmentSupplier returns this fragment, so the view model is scoped to the fragment's
        // store, not the activity's.
        this.viewModelLazy = j_2.P(
                this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                new ViewModelStoreSupplier(new FragmentSupplier(this)),
                null
        );
    }

    /**
     * getter for the view model instance created by its lazy
     *
     * @return the view model instance
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) viewModelLazy.getValue();
    }

    public static final ProfileViewModel viewModelOf(ProfileFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // inflate view with data binding
        FragmentProfileBinding inflated = FragmentProfileBinding.inflate(inflater, container, false);
        // Throws NullPointerException if inflate returned null, so binding is never set to null
        // here.
        Intrinsics.checkNotNullExpressionValue(inflated, "FragmentProfileBinding.i…flater, container, false)");
        binding = inflated;
        // set view model for data binding
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The settings menu and the navigation state are bound before the root is returned, so the
        // first layout pass already has data.
        inflated.setViewModel(getViewModel().getSettingsMenu());
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        NavigationButtonsBinding navigationItem = binding.navigation;
        Intrinsics.checkNotNullExpressionValue(navigationItem, "binding.navigation");
        navigationItem.setState(getViewModel().getRepository());
        FragmentProfileBinding b = binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // register live data observer for events
        getViewModel().getNavigationEvents().observe(getViewLifecycleOwner(), this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onChanged(EventWrapper<? extends UiEvent> eventWrapper) {
        Intrinsics.checkNotNullParameter(eventWrapper, "event");
        // A null content matches none of the branches below, so an already handled event does
        // nothing.
        final UiEvent event = eventWrapper.getContentIfNotHandled();
        // Logout asks for confirmation first: the cancel handler goes on the negative button, and
        // navigation happens only from the positive one.
        if (Intrinsics.areEqual(event, HeaderAction.LogoutHeaderAction.INSTANCE)) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            b.a.a.e_2 dialog = new b.a.a.e_2(context, null, 2);
            Integer messageRes = R.string.logout_question;
            if (messageRes == null) {
                throw new IllegalArgumentException("message" + ": You must specify a resource ID or literal value");
            }
            DialogContentLayout contentLayout = dialog.k_3.getContentLayout();
            Typeface bodyFont = dialog.h;
            contentLayout.a(false);
            // the message view is inflated on first use
            if (contentLayout.f == null) {
                int messageLayout = b.a.a.j_2.md_dialog_stub_message;
                ViewGroup scrollFrame = contentLayout.e_4;
                if (scrollFrame == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                TextView messageView = (TextView) j_2.J0(contentLayout, messageLayout, scrollFrame);
                ViewGroup frame = contentLayout.e_4;
                if (frame == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                frame.addView(messageView);
                // Cached on the content layout, so later dialogs reuse the view instead of adding
                // a second one.
                contentLayout.f = messageView;
            }
            TextView messageText = contentLayout.f;
            if (messageText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (bodyFont != null) {
                messageText.setTypeface(bodyFont);
            }
            b.a.a.p.c.a_5.a(messageText, dialog.q, b.a.a.f_2.md_color_content, null);
            Context windowContext = dialog.q;
            int lineSpacingAttr = b.a.a.f_2.md_line_spacing_body;
            // The typed array must be recycled; the finally block does it even if getFloat throws.
            // Without the theme attribute, the spacing multiplier is 1.1.
            TypedArray attributes = windowContext.getTheme().obtainStyledAttributes(new int[]{lineSpacingAttr});
            float lineSpacing;
            try {
                lineSpacing = attributes.getFloat(0, 1.1F);
            } finally {
                attributes.recycle();
            }
            // Only the multiplier is set; the extra spacing is zero.
            messageText.setLineSpacing(0.0F, lineSpacing);
            Context textContext = dialog.q;
            int messageResId = messageRes;
            CharSequence message;
            // A resource id of 0 means no message, and the text view is left empty.
            if (messageResId == 0) {
                message = null;
            } else {
                message = textContext.getResources().getText(messageResId);
            }
            messageText.setText(message);
            b.a.a.e_2.a(dialog, null, null, LogoutCancelHandler.INSTANCE, 3);
            b.a.a.e_2.b(dialog, null, null, new LogoutNavigationHandler(this), 3);
            dialog.show();
        } else if (event instanceof ProfileViewModel.NavigationEvent.OpenLinkEvent) {
            Uri url = ((ProfileViewModel.NavigationEvent.OpenLinkEvent) event).component1();
            Intent intent = new Intent("android.intent.action.VIEW");
            Resources resources = getResources();
            Activity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // OR-ing in 0xFF000000 forces full opacity, e.g. 0x00336699 becomes 0xFF336699.
            int color = resources.getColor(R.color.colorPrimary, activity.getTheme()) | 0xFF000000;
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            // Custom Tabs browsers recognise the intent by the presence of the SESSION extra, so
            // it is added with a null binder when no session exists.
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
            // Throws ActivityNotFoundException if no installed app can open the URL.
            ContextCompat.startActivity(context, intent, null);
        } else if (event instanceof ProfileViewModel.NavigationEvent.SendMailEvent) {
            Uri mailUrl = ((ProfileViewModel.NavigationEvent.SendMailEvent) event).component1();
            // SENDTO with the event's URI; if no app handles it, startActivity throws
            // ActivityNotFoundException.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(mailUrl);
            startActivity(intent);
        } else if (event instanceof SettingsAction.NameAction) {
            // Name and company name share one dialog; only the handler's first argument differs.
            showInputDialog(((SettingsAction.NameAction) event).getName(), new ProfileTextHandler(0, this));
        } else if (event instanceof SettingsAction.CompanyNameAction) {
            showInputDialog(((SettingsAction.CompanyNameAction) event).getCompanyName(), new ProfileTextHandler(1, this));
        } else if (event instanceof NavEvent) {
            final NavController nav = z.K(this);
            if (Intrinsics.areEqual(event, NavEvent.Quick.INSTANCE)) {
                nav.i();
                return;
            }
            if (Intrinsics.areEqual(event, NavEvent.Photo.INSTANCE)) {
                // ignore event
                return;
            }
            int actionId;
            if (Intrinsics.areEqual(event, NavEvent.Video.INSTANCE)) {
                actionId = R.id.action_profile_to_groups;
            } else if (Intrinsics.areEqual(event, NavEvent.Portrait.INSTANCE)) {
                actionId = R.id.action_profile_to_projects;
            } else if (Intrinsics.areEqual(event, NavEvent.Night.INSTANCE)) {
                actionId = R.id.action_profile_to_gallery;
            } else {
                return;
            }
            nav.f(actionId, null, null, null);
        }
    }

    /**
     * show a dialog with a text field to edit a value
     *
     * @param prefillValue value to prefill the text field with
     * @param onConfirm    callback for when the user pressed the confirm button
     */
    public final void showInputDialog(String prefillValue, Function1<? super String, Unit> onConfirm) {
        // A null prefill is treated as an empty string below.
        CharSequence prefill = prefillValue;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        b.a.a.e_2 dialog = new b.a.a.e_2(context, null, 2);
        Integer layoutRes = b.a.a.n.g_2.md_dialog_stub_input;
        if (layoutRes == null) {
            throw new IllegalArgumentException("customView" + ": You must specify a resource ID or literal value");
        }
        // Stored as false, so the custom input view keeps its vertical padding.
        dialog.e_4.put("md.custom_view_no_vertical_padding", Boolean.FALSE);
        dialog.k_3.getContentLayout().b(layoutRes, null, false, false, false);
        dialog.l.add(new b.a.a.n.a(dialog));
        DialogActionButtonLayout buttonsLayout = dialog.k_3.getButtonsLayout();
        DialogActionButton[] visibleButtons;
        boolean hasVisibleButtons;
        if (buttonsLayout != null && (visibleButtons = buttonsLayout.getVisibleButtons()) != null) {
            hasVisibleButtons = visibleButtons.length != 0;
        } else {
            hasVisibleButtons = false;
        }
        // an input dialog always needs a positive button
        if (!hasVisibleButtons) {
            b.a.a.e_2.b(dialog, android.R.string.ok, null, null, 6);
        }
        dialog.q.getResources();
        EditText inputField = j_2.g0(dialog);
        if (prefillValue == null) {
            prefill = "";
        }
        // With an empty prefill the field stays blank, and the positive button starts disabled.
        if (prefill.length() > 0) {
            inputField.setText(prefill);
            dialog.m.add(new c(inputField, prefill));
            if (dialog.isShowing()) {
                j_2.O0(dialog.m, dialog);
            }
            dialog.setOnShowListener(new b.a.a.m.a(dialog));
        }
        // positive button is enabled only while there is text
        j_2.G1(dialog, b.a.a.l_2.POSITIVE, prefill.length() > 0);
        dialog.q.getResources();
        EditText styledField = j_2.g0(dialog);
        styledField.setHint(null);
        // 1 is InputType.TYPE_CLASS_TEXT: plain single-line text.
        styledField.setInputType(1);
        b.a.a.p.c.a_5.a(styledField, dialog.q, b.a.a.n.e_2.md_color_content, b.a.a.n.e_2.md_color_hint);
        Typeface bodyFont = dialog.h;
        if (bodyFont != null) {
            styledField.setTypeface(bodyFont);
        }
        EditText watchedField = j_2.g0(dialog);
        b_2 textChanged = new b_2(dialog, false, null, true, null);
        watchedField.addTextChangedListener(new b.a.a.p.a(textChanged));
        EditText field = j_2.g0(dialog);
        Resources resources = getResources();
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        field.setBackgroundColor(resources.getColor(R.color.transparent_white_80, activity.getTheme()));
        // The confirm action reads the field when the button is pressed, not the prefill. The
        // negative button's callback does nothing.
        b.a.a.e_2.b(dialog, R.string.save, null, new InputConfirmAction(field, this, prefillValue, onConfirm), 2);
        b.a.a.e_2.a(dialog, null, null, NoOpDialogAction.INSTANCE, 3);
        dialog.show();
    }
}
