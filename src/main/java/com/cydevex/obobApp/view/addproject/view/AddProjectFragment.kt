/*
 * Connects the project form to AddProjectViewModel. The fragment sends the view model events (load
 * the project, address found), binds its form state, and turns its UI events into navigation,
 * dialogs or messages. Results pass through saved-state handles on the back stack: GROUP arrives
 * from the group picker on this entry, and on save, PROJECT and IS_CHANGES_HAPPENED go to the
 * previous entry. The view model outlives the view, so every observer is tied to
 * viewLifecycleOwner.
 */
package com.cydevex.obobApp.view.addproject.view

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.addproject.viewmodel.AddProjectViewModel
import app.addproject.viewmodel.AddProjectViewModel.ViewAction
import app.addproject.viewmodel.AddProjectViewModel.ViewEvent
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.StringEvent
import app.common.viewmodel.UiEvent
import app.group.item.GroupEvent
import app.model.group.Group
import app.project.nav.AddProjectFragmentArgs
import app.project.nav.DeleteProjectAction
import app.project.state.IdleEvent
import app.project.nav.IgnoreProjectAction
import app.ui.binding.AddProjectBinding
import app.ui.toolbar.ToolbarEvents
import app.ui.toolbar2.BackEvent
import app.ui.toolbar2.SettingsEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.cydevex.obobApp.R
import com.cydevex.obobApp.utils.hideKeyboard
import com.shared.android.common.util.CameraUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A project's form: its name, its place (typed, then looked up by the geocoder), its members and
 * group, and the archived switch. Save hands the project back to the previous screen under
 * "PROJECT"; with a PROJECT_ID the project is edited, and the first button deletes it.
 */
class AddProjectFragment : Fragment(), Observer<EventWrapper<UiEvent>> {
    private val viewModel: AddProjectViewModel by viewModels()
    private val args: AddProjectFragmentArgs by navArgs()
    private lateinit var binding: AddProjectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = args.projectId
        // LoadProject is sent only when the fragment is first created with an id, so a restore
        // does not send it again. Without an id nothing is loaded.
        if (savedInstanceState == null && id != null) viewModel.events.value = EventWrapper(ViewEvent.LoadProject(id))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddProjectBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel.formState)
        // the toolbar's icon picks the project's group
        viewModel.formState.headerState.iconVisibility.set(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner removes this observer when the view is destroyed, so a recreated view
        // never observes twice.
        viewModel.uiEvents.observe(viewLifecycleOwner, this)
        // The group picker stores GROUP on this entry's handle before it pops. The live data keeps
        // that value, so the group is put into the project again each time a new view observes it.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Group>("GROUP")
            ?.observe(viewLifecycleOwner) { viewModel.project.put("group", it) }
    }

    override fun onChanged(value: EventWrapper<UiEvent>) {
        val navController = findNavController()
        // A null content matches no case and falls to else.
        when (val event = value.contentIfNotHandled) {
            is BackEvent -> {
                // The keyboard is hidden first, while this fragment still has its view.
                hideKeyboard()
                navController.popBackStack()
            }
            is ToolbarEvents.ToolbarEvent.Back -> if (args.projectId != null) {
                MaterialDialog(requireContext()).show {
                    title(R.string.delete_project)
                    positiveButton(R.string.delete, click = DeleteProjectAction(this@AddProjectFragment))
                    negativeButton(android.R.string.cancel, click = IgnoreProjectAction.INSTANCE)
                }
            } else {
                navController.popBackStack()
            }
            is IdleEvent -> MaterialDialog(requireContext()).show {
                // The input is prefilled with the current location text. By default MaterialDialog
                // calls the input callback only when the positive button is pressed, and the typed
                // text then goes to findPlace.
                title(R.string.project_location)
                input(prefill = viewModel.formState.locationState.location.get()) { _, text -> findPlace(text.toString()) }
                positiveButton(R.string.find)
            }
            is GroupEvent -> args.projectId?.let {
                // Members can be edited only for a saved project. With no PROJECT_ID, let is
                // skipped and the event is ignored.
                navController.navigate(R.id.action_new_project_to_group_members, bundleOf("PROJECT_ID" to it))
            }
            is SettingsEvent -> navController.navigate(R.id.action_new_project_to_pick_group)
            is ViewAction.ShowMessage -> CameraUtils.showMessage(this, event.messageRes)
            is StringEvent -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            is ViewAction.ProjectReady -> {
                // Results go on the previous entry's handle before popping; once popped, that
                // entry becomes the current one and reads them. A list that observes
                // IS_CHANGES_HAPPENED, as ProjectsFragment does, reloads. With no previous entry
                // nothing is set, but the screen still closes.
                navController.previousBackStackEntry?.savedStateHandle?.apply {
                    set("PROJECT", event.project)
                    set("IS_CHANGES_HAPPENED", true)
                }
                hideKeyboard()
                navController.popBackStack()
            }
            else -> {}
        }
    }

    /** The first address the geocoder finds for the typed place, or a message that there is none. */
    @Suppress("DEPRECATION")
    private fun findPlace(text: String) = viewLifecycleOwner.lifecycleScope.launch {
        // The coroutine belongs to the view's lifecycle, so it is cancelled with the view. The
        // Geocoder is built on the main thread, and only the blocking lookup moves to IO.
        val geocoder = Geocoder(requireContext())
        // Asks for at most one result. An exception, a null list and an empty list all give null.
        // For example, a place with no match returns an empty list, firstOrNull gives null, and
        // the not-found message is shown.
        val address = withContext(Dispatchers.IO) { runCatching { geocoder.getFromLocationName(text, 1) }.getOrNull()?.firstOrNull() }
        if (address != null) viewModel.events.value = EventWrapper(ViewEvent.AddressSelected(address))
        else CameraUtils.showMessage(this@AddProjectFragment, R.string.place_not_found)
    }

    companion object {
        /** The screen's view model, for the delete dialog's button. */
        @JvmStatic
        fun viewModelOf(fragment: AddProjectFragment): AddProjectViewModel = fragment.viewModel
    }
}
