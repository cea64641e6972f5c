/*
 * Builds the set of Health Connect permissions to request and records how many are already
 * granted. It then opens the system permission dialog, and opens Health Connect settings instead
 * if the launch throws. syncResult later compares the recorded count against the new one to tell
 * whether the dialog changed anything.
 */
package app.client

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.HealthConnectFeatures

internal suspend fun requestPermissions(
    healthClient: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>,
    grantedBeforeRequest: MutableIntState,
    permissionLauncher: ActivityResultLauncher<Set<String>>,
    context: Context,
) {
    // Without a Health Connect client, nothing is requested and all counts stay as they were.
    val client = healthClient ?: return
    // The set is copied to a mutable one so optional permissions can be added without touching the
    // mapper's own set.
    val permissions = RecordJsonMapper.permissions.toMutableSet()
    val features = client.features
    // Background and history reading are asked for only where Health Connect offers them.
    if (features.getFeatureStatus(HealthConnectFeatures.FEATURE_READ_HEALTH_DATA_IN_BACKGROUND) == HealthConnectFeatures.FEATURE_STATUS_AVAILABLE) {
        permissions.add("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")
    }
    if (features.getFeatureStatus(HealthConnectFeatures.FEATURE_READ_HEALTH_DATA_HISTORY) == HealthConnectFeatures.FEATURE_STATUS_AVAILABLE) {
        permissions.add("android.permission.health.READ_HEALTH_DATA_HISTORY")
    }
    // Counts are refreshed just before the launch, so grantedBeforeRequest reflects the state the
    // dialog starts from.
    loadGrantedPermissions(client, grantedCount, backgroundGranted)
    grantedBeforeRequest.intValue = grantedCount.intValue
    runCatching { permissionLauncher.launch(permissions) }
        .onFailure { openHealthConnectSettings(context) }
}
