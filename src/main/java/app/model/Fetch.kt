package app.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Runs one of the model's fetch blocks (a suspend lambda over CoroutineScope, such as
 * ProjectFetch) on the IO dispatcher: the Parse calls in them block.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> fetch(block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
    withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> T)
