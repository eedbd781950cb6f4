package com.cydevex.obobApp.view.addmembers.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.base.binding.FragmentAddProjectMemberBinding;
import app.common.viewmodel.BooleanEvent;
import app.common.viewmodel.UiEvent;
import app.ui.addmembers.args.AddMembersFragmentArgs;
import app.addmembers.viewmodel.AddMembersViewModel;
import app.ui.toolbar2.BackEvent;

import b.h.a.c.u.z;

import e.a.b.a.j_2;

import f.s.p;
import f.s.y;

import k.p.c.h_2;
import k.p.c.o;

import l.a.a.a.b_2;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * Screen for adding members to a project; the project id comes from the navigation arguments.
 */
public final class AddMembersFragment extends Fragment
        implements y, b_2 {

    public final k.d_2 membersViewModel;
    public final f.w.e_2 args;

    @Override
    public void c(boolean isOpen) {
        getMembersViewModel().input.l(new BooleanEvent(isOpen));
    }

    @Override
    public void onChanged(Object o) {
        UiEvent event=(UiEvent)o;
        if(event==null){
            h_2.f("event");
            throw null;
        }
        // Only BackEvent is acted on; every other event is ignored.
        if(event instanceof BackEvent){
            z.K(AddMembersFragment.this).i();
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
        FragmentAddProjectMemberBinding binding = FragmentAddProjectMemberBinding.inflate(inflater, container, false);
        binding.setViewModel(getMembersViewModel());
        this.binding = binding;
        return binding.j;
    }

    public FragmentAddProjectMemberBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view==null){
            h_2.f("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);

        // Observation is set up before the load action below is sent.
        getMembersViewModel().output.e(getViewLifecycleOwner(), this);
        getMembersViewModel().input.l(new AddMembersViewModel.AddMembersAction.LoadProjectAction(
                        ((AddMembersFragmentArgs) args.getValue()).projectId
                ));
        f.p.d.d_2 requireActivity = requireActivity();
        p viewLifecycleOwner = getViewLifecycleOwner();
        KeyboardVisibilityEvent.a(requireActivity,
                viewLifecycleOwner, AddMembersFragment.this);
    }

    public AddMembersFragment() {
        super();
        final MembersFragmentSupplier argumentProducer = new MembersFragmentSupplier(this);
        // Scoped to this fragment's own ViewModelStore, as on the add-group screen.
        membersViewModel = j_2.P(this, o.a(AddMembersViewModel.class),
                new MembersViewModelStoreSupplier(argumentProducer), null);
       // The arguments are read from this fragment through ArgumentsSupplier.
       args = new f.w.e_2<>(o.a(AddMembersFragmentArgs.class),
                new ArgumentsSupplier(this));
    }

    public final AddMembersViewModel getMembersViewModel() {
        return (AddMembersViewModel) membersViewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
