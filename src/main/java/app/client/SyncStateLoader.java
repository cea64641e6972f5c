/*
 * Loads sync-screen state each time it is invoked with no arguments. It reads whether the app is
 * exempt from battery optimisation and restores the last foreground and background sync instants
 * from the stored preferences. It then starts an InitialSyncCoroutine for the Health Connect part.
 * The state cells are passed in and written here, so anything reading them sees the new values
 * once invoke runs.
 */
package app.client;

import android.content.Context;
import android.os.PowerManager;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.health.connect.client.HealthConnectClient;

import java.time.Instant;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SyncStateLoader implements Function0 {
    public final MutableState batteryOptimizationIgnored;
    public final Context context;
    public final HealthConnectClient healthConnectClient;
    public final MutableState lastBackgroundSyncAt;
    public final MutableState lastSyncAt;
    public final MutableIntState grantedCount;
    public final SyncPreferences preferences;
    public final CoroutineScope scope;
    public final MutableState backgroundGranted;

    public SyncStateLoader(Context context, SyncPreferences syncPreferences, CoroutineScope scope, MutableState batteryOptimizationIgnored, MutableState lastSyncAt, MutableState lastBackgroundSyncAt, HealthConnectClient healthConnectClient, MutableIntState grantedCount, MutableState backgroundGranted) {
        this.context = context;
        this.preferences = syncPreferences;
        this.scope = scope;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.lastSyncAt = lastSyncAt;
        this.lastBackgroundSyncAt = lastBackgroundSyncAt;
        this.healthConnectClient = healthConnectClient;
        this.grantedCount = grantedCount;
        this.backgroundGranted = backgroundGranted;
    }

    /**
     * Runs on the calling thread up to the launch, which only schedules the coroutine and returns
     * without waiting for it.
     */
    private Unit load() {
        Boolean ignoringBatteryOptimizations = this.context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(this.context.getPackageName());
        this.batteryOptimizationIgnored.setValue(ignoringBatteryOptimizations);
        // Stored instants are ISO-8601 strings. A missing key gives null, and a malformed string
        // makes Instant.parse throw DateTimeParseException, which ends load before the coroutine
        // is launched.
        String lastSyncValue = this.preferences.prefs.getString("last_sync_at", null);
        this.lastSyncAt.setValue(lastSyncValue != null ? Instant.parse(lastSyncValue) : null);
        String lastBackgroundValue = this.preferences.prefs.getString("last_bg_at", null);
        this.lastBackgroundSyncAt.setValue(lastBackgroundValue != null ? Instant.parse(lastBackgroundValue) : null);
        // The coroutine gets the health client, granted-count cell and background-granted cell. It runs
        // in the given scope after the state cells above have been set.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialSyncCoroutine(this.healthConnectClient, this.grantedCount, this.backgroundGranted));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        // The Function0 entry point, which returns Unit once load completes.
        return load();
    }
}
