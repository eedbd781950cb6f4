/*
 * Runs the projects list screen. The view model supplies the top-bar and list state, the
 * bottom-bar state and one stream of wrapped UI events, which onChanged turns into navigation or
 * messages. pickMode decides whether a tapped card opens the gallery or returns its id to the
 * caller. The join question is raised once in onCreate, and a true IS_CHANGES_HAPPENED from a
 * screen opened here makes loadProjects run again.
 */
package com.cydevex.obobApp.view.projects.view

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
import app.project.list.ProjectKey
import app.projects.nav.JoinProjectAction
import app.projects.nav.NoOpAction
import app.projects.nav.ProjectsFragmentArgs
import app.projects.viewmodel.ProjectsViewModel
import app.ui.binding.SearchableListBinding
import app.ui.navbar.NavBarViewModel.NavEvent
import app.ui.toolbar2.SettingsEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.cydevex.obobApp.R
import com.shared.android.common.util.CameraUtils

/**
 * My projects, current or archived (the toolbar's archive icon), searchable by name, with the
 * bottom bar. The add icon opens a new project, a card opens the project's gallery, or in pick
 * mode hands its id back to the photo-taken screen. Opened from a project's link
 * (JOIN_PROJECT_CODE), it first asks whether to join that project.
 */
class ProjectsFragment : Fragment(), Observer<EventWrapper<UiEvent>> {
    private val viewModel: ProjectsViewModel by viewModels()
    private val args: ProjectsFragmentArgs by navArgs()
    private lateinit var binding: SearchableListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asked once for the link, not again when the screen is restored
        val code = args.joinProjectCode
        if (savedInstanceState == null && code != null) {
            MaterialDialog(requireContext()).show {
                title(R.string.join_project)
                // JoinProjectAction gets this fragment and the code and reaches the view model
                // through viewModelOf. The dialog needs only the context, so it can be shown
                // before the view exists.
                positiveButton(R.string.join, click = JoinProjectAction(this@ProjectsFragment, code))
                negativeButton(android.R.string.cancel, click = NoOpAction.instance)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchableListBinding.inflate(inflater, container, false)
        // One binding takes both the top-bar state and the bottom-bar state.
        binding.setViewModel(viewModel.topBarState)
        binding.setState(viewModel.navBar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added once for
        // each new view.
        viewModel.projectsLiveData.observe(viewLifecycleOwner, this)
        // A project created, changed or deleted on the screens opened from here
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IS_CHANGES_HAPPENED")
            ?.observe(viewLifecycleOwner) { if (it) viewModel.loadProjects() }
    }

    override fun onChanged(value: EventWrapper<UiEvent>) {
        val navController = findNavController()
        // A null content falls to else. Of the NavEvent cases, only Quick, Photo, Video and Night
        // are handled here; Portrait and any other value fall to else.
        when (val event = value.contentIfNotHandled) {
            is SettingsEvent -> navController.navigate(R.id.action_projects_to_new_project)
            is ProjectKey -> if (args.pickMode) {
                // In pick mode, the id goes on the previous entry's handle under PROJECT_ID before
                // popping, so the caller reads it once its entry is current again.
                navController.previousBackStackEntry?.savedStateHandle?.set("PROJECT_ID", event.projectId)
                navController.popBackStack()
            } else {
                // Otherwise the gallery opens with the same id as its PROJECT_ID argument, and
                // this screen stays on the back stack.
                navController.navigate(R.id.action_projects_to_project_gallery, bundleOf("PROJECT_ID" to event.projectId))
            }
            is IntEvent -> CameraUtils.showMessage(this, event.value)
            is NavEvent.Quick -> navController.navigate(R.id.action_projects_to_camera)
            is NavEvent.Photo -> navController.navigate(R.id.action_projects_to_profile)
            is NavEvent.Video -> navController.navigate(R.id.action_projects_to_groups)
            is NavEvent.Night -> navController.navigate(R.id.action_projects_to_gallery)
            else -> {}
        }
    }

    companion object {
        /** The screen's view model, for the join dialog's button. */
        @JvmStatic
        fun viewModelOf(fragment: ProjectsFragment): ProjectsViewModel = fragment.viewModel
    }
}
