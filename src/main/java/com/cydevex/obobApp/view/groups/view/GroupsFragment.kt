/*
 * Runs the groups list screen. The view model supplies the searchable list state, the bottom-bar
 * state and one stream of wrapped UI events, and onChanged turns those events into navigation or
 * messages. The join question is raised in onCreate through a dialog whose button gets this
 * fragment and the code. When a screen opened from here sets IS_CHANGES_HAPPENED to true,
 * loadGroups runs again.
 */
package com.cydevex.obobApp.view.groups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.common.viewmodel.UiEvent
import app.group.item.GroupCodeEvent
import app.groups.nav.GroupsFragmentArgs
import app.groups.nav.JoinGroupAction
import app.groups.nav.NoOpAction
import app.groups.viewmodel.GroupsViewModel
import app.ui.binding.SearchableListBinding
import app.ui.navbar.NavBarViewModel.NavEvent
import app.ui.toolbar2.SettingsEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.cydevex.obobApp.R
import com.shared.android.common.util.CameraUtils

/**
 * The groups I am a member of, searchable by name, with the bottom bar. The add icon opens the
 * group form, a group opens its details. Opened from a group's link (JOIN_GROUP_CODE), it first
 * asks whether to join that group.
 */
class GroupsFragment : Fragment(), Observer<EventWrapper<UiEvent>> {
    private val viewModel: GroupsViewModel by viewModels()
    private val args: GroupsFragmentArgs by navArgs()
    private lateinit var binding: SearchableListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once for the link, not again when the screen is restored
        val code = args.joinGroupCode
        if (savedInstanceState == null && code != null) {
            // The dialog is shown from onCreate, before any view exists, because it needs only the
            // context. JoinGroupAction gets this fragment and the code and reaches the view model
            // through viewModelOf.
            MaterialDialog(requireContext()).show {
                title(R.string.join_group)
                positiveButton(R.string.join, click = JoinGroupAction(this@GroupsFragment, code))
                negativeButton(android.R.string.cancel, click = NoOpAction.INSTANCE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchableListBinding.inflate(inflater, container, false)
        // One binding takes both the list state and the bottom-bar state.
        binding.setViewModel(viewModel.groupsState)
        binding.setState(viewModel.navBar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added once for
        // each new view.
        viewModel.groupsResult.observe(viewLifecycleOwner, this)
        // A group created or changed on the screens opened from here
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IS_CHANGES_HAPPENED")
            ?.observe(viewLifecycleOwner) { if (it) viewModel.loadGroups() }
    }

    override fun onChanged(value: EventWrapper<UiEvent>) {
        val navController = findNavController()
        // A null content falls to else. SettingsEvent opens the group form. GroupCodeEvent passes
        // the tapped group's code to the details screen as GROUP_CODE. IntEvent's value is shown
        // as a message resource. Quick, Photo, Portrait and Night each lead to a different
        // bottom-bar destination, and any other NavEvent is ignored.
        when (val event = value.contentIfNotHandled) {
            is SettingsEvent -> navController.navigate(R.id.action_groups_to_add_group)
            is GroupCodeEvent -> navController.navigate(R.id.action_groups_to_group_details, bundleOf("GROUP_CODE" to event.code))
            is IntEvent -> CameraUtils.showMessage(this, event.value)
            is NavEvent.Quick -> navController.navigate(R.id.action_fragment_groups_to_camera_fragment)
            is NavEvent.Photo -> navController.navigate(R.id.action_groups_to_profile)
            is NavEvent.Portrait -> navController.navigate(R.id.action_groups_to_projects)
            is NavEvent.Night -> navController.navigate(R.id.action_groups_to_gallery)
            else -> {}
        }
    }

    companion object {
        /** The screen's view model, for the join dialog's button. */
        @JvmStatic
        fun viewModelOf(fragment: GroupsFragment): GroupsViewModel = fragment.viewModel
    }
}
