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
 * Click action that captures valueState and submits its current value on a coroutine.
 */
public final class LaunchDataAction implements Function0 {
    public final MutableState valueState;
    public final CoroutineScope scope;
    public final Context context;
    public final SyncPreferences preferences;
    public final MutableState statusState;
    public final MutableState detailState;
    public final MutableState messageState;
    public final HealthConnectClient client;
    public final MutableIntState state;
    public final MutableState resultState;
    public final MutableIntState syncState;
    public final ActivityResultLauncher launcher;

    public LaunchDataAction(MutableState valueState, MutableState statusState, MutableState detailState, MutableState messageState, MutableState resultState, MutableIntState state, MutableIntState syncState, Context context, ActivityResultLauncher launcher, HealthConnectClient client, SyncPreferences preferences, CoroutineScope scope) {
        this.valueState = valueState;
        this.scope = scope;
        this.context = context;
        this.preferences = preferences;
        this.statusState = statusState;
        this.detailState = detailState;
        this.messageState = messageState;
        this.client = client;
        this.state = state;
        this.resultState = resultState;
        this.syncState = syncState;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // The value is read at click time, not at construction, so the latest text is what gets
        // submitted.
        String value = (String) valueState.getValue();
        Context context = this.context;
        SyncPreferences preferences = this.preferences;
        MutableState statusState = this.statusState;
        MutableState detailState = this.detailState;
        MutableState messageState = this.messageState;
        CoroutineScope scope = this.scope;
        HealthConnectClient client = this.client;
        MutableIntState state = this.state;
        MutableState resultState = this.resultState;
        MutableIntState syncState = this.syncState;
        ActivityResultLauncher launcher = this.launcher;
        // The same scope is also passed into the task.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitValueTask(value, context, preferences, statusState, detailState, messageState, scope, client, state, resultState, syncState, launcher));
        return Unit.INSTANCE;
    }
}
