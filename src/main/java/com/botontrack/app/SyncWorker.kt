package com.botontrack.app

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.client.SyncPreferences
import app.healthsync.HealthSync
import java.time.Instant

/**
 * The periodic background sync: runs the same sync as the sync-now button and records when it ran.
 */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // If syncNow throws, doWork ends there. last_bg_at is then left unchanged and the worker
        // fails.
        HealthSync(applicationContext).syncNow()
        // The time is stored as an ISO-8601 instant string. apply writes it to disk
        // asynchronously.
        SyncPreferences(applicationContext).prefs.edit().putString("last_bg_at", Instant.now().toString()).apply()
        return Result.success()
    }

    companion object {
        // The sync needs the server, so it runs only with a network connection.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
