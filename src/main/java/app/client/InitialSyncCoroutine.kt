package app.client

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient

/**
 * Forwards to loadGrantedPermissions with the same three arguments, so the state it updates is
 * whatever loadGrantedPermissions writes.
 */
internal suspend fun initialSync(
    healthClient: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>,
) {
    loadGrantedPermissions(healthClient, grantedCount, backgroundGranted)
}
