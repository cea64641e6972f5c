package app.client

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Run once on start: when paired (server and token stored), schedules the periodic background sync.
 */
class AutoSyncStarter(
    private val prefs: SyncPreferences,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both the server address and the token must be stored; with either missing, nothing is
        // scheduled on this start.
        if (prefs.getServerUrl() != null && prefs.getApiToken() != null) {
            scheduleSync(context)
        }
    }
}
