/*
 * Runs HealthSync.syncNow against a real SyncServer on a free port and the shadowed Health Connect
 * client, checking the look-back window, the handling of a rejected token and the error report for
 * failed uploads. Before each test the shadow is reset and the app pairs through the server's pair
 * endpoint, which leaves the server and token in SyncPreferences; after each test the server
 * stops. Tests grant permissions and insert records in the shadow, call syncNow, then compare
 * server.records() and the stored preferences.
 */
package app.healthsync

import android.content.Context
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RestingHeartRateRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.client.SyncPreferences
import com.botontrack.app.R
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset.UTC
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.healthconnect.ShadowHealthConnectClientCompanion
import syncserver.SyncServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHealthConnectClientCompanion::class], instrumentedPackages = ["androidx.health.connect.client"])
class HealthSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the server choose a free port; each test instance starts its own server.
     */
    private val server = SyncServer.start(0, null)
    private val prefs = SyncPreferences(context)
    /**
     * Captured once, so every record's age is measured from the same instant.
     */
    private val now = Instant.now()

    @Before
    fun pair() {
        ShadowHealthConnectClientCompanion.reset()
        val code = JSONObject(server.pairingText()).getString("code")
        // Pairs without a token, using the code taken from the server's own pairing text.
        val answer = ApiClient.postJson(ApiClient(server.url(), null), "/api/v1/pair", JSONObject().put("code", code))
        prefs.prefs.edit().putString("server", server.url()).putString("token", answer.getString("token")).commit()
    }

    @After
    fun stop() = server.stop()

    private fun grant(vararg permissions: String) = ShadowHealthConnectClientCompanion.permissions().grantPermissions(permissions.toSet())

    private fun insert(vararg records: Record) = runBlocking { ShadowHealthConnectClientCompanion.client().insertRecords(records.toList()) }

    /**
     * Each record is one minute long, ends the given number of days ago, and carries that number
     * as its step count.
     */
    private fun stepsDaysAgo(days: Long): StepsRecord {
        val end = now.minus(Duration.ofDays(days))
        return StepsRecord(end.minusSeconds(60), UTC, end, UTC, days, Metadata.manualEntry())
    }

    private fun sync() = runBlocking { HealthSync(context).syncNow() }

    @Test
    fun firstSyncLooksBack30DaysOr365WithHistoryThenFromTheLastSyncLessTwoDays() {
        grant(HealthPermission.getReadPermission(StepsRecord::class))
        insert(stepsDaysAgo(20), stepsDaysAgo(40), stepsDaysAgo(300))
        // Without the history permission, the first sync looks back 30 days, so only the 20-day
        // record is sent.
        sync()
        assertEquals(1, server.records().size)

        // Removes the one key that is not server, token, last_result or last_sync_at, so the next
        // sync counts as a first sync again; single() fails unless there is exactly one such key.
        prefs.prefs.edit().remove(prefs.prefs.all.keys.single { it !in setOf("server", "token", "last_result", "last_sync_at") }).commit()
        grant("android.permission.health.READ_HEALTH_DATA_HISTORY")
        // With the history permission, the look-back is 365 days: the 20-, 40- and 300-day records
        // are all sent, and the server count rises from 1 to 4.
        sync()
        assertEquals(4, server.records().size)

        insert(stepsDaysAgo(1))
        // Later syncs start two days before the last one, so only the new one-day record is added:
        // 4 + 1 = 5.
        val message = sync()
        assertEquals(5, server.records().size)
        // The text syncNow returns is also what it stores as last_result.
        assertEquals(message, prefs.prefs.getString("last_result", null))
    }

    @Test
    fun anUnauthorisedAnswerClearsTheTokenAndStops() {
        grant(HealthPermission.getReadPermission(StepsRecord::class))
        insert(stepsDaysAgo(1))
        prefs.prefs.edit().putString("token", "stale").commit()
        // The stale token is refused, so the sync returns the token_invalid text, drops the token,
        // stores no result and sends nothing.
        assertEquals(context.getString(R.string.token_invalid), sync())
        assertNull(prefs.prefs.getString("token", null))
        assertNull(prefs.prefs.getString("last_result", null))
        assertEquals(0, server.records().size)
    }

    @Test
    fun failedTypesAreListedUpToFive() {
        // This server answers every request with HTTP 500 and the error "boom".
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        failing.createContext("/") { exchange ->
            exchange.requestBody.readAllBytes()
            val body = """{"error": "boom"}""".toByteArray()
            exchange.sendResponseHeaders(500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        failing.start()
        try {
            // Only the server URL changes; the token from pairing stays.
            prefs.prefs.edit().putString("server", "http://127.0.0.1:${failing.address.port}").commit()
            val types = listOf(StepsRecord::class, WeightRecord::class, RestingHeartRateRecord::class,
                androidx.health.connect.client.records.HeightRecord::class, androidx.health.connect.client.records.BodyFatRecord::class,
                androidx.health.connect.client.records.HydrationRecord::class)
            grant(*types.map { HealthPermission.getReadPermission(it) }.toTypedArray())
            val t = now.minusSeconds(3600)
            insert(
                stepsDaysAgo(1),
                WeightRecord(t, UTC, Mass.kilograms(70.0), Metadata.manualEntry()),
                RestingHeartRateRecord(t, UTC, 60, Metadata.manualEntry()),
                androidx.health.connect.client.records.HeightRecord(t, UTC, androidx.health.connect.client.units.Length.meters(1.8), Metadata.manualEntry()),
                androidx.health.connect.client.records.BodyFatRecord(t, UTC, androidx.health.connect.client.units.Percentage(20.0), Metadata.manualEntry()),
                androidx.health.connect.client.records.HydrationRecord(t, UTC, t.plusSeconds(60), UTC, androidx.health.connect.client.units.Volume.liters(0.5), Metadata.manualEntry()),
            )
            val lines = sync().lines()
            assertEquals(context.getString(R.string.sync_errors), lines[1])
            assertEquals(5, lines.size - 2)
            assertEquals(true, lines.drop(2).all { it.endsWith(": HTTP 500: boom") })
        } finally {
            failing.stop(0)
        }
    }
}
