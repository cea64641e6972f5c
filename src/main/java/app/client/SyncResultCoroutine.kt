/*
 * Reports the outcome of a permission request. It reloads the granted count and compares it with
 * the requested total and with the count taken before the request.
 */
package app.client

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import com.botontrack.app.R

internal suspend fun syncResult(
    permissionCount: Int,
    context: Context,
    healthClient: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>,
    statusText: MutableState<String>,
    grantedBeforeRequest: MutableIntState,
) {
    loadGrantedPermissions(healthClient, grantedCount, backgroundGranted)
    val granted = grantedCount.intValue
    // Full grant is checked first, so a count that was already complete reports success, not
    // partial.
    when {
        granted == permissionCount -> statusText.value = context.getString(R.string.status_permissions_granted)
        // An unchanged count, for example 3 before and 3 after out of 8, means the request added
        // nothing, so settings are opened for granting by hand.
        grantedCount.intValue == grantedBeforeRequest.intValue -> {
            statusText.value = context.getString(R.string.status_permissions_partial)
            openHealthConnectSettings(context)
        }
        else -> statusText.value = context.getString(R.string.status_permissions_need_more, grantedCount.intValue, permissionCount)
    }
}
