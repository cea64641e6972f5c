/*
 * Keeps the inputs for handling a permission result. Each time it is launched in a coroutine, it
 * makes one call to syncResult with the number of permissions asked for, the context, the possibly
 * null Health Connect client, and the granted count, background flag, status text and pre-request
 * count states.
 */
package app.client

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import kotlinx.coroutines.CoroutineScope

/**
 * The launched handling of a permission result: syncResult with the number of permissions asked for.
 */
class SelectionResultTask(
    private val permissionCount: Int,
    private val context: Context,
    private val healthClient: HealthConnectClient?,
    private val grantedCount: MutableIntState,
    private val backgroundGranted: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val grantedBeforeRequest: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncResult(permissionCount, context, healthClient, grantedCount, backgroundGranted, statusText, grantedBeforeRequest)
    }
}
