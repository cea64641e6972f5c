/*
 * Click action that starts one of two sync coroutines in the captured scope and returns Unit
 * straight away. To save fields, both constructors store their arguments in the same shared slots
 * under different meanings. The variant recorded by the constructor tells invoke how to cast them
 * back. Variant 0 builds a ClientSyncTask from Health Connect permission state, and variant 1
 * builds a StoredSyncTask from stored preferences and UI status states.
 */
package app.client;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.health.connect.client.HealthConnectClient;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * No-argument action that launches a sync coroutine in scope. Variant 0 takes a HealthConnectClient and
 * a launcher, and variant 1 takes SyncPreferences and a state target; the constructor used fixes
 * the variant.
 */
public final class LaunchSyncAction implements Function0 {
    /**
     * Set only by the constructors: 0 by the HealthConnectClient one, 1 by the SyncPreferences
     * one.
     */
    public final int variant;
    public final CoroutineScope scope;
    /**
     * A HealthConnectClient in variant 0, SyncPreferences in variant 1.
     */
    public final Object client;
    /**
     * grantedCount (a MutableIntState) in variant 0, lastResultState in variant 1.
     */
    public final MutableState state;
    /**
     * backgroundGranted in variant 0, loadingState in variant 1.
     */
    public final MutableState permissionsState;
    /**
     * grantedBeforeRequest in variant 0, configuredState in variant 1.
     */
    public final MutableState syncState;
    /**
     * The ActivityResultLauncher in variant 0, lastSyncState in variant 1.
     */
    public final Object target;
    public final Context context;

    /**
     * The fields client and target hold different types per variant, and invoke() casts them back to
     * those types.
     */
    public LaunchSyncAction(MutableState backgroundGranted, MutableIntState grantedCount, MutableIntState grantedBeforeRequest, Context context, ActivityResultLauncher launcher, HealthConnectClient client, CoroutineScope scope) {
        variant = 0;
        this.scope = scope;
        this.client = client;
        this.state = grantedCount;
        this.permissionsState = backgroundGranted;
        this.syncState = grantedBeforeRequest;
        this.target = launcher;
        this.context = context;
    }

    /**
     * Variant 1 uses the same slots with different contents: permissionsState gets loadingState,
     * state gets lastResultState, syncState gets configuredState and target gets lastSyncState.
     */
    public LaunchSyncAction(CoroutineScope scope, SyncPreferences preferences, MutableState loadingState, Context context, MutableState lastResultState, MutableState configuredState, MutableState lastSyncState) {
        variant = 1;
        this.scope = scope;
        this.client = preferences;
        this.permissionsState = loadingState;
        this.context = context;
        this.state = lastResultState;
        this.syncState = configuredState;
        this.target = lastSyncState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // These casts undo the variant 0 storage; if the slots were filled in any
                    // other way they would throw ClassCastException here.
                    HealthConnectClient client = (HealthConnectClient) this.client;
                    MutableIntState grantedCount = (MutableIntState) this.state;
                    MutableIntState grantedBeforeRequest = (MutableIntState) this.syncState;
                    ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                    ClientSyncTask task = new ClientSyncTask(client, grantedCount, permissionsState, grantedBeforeRequest, launcher, context);
                    // The task runs in scope rather than on the caller, so invoke() returns straight
                    // away.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
            default:
                {
                    // Variant 1 undoes its own slot mapping, so StoredSyncTask receives the
                    // loading, last-result, configured and last-sync states in its expected order.
                    SyncPreferences preferences = (SyncPreferences) this.client;
                    MutableState lastSyncState = (MutableState) this.target;
                    StoredSyncTask task = new StoredSyncTask(preferences, permissionsState, context, this.state, this.syncState, lastSyncState);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                    break;
                }
        }
        // Both branches return Unit without waiting for the task they started.
        return Unit.INSTANCE;
    }
}
