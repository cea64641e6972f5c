package app.client

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient

/**
 * Forwards to loadBackgroundPermission with the same three arguments, so the state it updates is
 * whatever loadBackgroundPermission writes.
 */
internal suspend fun initialSync(
    healthClient: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>,
) {
    loadBackgroundPermission(healthClient, grantedCount, backgroundGranted)
}
