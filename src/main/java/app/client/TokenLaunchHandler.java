package app.client;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.health.connect.client.HealthConnectClient;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launch-result callback that submits the value only when one was returned.
 */
public final class TokenLaunchHandler implements Function1 {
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

    public TokenLaunchHandler(CoroutineScope scope, Context context, SyncPreferences preferences, MutableState statusState, MutableState detailState, MutableState messageState, HealthConnectClient client, MutableIntState state, MutableState resultState, MutableIntState syncState, ActivityResultLauncher launcher) {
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
    public final Object invoke(Object obj) {
        String value = ((ScanIntentResult) obj).getContents();
        // A null value, such as a cancelled result, is ignored and no state is updated.
        if (value != null) {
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
            // The same submission as LaunchDataAction, except the value comes from the result
            // rather than from valueState.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitValueTask(value, context, preferences, statusState, detailState, messageState, scope, client, state, resultState, syncState, launcher));
        }
        return Unit.INSTANCE;
    }
}
