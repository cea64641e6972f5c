/*
 * Holds the inputs of a permission request as fields so the screen can launch the request as a
 * suspend function of a coroutine scope. Each launch makes one call to requestPermissions with the
 * possibly null Health Connect client, the two permission counters, the background flag, the
 * launcher and the context.
 */
package app.client

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import kotlinx.coroutines.CoroutineScope

/**
 * The launched permission request: requestPermissions with the screen's states.
 */
class ClientSyncTask(
    private val healthClient: HealthConnectClient?,
    private val grantedCount: MutableIntState,
    private val backgroundGranted: MutableState<Boolean>,
    private val grantedBeforeRequest: MutableIntState,
    private val permissionLauncher: ActivityResultLauncher<Set<String>>,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        requestPermissions(healthClient, grantedCount, backgroundGranted, grantedBeforeRequest, permissionLauncher, context)
    }
}
