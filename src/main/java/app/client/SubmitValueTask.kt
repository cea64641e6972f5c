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
    private val syncing: MutableState<Boolean>,
    private val paired: MutableState<Boolean>,
    private val appScope: CoroutineScope,
    private val healthClient: HealthConnectClient?,
    private val hasPermissions: MutableIntState,
    private val checkingPermissions: MutableState<Boolean>,
    private val totalRequested: MutableIntState,
    private val permissionLauncher: ActivityResultLauncher<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pairDevice(
            input, context, prefs, statusText, syncing, paired, appScope, healthClient, hasPermissions,
            checkingPermissions, totalRequested, permissionLauncher,
        )
    }
}
