package app.addgroup.viewmodel

import app.model.group.getUserGroups
import com.cydevex.obobApp.ObobApplication
import com.cydevex.obobApp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.generateColor(viewModel: GroupCreationViewModel) {
    // get the user's groups
    val currentGroups = withContext(Dispatchers.IO) {
        getUserGroups(
            viewModel.getApplication<ObobApplication>().hasNetwork()
        )
    }

    // pick the palette color for the current group count (1 to 12)
    if (currentGroups.size in 1..12) {
        val array = viewModel.getApplication<ObobApplication>().resources.obtainTypedArray(R.array.groups_palette)
        // Index is the group count minus one, so 3 groups picks entry 2; outside 1..12 the color
        // is left unchanged.
        viewModel.newGroup.setColor(array.getColor(currentGroups.size - 1, 0))
        array.recycle()
    }
}

/** What AddGroupFragment launches to colour a new group. */
class GenerateColorCoroutine(private val viewModel: GroupCreationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.generateColor(viewModel)
}
