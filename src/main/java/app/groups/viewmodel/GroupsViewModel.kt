/*
 * Drives a groups list screen. It loads groups into a searchable list state and re-filters that
 * list from toolbar text. Other toolbar, list and nav bar events are forwarded through one
 * mediator stream for the screen to observe. Loading starts on construction and again on each
 * reload event. The last loaded list is kept in groups, so text filtering reads that in-memory
 * list. A settings request is passed on only when the application reports a network; otherwise an
 * offline message event goes out instead.
 */
package app.groups.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.IntEvent
import app.common.viewmodel.UiEvent
import app.group.item.GroupItemMapper
import app.model.group.Group
import app.model.group.getAllGroups
import app.recyclerview.ItemListViewModel
import app.ui.navbar.NavBarViewModel
import app.ui.navbar.coroutines.ExceptionHandlers
import app.ui.toolbar.SearchableListState
import app.ui.toolbar2.SettingsEvent
import app.ui.toolbar2.ToolbarViewState
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import kotlinx.coroutines.launch

class GroupsViewModel(
    application: Application
) : AndroidViewModel(application) {

    val groupMapper = GroupItemMapper()
    val groupsState: SearchableListState = SearchableListState(
        ToolbarViewState(
            ObservableInt(R.string.groups), ObservableBoolean(), R.drawable.ic_group_add, ObservableBoolean(), null, null, null, 0x70
        ).apply {
            backVisible.set(false)
            iconVisibility.set(true)
        }, ItemListViewModel()
    )
    /**
     * This is assigned when a load completes; until then it is empty.
     */
    var groups: List<Group> = emptyList()
    val navBar = NavBarViewModel(NavBarViewModel.NavState.VideoMode.instance)
    /**
     * This is the screen's single outlet. It carries toolbar events other than text, reload and
     * settings, plus every nav bar event, each wrapped in EventWrapper.
     */
    val groupsResult = MediatorLiveData<EventWrapper<UiEvent>>()

    init {
        groupsResult.addSource(groupsState.state) {
            when (it) {
                is SearchableListState.TextMessage -> {
                    // A group is kept only if its whole name equals the text, ignoring case.
                    // Partial text matches nothing; no text keeps every group.
                    val filteredGroups = groups.filter { group -> it.text.isBlank() || group.name.equals(it.text.toString(), true) }
                    // Filtering before the first load completes works on the empty list, so no
                    // items are submitted.
                    groupsState.listViewState.submitItems(groupMapper.toItems(filteredGroups))
                }
                is ItemListViewModel.ReloadEvent -> {
                    loadGroups()
                }

                is SettingsEvent->{
                    // Network is checked when the event arrives, so the choice follows the current
                    // connection rather than the one at load time.
                    val online = getApplication<ObobApplication>().hasNetwork()
                    if(online){
                        groupsResult.value = EventWrapper(SettingsEvent.INSTANCE)
                    }else{
                        groupsResult.value = EventWrapper(IntEvent(R.string.offline_error))
                    }
                }
                else -> {
                    groupsResult.value = EventWrapper(it)
                }
            }
        }
        groupsResult.addSource(
            navBar.eventStream,
            Observer<EventWrapper<UiEvent>> {
                // Nav bar events arrive already wrapped and are passed through unchanged.
                groupsResult.value = it
            })
        loadGroups()
    }

    fun loadGroups() {
        // If the load throws, the exception handler receives it and SUCCESS is never set here, so
        // the list stays in LOADING.
        groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
        viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
            // The current network flag is passed to getAllGroups, and the result replaces groups,
            // which later text filters read.
            groups = getAllGroups(getApplication<ObobApplication>().hasNetwork())
            val items = groupMapper.toItems(groups)
            groupsState.listViewState.submitItems(items)
            groupsState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        }
    }
}
