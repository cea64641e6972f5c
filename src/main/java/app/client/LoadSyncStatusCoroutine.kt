/*
 * Runs a sync and turns its outcome into the status text. It then refreshes the paired flag and
 * the last sync time from preferences, setting the loading flag around the work.
 */
package app.client

import android.content.Context
import androidx.compose.runtime.MutableState
import app.healthsync.HealthSync
import com.botontrack.app.R
import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun loadSyncStatus(
    prefs: SyncPreferences,
    loading: MutableState<Boolean>,
    context: Context,
    syncResult: MutableState<String>,
    paired: MutableState<Boolean>,
    lastSyncAt: MutableState<Instant?>,
) {
    // Any sync failure becomes a status message, so loading is reset below; a cancelled caller
    // stops here instead.
    setState(loading, true)
    syncResult.value = runCatching {
        HealthSync(context).syncNow()
    }.getOrElse { error ->
        if (error is CancellationException) throw error
        context.getString(R.string.status_sync_failed, error.message ?: "")
    }
    val server = prefs.prefs.getString("server", null)
    // Paired is true only when both a server and a token are stored.
    paired.value = server != null && prefs.prefs.getString("token", null) != null
    val raw = prefs.prefs.getString("last_sync_at", null)
    // The stored value is parsed as ISO-8601 text by Instant.parse. A missing key yields null.
    lastSyncAt.value = raw?.let { Instant.parse(it) }
    setState(loading, false)
}
