package app.client

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import kotlinx.coroutines.CoroutineScope

/**
 * The launched reload of the granted permissions: initialSync with the screen's states.
 */
class InitialSyncCoroutine(
    private val healthClient: HealthConnectClient?,
    private val grantedCount: MutableIntState,
    private val backgroundGranted: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The screen's own state objects are passed, so whatever initialSync writes to
        // grantedCount or backgroundGranted reaches the screen directly.
        initialSync(healthClient, grantedCount, backgroundGranted)
    }
}
