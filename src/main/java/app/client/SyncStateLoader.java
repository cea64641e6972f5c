package app.client;

import android.content.Context;
import android.os.PowerManager;

import coroutines.Launcher;
import coroutines.Scope;

import health.HealthClient;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.SnapshotStateCell;
import runtime.StateCell;

/**
 * Runs once when invoked. It loads the battery-optimization flag and the stored sync timestamps
 * into their state cells, then starts the initial sync coroutine.
 */
public final class SyncStateLoader implements Function0 {
    public final StateCell batteryOptimizationIgnored;
    public final Context context;
    public final HealthClient healthConnectClient;
    public final StateCell lastBackgroundSyncAt;
    public final StateCell lastSyncAt;
    public final SnapshotStateCell dispatcher;
    public final SyncPreferences preferences;
    public final Scope scope;
    public final StateCell syncWorkerFactory;

    public SyncStateLoader(Context context, SyncPreferences syncPreferences, Scope scope, StateCell batteryOptimizationIgnored, StateCell lastSyncAt, StateCell lastBackgroundSyncAt, HealthClient healthConnectClient, SnapshotStateCell dispatcher, StateCell syncWorkerFactory) {
        this.context = context;
        this.preferences = syncPreferences;
        this.scope = scope;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.lastSyncAt = lastSyncAt;
        this.lastBackgroundSyncAt = lastBackgroundSyncAt;
        this.healthConnectClient = healthConnectClient;
        this.dispatcher = dispatcher;
        this.syncWorkerFactory = syncWorkerFactory;
    }

    private Unit load() {
        // Reflects whether this package is exempt from battery optimizations.
        Boolean ignoringBatteryOptimizations = ((PowerManager)this.context.getSystemService(PowerManager.class)).isIgnoringBatteryOptimizations(this.context.getPackageName());
        this.batteryOptimizationIgnored.setValue(ignoringBatteryOptimizations);
        // Timestamps are stored as ISO-8601 strings. A missing key yields null. A malformed string
        // makes Instant.parse throw, so the coroutine below is not launched.
        String lastSyncValue = this.preferences.prefs.getString("last_sync_at", null);
        this.lastSyncAt.setValue(lastSyncValue != null ? Instant.parse(lastSyncValue) : null);
        String lastBackgroundValue = this.preferences.prefs.getString("last_bg_at", null);
        this.lastBackgroundSyncAt.setValue(lastBackgroundValue != null ? Instant.parse(lastBackgroundValue) : null);
        // The coroutine gets the health client, dispatcher cell and worker-factory cell. It runs
        // in the given scope after the state cells above have been set.
        Launcher.launch(this.scope, null, 0, new InitialSyncCoroutine(this.healthConnectClient, this.dispatcher, this.syncWorkerFactory, null), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return load();
    }
}
