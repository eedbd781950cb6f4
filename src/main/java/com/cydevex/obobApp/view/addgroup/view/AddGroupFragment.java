package com.cydevex.obobApp.view.addgroup.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.ProjectDetailBindingBase;
import app.common.viewmodel.EventWrapper;
import app.common.viewmodel.IntEvent;
import app.common.viewmodel.UiEvent;
import app.addgroup.viewmodel.GenerateColorCoroutine;
import app.addgroup.viewmodel.GroupCreationViewModel;
import app.addgroup.viewmodel.LoadGroupCoroutine;
import app.ui.navbar.coroutines.ExceptionHandlers;
import app.ui.toolbar.ToolbarEvents;
import app.ui.toolbar2.BackEvent;

import b.h.a.c.u.z;

import e.a.b.a.j_2;

import f.s.f0;
import f.s.p;
import f.s.y;

import k.p.c.h_2;
import k.p.c.o;

import l.a.a.a.b_2;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Screen for creating a group, or for loading an existing one when GROUP_CODE is given. It also
 * listens to view-model results and to keyboard visibility.
 */
public final class AddGroupFragment extends Fragment
        implements y, b_2 {

    public final k.d_2 viewModel;
    public ProjectDetailBindingBase binding;

    public AddGroupFragment() {
        super();
        final FragmentSupplier argumentProducer = new FragmentSupplier(this);
        // The view model is keyed to this fragment's own ViewModelStore, so it lives as long as
        // this fragment does.
        viewModel = j_2.P(this, o.a(GroupCreationViewModel.class),
                new ViewModelStoreSupplier(argumentProducer), null);
    }

    public final GroupCreationViewModel getViewModel() {
        return (GroupCreationViewModel) viewModel.getValue();
    }

    @Override
    public void c(boolean isOpen) {
        getViewModel().viewState.keyboardVisible.i(isOpen);
    }

    @Override
    public void onChanged(Object o) {
        EventWrapper wrapper=(EventWrapper)o;
        // A null wrapper is rejected. If the call below returns, throw null still raises a
        // NullPointerException.
        if(wrapper==null){
            h_2.f("event");
            throw null;
        }
        // A null result here fails every instanceof test below.
        UiEvent event=(UiEvent)wrapper.getContentIfNotHandled();
        // Back can arrive as either event type, and both get the same handling.
        if (event instanceof BackEvent || h_2.a(event, ToolbarEvents.ToolbarEvent.Back.INSTANCE)) {
            z.f0(AddGroupFragment.this);
            z.K(AddGroupFragment.this).i();
        }
        else if(event instanceof IntEvent){
            z.c1(this, ((IntEvent)event).value);
        }
        else if (event instanceof GroupCreationViewModel.GroupCreationResult.GroupCreationDone) {
            // Let the previous screen know that its data changed
            f.w.h_2 findBackStackEntry=z.K(this).e();
            // Either lookup may give null; then the flag is skipped and the screen still closes.
            if (findBackStackEntry != null) {
                f0 orNull= findBackStackEntry.a();
                if (orNull != null) {
                    // This key must match the one the receiving screen reads.
                    orNull.c("IS_CHANGES_HAPPENED", true);
                }
            }
            z.f0(AddGroupFragment.this);
            z.K(AddGroupFragment.this).i();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if(inflater==null){
            h_2.f("inflater");
            throw null;
        }
        // Passing false lets the fragment manager attach the returned view itself.
        binding = ProjectDetailBindingBase.inflate(inflater, container, false);
        binding.setViewState(getViewModel().viewState);
        return binding.j;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view==null){
            h_2.f("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view's lifecycle owner rather than the fragment's, because the view can be
        // destroyed and recreated while the fragment lives.
        getViewModel().viewResult.e(getViewLifecycleOwner(), this);
        f.p.d.d_2 requireActivity = requireActivity();p viewLifecycleOwner = getViewLifecycleOwner();
        KeyboardVisibilityEvent.a(requireActivity,
                viewLifecycleOwner, AddGroupFragment.this);
        // A missing GROUP_CODE means a new group, so only a colour is generated and nothing is
        // loaded.
        final String urlCode = requireArguments().getString("GROUP_CODE");
        if (urlCode != null) {
            GroupCreationViewModel model = getViewModel();
            z.u0(j_2.D0(model), null, null, new LoadGroupCoroutine(model, urlCode, null), 3, null);
        } else {
            GroupCreationViewModel model = getViewModel();
            // Unlike the load branch, this launch passes ExceptionHandlers.HANDLER.
            z.u0(j_2.D0(model), ExceptionHandlers.HANDLER, null, new GenerateColorCoroutine(model, null), 2, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
