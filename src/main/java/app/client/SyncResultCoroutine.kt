package app.client

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import com.botontrack.app.R

internal suspend fun syncResult(
    grantedReadCount: Int,
    context: Context,
    healthClient: HealthConnectClient?,
    hasPermissions: MutableIntState,
    syncing: MutableState<Boolean>,
    statusText: MutableState<String>,
    totalRequested: MutableIntState,
) {
    // The count is refreshed first so the comparisons below see current values.
    loadBackgroundPermission(healthClient, hasPermissions, syncing)
    val notified = hasPermissions.intValue
    when {
        notified == grantedReadCount -> statusText.value = context.getString(R.string.status_permissions_granted)
        // Matching the count captured before the permission dialog means no new permission was
        // granted, so only the partial notice is shown.
        hasPermissions.intValue == totalRequested.intValue -> {
            statusText.value = context.getString(R.string.status_permissions_partial)
            openHealthConnectSettings(context)
        }
        else -> statusText.value = context.getString(R.string.status_permissions_need_more, hasPermissions.intValue, grantedReadCount)
    }
}
