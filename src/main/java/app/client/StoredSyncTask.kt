/*
 * Keeps the stored preferences, the context and the screen states. Each launch makes one call to
 * loadSyncStatus, which receives the loading flag, result text, paired flag and nullable last sync
 * time to update.
 */
package app.client

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * The launched sync-now: loadSyncStatus with the stored settings and the screen's states.
 */
class StoredSyncTask(
    private val prefs: SyncPreferences,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val syncResult: MutableState<String>,
    private val paired: MutableState<Boolean>,
    private val lastSyncAt: MutableState<Instant?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadSyncStatus(prefs, loading, context, syncResult, paired, lastSyncAt)
    }
}
