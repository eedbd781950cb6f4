/*
 * Loads every group into a searchable list and filters it as the user types. The constructor
 * subscribes events to the toolbar state first, then starts loadGroups. loadGroups marks the list
 * as loading, checks network availability and fetches the groups inside viewModelScope. It then
 * stores the result in groups, submits the mapped items and marks success. Text messages refilter
 * the stored list, reload events fetch again, and every other state is wrapped and forwarded
 * through events. onChanged sends boolean values to keyboard visibility.
 */
package app.selectgroup.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.BooleanEvent
import app.common.viewmodel.EventWrapper
import app.common.viewmodel.UiEvent
import app.common.viewmodel.ValueEvent
import app.model.group.Group
import app.model.group.getAllGroups
import app.project.mapper.SelectableGroupItemMapper
import app.recyclerview.ItemListViewModel
import app.ui.navbar.coroutines.ExceptionHandlers
import app.ui.toolbar.SearchableListState
import app.ui.toolbar2.ToolbarViewState
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import kotlinx.coroutines.launch

class SelectGroupViewModel : AndroidViewModel, Observer<ValueEvent> {
    /**
     * Set when loadGroups completes; read earlier, such as on a TextMessage, it is empty.
     */
    var groups : List<Group> = emptyList()
    val filterState = SearchableListState(ToolbarViewState(ObservableInt(R.string.select_group), null, R.drawable.ic_group_add, ObservableBoolean(true), null, null, null, 0x72), ItemListViewModel(false))

    val messages = MutableLiveData<ValueEvent>()
    val events = MediatorLiveData<EventWrapper<UiEvent>>()
    val mapper = SelectableGroupItemMapper()

    fun loadGroups() {
        filterState.listViewState.setLoadState(ItemListViewModel.LoadState.LOADING)
        // If the fetch throws, the handler receives the exception and SUCCESS is never set, so the
        // state stays LOADING.
        viewModelScope.launch(ExceptionHandlers.exceptionHandler) {
            val haveNetworkConnection = getApplication<ObobApplication>().hasNetwork()
            // The stored list is what later search filters run against, so it is replaced before
            // the items are submitted.
            groups = getAllGroups(haveNetworkConnection)
            filterState.listViewState.submitItems(mapper.toItems(groups))
            filterState.listViewState.setLoadState(ItemListViewModel.LoadState.SUCCESS)
        }
    }

    override fun onChanged(t: ValueEvent) {
        // Only BooleanEvent has an effect; any other ValueEvent is ignored.
        when(t) {
            is BooleanEvent -> {
                filterState.keyboardVisible.set(t.value)
            }
        }
    }

    constructor(application: Application) : super(application) {
        events.addSource(filterState.state, Observer {
            when (it) {
                is SearchableListState.TextMessage -> {
                    // Case-insensitive whole-name match: "team a" matches "Team A", but "Team"
                    // does not; no text keeps every group.
                    filterState.listViewState.submitItems(mapper.toItems(groups.filter {
                            group ->
                        it.text.isBlank() || group.name.equals(it.text.toString(), true)
                    }))
                }
                is ItemListViewModel.ReloadEvent -> {
                    // A reload repeats the full fetch and replaces both groups and the shown
                    // items.
                    loadGroups()
                }
                else -> {
                    // Toolbar states other than text and reload pass through unchanged, wrapped in
                    // EventWrapper for observers of events.
                    events.value = EventWrapper(it)
                }
            }
        })

        loadGroups()
    }
}
