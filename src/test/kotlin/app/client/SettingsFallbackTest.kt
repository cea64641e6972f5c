/*
 * Checks that the settings shortcuts fall back to a broader screen when only that screen resolves.
 * Activity checking is turned on in the shadowed application and a single action is registered
 * with the shadow package manager, so any other intent fails and the one recorded start shows
 * which screen was chosen.
 */
package app.client

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.health.connect.client.HealthConnectClient
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** When a settings screen can't be opened, the shortcut falls back to the general one. */
@RunWith(RobolectricTestRunner::class)
class SettingsFallbackTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * setup() takes the activity through create, start and resume, so it can start other
     * activities.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun onlyResolvable(action: String) {
        // With checking on, starting an intent that nothing resolves throws instead of being
        // recorded, so only the registered action can succeed.
        shadowOf(app).checkActivities(true)
        // Any activity info will do; it only has to make the action resolvable.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), info)
    }

    @Test
    fun batteryExemptionFallsBackToTheOptimisationList() {
        onlyResolvable("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
        // The shortcut's first choice does not resolve, so the only recorded start is the
        // optimisation list.
        OpenSettingsAction(activity, 1).invoke()
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun healthConnectPermissionsFallBackToItsSettings() {
        onlyResolvable(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
        // The permission screen does not resolve either, so the general Health Connect settings
        // are opened instead.
        openHealthConnectSettings(activity)
        assertEquals(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
