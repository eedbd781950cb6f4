/*
 * Picks a group for the project being edited, on the searchable list layout. The fragment inflates
 * that layout directly as ToolbarListBindingBase and binds it to the view model's filter state.
 * Its UI events pick a group, open group creation or go back. A change flag set by the creation
 * screen goes to SelectGroupObserver, which gets this fragment and reaches the view model through
 * viewModelOf.
 */
package com.cydevex.obobApp.view.selectgroup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.group.item.GroupCodeEvent
import app.selectgroup.observer.SelectGroupObserver
import app.selectgroup.viewmodel.SelectGroupViewModel
import app.ui.binding.ToolbarListBindingBase
import app.ui.toolbar2.BackEvent
import app.ui.toolbar2.SettingsEvent
import com.cydevex.obobApp.R

/**
 * Picks one of my groups, searchable by name, for the project being edited: the picked group goes
 * back to the previous screen under "GROUP". The add icon creates a group, after which the list
 * is loaded again.
 */
class SelectGroupFragment : Fragment(), Observer<EventWrapper<UiEvent>> {
    private val viewModel: SelectGroupViewModel by viewModels()
    private lateinit var binding: ToolbarListBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No binding component is passed. The type argument is inferred from binding, so the
        // layout's generated binding must be a ToolbarListBindingBase or the assignment throws
        // ClassCastException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_searchable_list, container, false, null)
        binding.setViewModel(viewModel.filterState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view.
        viewModel.events.observe(viewLifecycleOwner, this)
        // Set by the group form when it created a group
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("IS_CHANGES_HAPPENED")
            ?.observe(viewLifecycleOwner, SelectGroupObserver<Boolean>(this))
    }

    override fun onChanged(value: EventWrapper<UiEvent>) {
        val navController = findNavController()
        // A null content and any unlisted event fall to else.
        when (val event = value.contentIfNotHandled) {
            is GroupCodeEvent -> {
                // The group is found by its code in viewModel.groups. first throws
                // NoSuchElementException when nothing matches, so the code must come from that
                // list. The group is stored on the previous entry's handle, where
                // AddProjectFragment observes GROUP, before popping.
                navController.previousBackStackEntry?.savedStateHandle?.set("GROUP", viewModel.groups.first { it.groupCode == event.code })
                navController.popBackStack()
            }
            is SettingsEvent -> navController.navigate(R.id.action_pick_group_to_create_group)
            is BackEvent -> navController.popBackStack()
            else -> {}
        }
    }

    companion object {
        /** The screen's view model, for the observer of the group form's result. */
        @JvmStatic
        fun viewModelOf(fragment: SelectGroupFragment): SelectGroupViewModel = fragment.viewModel
    }
}
