/*
 * Click action that submits whatever text valueState holds at the moment of the click. It launches
 * a SubmitValueTask in the captured coroutine scope, handing over the value, context, preferences,
 * result/loading/configured states, the Health Connect client, the permission counters and the
 * permission launcher. invoke returns Unit at once, while the task carries on in the scope.
 * TokenLaunchHandler starts the same task with a scanned value in place of the typed one.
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

public final class LaunchDataAction implements Function0 {
    public final MutableState valueState;
    public final CoroutineScope scope;
    public final Context context;
    public final SyncPreferences preferences;
    public final MutableState lastResultState;
    public final MutableState loadingState;
    public final MutableState configuredState;
    public final HealthConnectClient client;
    public final MutableIntState grantedCount;
    public final MutableState backgroundGranted;
    public final MutableIntState grantedBeforeRequest;
    public final ActivityResultLauncher launcher;

    public LaunchDataAction(MutableState valueState, MutableState lastResultState, MutableState loadingState, MutableState configuredState, MutableState backgroundGranted, MutableIntState grantedCount, MutableIntState grantedBeforeRequest, Context context, ActivityResultLauncher launcher, HealthConnectClient client, SyncPreferences preferences, CoroutineScope scope) {
        this.valueState = valueState;
        this.scope = scope;
        this.context = context;
        this.preferences = preferences;
        this.lastResultState = lastResultState;
        this.loadingState = loadingState;
        this.configuredState = configuredState;
        this.client = client;
        this.grantedCount = grantedCount;
        this.backgroundGranted = backgroundGranted;
        this.grantedBeforeRequest = grantedBeforeRequest;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Read on each click rather than at construction, so edits made after this object was
        // created are submitted; a state holding a non-String fails the cast here.
        String value = (String) valueState.getValue();
        // The scope itself is also passed into the task, so the task can start further work in the
        // same scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitValueTask(value, context, preferences, lastResultState, loadingState, configuredState, scope, client, grantedCount, backgroundGranted, grantedBeforeRequest, launcher));
        return Unit.INSTANCE;
    }
}
