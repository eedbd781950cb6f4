package app.addproject.viewmodel

import android.app.Application
import app.addproject.viewmodel.AddProjectViewModel.ViewAction
import app.common.viewmodel.EventWrapper
import b.h.a.c.u.z
import com.google.android.gms.maps.model.LatLng

internal suspend fun AddProjectViewModel.loadProject(projectId: String) {
    getApplication<Application>().let {
        // checks network availability, then fetches the project
        val hasNetwork = z.e0(it)
        // project is assigned here, before any form field below reads it.
        project = z.W(projectId, hasNetwork)
    }

    formState.loading.value = true
    formState.archived.value = project.isArchived
    formState.address.value = project.address
    countMembers(project)
    formState.name.value = project.name
    // The map is centered on the project's searchable location, converted to a LatLng.
    project.searchableLocation.let { location ->
        LatLng(location.latitude, location.longitude).run {
            uiEvents.value = EventWrapper(ViewAction.CenterOnLocation(this))
        }
    }
}
