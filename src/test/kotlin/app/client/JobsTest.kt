/*
 * Drives MainActivity under Robolectric through AppRule, with Health Connect served by
 * ShadowHealthConnectClientCompanion, and checks each user-facing flow from start to finish. Each
 * test pairs through the rule's helpers, seeds grants or records in the shadowed client, clicks
 * Compose nodes found by their text, then asserts on the UI, on what the test server received, and
 * on the unique WorkManager work named health-sync. Permission and scanner screens never really
 * open: their results are handed back through the activity's shadow with receiveResult, so a test
 * must wait until the activity has started a request before answering it. SyncPreferences and
 * WorkManager hold the state that carries across steps, and tests read both back directly.
 */
package app.client

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import androidx.lifecycle.Lifecycle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.NetworkType
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.botontrack.app.MainActivity
import com.botontrack.app.R
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.ZoneOffset.UTC
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.healthconnect.ShadowHealthConnectClientCompanion

/** One test per job of the app, run through MainActivity with the server and Health Connect stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowHealthConnectClientCompanion::class], instrumentedPackages = ["androidx.health.connect.client"])
class JobsTest {
    /**
     * AppRule supplies the Compose rule, the context, the test server and the pairing and click
     * helpers; JUnit builds a new one for each test.
     */
    @get:Rule
    val app = AppRule()
    private val compose get() = app.compose
    /**
     * A getter rather than a stored value, so that after scenario.recreate() the shadow belongs to
     * the activity now on screen and not to the destroyed one.
     */
    private val shadow get() = shadowOf(compose.activity)
    private val steps = HealthPermission.getReadPermission(StepsRecord::class)
    private val weight = HealthPermission.getReadPermission(WeightRecord::class)
    /**
     * Size of the mapper's permission set; the screen shows granted counts as "n / total", so
     * tests build their expected strings from it.
     */
    private val total = RecordJsonMapper.permissions.size

    /**
     * single() fails unless exactly one work item is registered under the unique name, so each
     * call also checks that no duplicate work was enqueued.
     */
    private fun workInfo(): WorkInfo = WorkManager.getInstance(app.context).getWorkInfosForUniqueWork("health-sync").get().single()

    /**
     * Moving back to STARTED and then to RESUMED gives the activity a fresh resume, which the
     * background sync test needs before the screen shows the new grant count and time.
     */
    private fun resume() {
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    /**
     * The record ends an hour ago and lasts 600 seconds, so it lies wholly in the past and well
     * inside any look-back window.
     */
    private fun insertSteps(count: Long) = runBlocking {
        val end = Instant.now().minus(Duration.ofHours(1))
        ShadowHealthConnectClientCompanion.client().insertRecords(listOf(StepsRecord(end.minusSeconds(600), UTC, end, UTC, count, Metadata.manualEntry())))
    }

    /** The platform's permission screen answers; the app reads what was granted from Health Connect itself. */
    private fun answerPermissionRequest() {
        // The request is launched asynchronously after pairing or a click, so this waits up to
        // five seconds before taking it off the queue; nextStartedActivityForResult then removes
        // it.
        compose.waitUntil(5_000) { shadow.peekNextStartedActivityForResult() != null }
        // Empty name and result arrays report nothing granted, so whatever the count turns out to
        // be must come from the grants set in the shadowed permission controller.
        shadow.receiveResult(
            shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf<String>())
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(0)),
        )
    }

    @Test
    fun startShowsTheHeaderCardAndTheUnavailableCard() {
        // With no stored pairing, the not-paired card and its scan button appear, and Health
        // Connect counts as available by default, so the not-installed line is absent.
        compose.onNodeWithText(app.str(R.string.header_title)).assertExists()
        compose.onNodeWithText(app.str(R.string.not_paired_title)).assertExists()
        compose.onNodeWithText("Scan QR code").assertExists()
        compose.onNodeWithText(app.str(R.string.health_connect_not_installed)).assertDoesNotExist()

        // a start that finds a stored pairing shows it and schedules the background sync
        SyncPreferences(app.context).prefs.edit().putString("server", app.server.url()).putString("token", "t").commit()
        // Making the SDK unavailable before recreating shows the two cards are independent: the
        // stored pairing is still displayed and the background work is still scheduled.
        ShadowHealthConnectClientCompanion.setSdkStatus(HealthConnectClient.SDK_UNAVAILABLE)
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText(app.str(R.string.health_connect_not_installed)).assertExists()
        compose.onNodeWithText(app.str(R.string.paired_title)).assertExists()
        // ENQUEUED rather than RUNNING, because nothing in this test lets the periodic work run.
        assertEquals(WorkInfo.State.ENQUEUED, workInfo().state)
    }

    @Test
    fun pairingByPastedTextRejectsOtherTextsThenPairs() {
        // Text that is not pairing JSON is rejected with the invalid-QR error; well-formed JSON
        // with an unknown code reaches the server, whose HTTP 400 message is shown inside the
        // pairing-failed status.
        app.pairByText("not a pairing text")
        app.waitForText(app.str(R.string.error_invalid_qr))
        app.pairByText("""{"server": "${app.server.url()}", "code": "wrong"}""")
        app.waitForText(app.str(R.string.status_pairing_failed, "HTTP 400: unknown pairing code"))

        app.pair()
        compose.onNodeWithText(app.str(R.string.status_paired)).assertExists()
        // Pairing schedules the periodic sync once an hour, 3,600,000 ms.
        assertEquals(Duration.ofHours(1).toMillis(), workInfo().periodicityInfo!!.repeatIntervalMillis)
        // After pairing, the app goes on to request Health Connect permissions; the test only
        // checks that the request starts.
        compose.waitUntil(5_000) { shadow.peekNextStartedActivityForResult() != null }
    }

    @Test
    fun pairingByScanIgnoresACancelledScan() {
        // a phone refuses CaptureActivity the camera unless the app's manifest requests it
        val requested = app.context.packageManager.getPackageInfo(app.context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue("android.permission.CAMERA" in requested)
        app.click("Scan QR code")
        // Taking the request off the queue means the second click below has to produce a new one.
        val cancelled = shadow.nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, cancelled.intent.component!!.className)
        // A cancelled scan with an empty intent must leave the screen unpaired.
        shadow.receiveResult(cancelled.intent, Activity.RESULT_CANCELED, Intent())
        compose.waitForIdle()
        compose.onNodeWithText(app.str(R.string.not_paired_title)).assertExists()

        app.click("Scan QR code")
        val scan = shadow.nextStartedActivityForResult
        // The scanner hands back its text under Intents.Scan.RESULT; the server's pairing text
        // leads to the paired title followed by the name the server returns.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, app.server.pairingText()))
        app.waitForText(app.str(R.string.paired_title) + " · Ana")
    }

    @Test
    fun permissionResultsAreCountedAndExplained() {
        app.pair()
        val permissions = ShadowHealthConnectClientCompanion.permissions()
        // Two record permissions plus background read: the count comes out as 2, so the background
        // permission is not counted among the record permissions, yet the background line still
        // reads as allowed.
        permissions.grantPermissions(setOf(steps, weight, "android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"))
        answerPermissionRequest()
        app.waitForText(app.str(R.string.status_permissions_need_more, 2, total))
        compose.onNodeWithText("2 / $total").assertExists()
        compose.onNodeWithText(app.str(R.string.background_allowed)).assertExists()

        // A second request that still comes back short shows the partial status and also opens the
        // Health Connect permission screen so the user can grant the rest there.
        app.click("Grant permissions")
        answerPermissionRequest()
        app.waitForText(app.str(R.string.status_permissions_partial))
        assertEquals("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS", shadow.nextStartedActivity.action)

        app.click("Grant permissions")
        // Granting the whole mapper set before answering brings the count to total / total and the
        // granted status.
        permissions.grantPermissions(RecordJsonMapper.permissions)
        answerPermissionRequest()
        app.waitForText(app.str(R.string.status_permissions_granted))
        compose.onNodeWithText("$total / $total").assertExists()

        // Health Connect grants only to an app that shows its rationale (Android 13 and lower, 14 and higher)
        for (rationale in listOf(
            Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE"),
            Intent("android.intent.action.VIEW_PERMISSION_USAGE").addCategory("android.intent.category.HEALTH_PERMISSIONS"),
        )) {
            // The lookup is limited to this package; targetActivity covers an activity-alias that
            // points at MainActivity, and name covers an intent filter on MainActivity itself.
            val activity = app.context.packageManager.resolveActivity(rationale.setPackage(app.context.packageName), 0)!!.activityInfo
            assertEquals(MainActivity::class.java.name, activity.targetActivity ?: activity.name)
        }
    }

    @Test
    fun syncNowSendsTheRecordsAndShowsTheResult() {
        app.pair()
        // Only steps and weight are granted, so the sync can read both inserted records.
        ShadowHealthConnectClientCompanion.permissions().grantPermissions(setOf(steps, weight))
        insertSteps(1234)
        runBlocking {
            // A weight record from one minute ago.
            ShadowHealthConnectClientCompanion.client().insertRecords(listOf(WeightRecord(Instant.now().minusSeconds(60), UTC, Mass.kilograms(70.0), Metadata.manualEntry())))
        }
        app.click("Sync now")
        // The status ends with the record count, which is matched as a substring.
        app.waitForText(": 2 records.", substring = true)
        assertEquals(2, app.server.records().size)
        // Once a sync has run, the last-sync line no longer shows the "never" text.
        compose.onNodeWithText(app.str(R.string.last_sync_time, app.str(R.string.sync_never))).assertDoesNotExist()
    }

    @Test
    fun backgroundSyncRunsThePeriodicWorkAndShowsItsTime() {
        app.pair()
        ShadowHealthConnectClientCompanion.permissions().grantPermissions(setOf(steps))
        insertSteps(50)
        val work = workInfo()
        // The periodic work only runs while a network connection is available.
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        // JobScheduler runs the work on a phone only through this service, guarded by BIND_JOB_SERVICE
        val jobService = ComponentName(app.context, "androidx.work.impl.background.systemjob.SystemJobService")
        val resolved = app.context.packageManager.resolveService(Intent().setComponent(jobService), 0)!!.serviceInfo
        assertEquals("android.permission.BIND_JOB_SERVICE", resolved.permission)
        // Starts the enqueued work directly through WorkManager's processor rather than waiting
        // out its hour-long period; generation 0 is the first enqueue of this work id.
        WorkManagerImpl.getInstance(app.context).processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), 0)))
        // the worker runs on Dispatchers.Default and hands back to the main looper: idle it while waiting
        val deadline = System.currentTimeMillis() + 15_000
        // The loop ends when the worker stores last_bg_at or after 15 seconds; if the deadline
        // passes, parsing the missing value below fails the test.
        while (SyncPreferences(app.context).prefs.getString("last_bg_at", null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Only steps was granted and inserted, so exactly one record arrives.
        assertEquals(1, app.server.records().size)
        val ranAt = Instant.parse(SyncPreferences(app.context).prefs.getString("last_bg_at", null))
        // The screen was built before the worker ran, so it still shows "never" until it reloads.
        compose.onNodeWithText(app.str(R.string.last_background_sync_time, app.str(R.string.sync_never))).assertExists()
        // After the resume, the screen re-reads the grants, showing 1 of total, and shows
        // last_bg_at formatted as dd.MM HH:mm in the device's time zone.
        resume()
        app.waitForText("1 / $total")
        app.waitForText(app.str(R.string.last_background_sync_time, DateTimeFormatter.ofPattern("dd.MM HH:mm").withZone(ZoneId.systemDefault()).format(ranAt)))
    }

    @Test
    fun resetForgetsThePairing() {
        app.pair()
        // Disconnect empties every preference key, not only server and token, and cancels the
        // unique work.
        app.click("Disconnect")
        app.waitForText(app.str(R.string.not_paired_title))
        compose.onNodeWithText(app.str(R.string.reset_done)).assertExists()
        assertTrue(SyncPreferences(app.context).prefs.all.isEmpty())
        // The cancellation can land after the UI update, so the test waits for it instead of
        // asserting once.
        compose.waitUntil(5_000) { workInfo().state == WorkInfo.State.CANCELLED }
    }

    @Test
    fun settingsShortcutsStartTheirScreens() {
        app.pair()
        // The Health Connect shortcut opens the manage-permissions screen with this package named
        // in EXTRA_PACKAGE_NAME.
        app.click("Health Connect settings")
        val settings = shadow.nextStartedActivity
        assertEquals("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS", settings.action)
        assertEquals(app.context.packageName, settings.getStringExtra(Intent.EXTRA_PACKAGE_NAME))

        app.click(app.str(R.string.battery_optimization_button))
        val battery = shadow.nextStartedActivity
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.action)
        // The battery request names this package through a package: URI.
        assertEquals("package:" + app.context.packageName, battery.dataString)

        // With the SDK unavailable, the install button appears in place of the settings, and it
        // opens a store entry through a market URI.
        ShadowHealthConnectClientCompanion.setSdkStatus(HealthConnectClient.SDK_UNAVAILABLE)
        compose.activityRule.scenario.recreate()
        app.click(app.str(R.string.health_connect_install))
        val store = shadow.nextStartedActivity
        assertNotNull(store)
        assertEquals("market://details?id=com.google.android.apps.healthdata", store.dataString)
    }
}
