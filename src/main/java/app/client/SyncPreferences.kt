package app.client

import android.content.Context
import android.content.SharedPreferences
import java.time.Instant

/**
 * The stored pairing and sync settings, all in one preferences file; times are ISO-8601 instants.
 */
class SyncPreferences(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("sync", Context.MODE_PRIVATE)

    fun getServerUrl(): String? = prefs.getString("server", null)

    fun getApiToken(): String? = prefs.getString("token", null)

    /**
     * putString with a null token removes the key, so getApiToken then returns null and
     * AutoSyncStarter schedules nothing.
     */
    fun setApiToken(token: String?) {
        prefs.edit().putString("token", token).apply()
    }

    // Each record type keeps its own last sync time.
    fun getLastSyncTime(type: String): Instant? =
        prefs.getString("last_sync_$type", null)?.let { Instant.parse(it) }

    /**
     * Stored as Instant.toString(), the ISO-8601 form getLastSyncTime parses back; any other text
     * under this key makes Instant.parse throw.
     */
    fun setLastSyncTime(type: String, time: Instant) {
        prefs.edit().putString("last_sync_$type", time.toString()).apply()
    }

    fun setLastSyncResult(result: String) {
        prefs.edit().putString("last_result", result).apply()
    }

    fun setLastSyncTimestamp(time: Instant) {
        prefs.edit().putString("last_sync_at", time.toString()).apply()
    }
}
