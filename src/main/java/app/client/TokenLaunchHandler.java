/*
 * Handles a barcode scan result. If the scan produced contents, it launches SubmitValueTask in the
 * captured scope with those contents and all captured states, the Health Connect client and the
 * permission launcher. That is the same task LaunchDataAction starts with typed text. A result
 * without contents does nothing, and invoke returns Unit either way.
 */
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

public final class TokenLaunchHandler implements Function1 {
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

    public TokenLaunchHandler(CoroutineScope scope, Context context, SyncPreferences preferences, MutableState lastResultState, MutableState loadingState, MutableState configuredState, HealthConnectClient client, MutableIntState grantedCount, MutableState backgroundGranted, MutableIntState grantedBeforeRequest, ActivityResultLauncher launcher) {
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
    public final Object invoke(Object result) {
        // A non-ScanIntentResult argument fails this cast with ClassCastException.
        String value = ((ScanIntentResult) result).getContents();
        // A null value, as after a cancelled scan, launches nothing and leaves every state
        // untouched.
        if (value != null) {
            // The scanned text is submitted as is; an empty but non-null value is still passed to
            // the task.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitValueTask(value, context, preferences, lastResultState, loadingState, configuredState, scope, client, grantedCount, backgroundGranted, grantedBeforeRequest, launcher));
        }
        return Unit.INSTANCE;
    }
}
