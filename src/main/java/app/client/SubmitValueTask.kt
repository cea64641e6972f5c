/*
 * Captures the submitted pairing text together with the preferences, context, application scope,
 * Health Connect client, permission launcher and every screen state that pairing touches. Each
 * launch makes one call to pairDevice with all of them.
 */
package app.client

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.health.connect.client.HealthConnectClient
import kotlinx.coroutines.CoroutineScope

/**
 * The launched pairing: pairDevice with the submitted text and the screen's states.
 */
class SubmitValueTask(
    private val input: String,
    private val context: Context,
    private val prefs: SyncPreferences,
    private val statusText: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val paired: MutableState<Boolean>,
    private val appScope: CoroutineScope,
    private val healthClient: HealthConnectClient?,
    private val grantedCount: MutableIntState,
    private val backgroundGranted: MutableState<Boolean>,
    private val grantedBeforeRequest: MutableIntState,
    private val permissionLauncher: ActivityResultLauncher<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The arguments go in pairDevice's parameter order. grantedCount and grantedBeforeRequest
        // share a type, so swapping them would still compile.
        pairDevice(
            input, context, prefs, statusText, loading, paired, appScope, healthClient, grantedCount,
            backgroundGranted, grantedBeforeRequest, permissionLauncher,
        )
    }
}
