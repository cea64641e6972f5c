/*
 * Handles the result of a permission request: it checks that the returned set is not null, then
 * launches a SelectionResultTask in the captured scope. The task gets the permission count,
 * context, Health Connect client, the granted counters, the background-granted flag and the
 * last-result state, so it can compare the permissions granted before and after and update the UI.
 * invoke returns Unit without waiting for the task.
 */
package app.client;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.health.connect.client.HealthConnectClient;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.Set;

public final class SelectionHandler implements Function1 {
    public final CoroutineScope scope;
    /**
     * Handed unchanged to the task along with the states it compares against.
     */
    public final int permissionCount;
    public final Context context;
    public final HealthConnectClient client;
    public final MutableIntState grantedCount;
    public final MutableState backgroundGranted;
    public final MutableState lastResultState;
    public final MutableIntState grantedBeforeRequest;

    public SelectionHandler(CoroutineScope scope, int permissionCount, Context context, HealthConnectClient client, MutableIntState grantedCount, MutableState backgroundGranted, MutableState lastResultState, MutableIntState grantedBeforeRequest) {
        this.scope = scope;
        this.permissionCount = permissionCount;
        this.context = context;
        this.client = client;
        this.grantedCount = grantedCount;
        this.backgroundGranted = backgroundGranted;
        this.lastResultState = lastResultState;
        this.grantedBeforeRequest = grantedBeforeRequest;
    }

    @Override
    public final Object invoke(Object granted) {
        // The set is only checked for null; its contents are not passed to the task, which gets
        // the captured client and states instead.
        Intrinsics.checkNotNullParameter((Set) granted, "it");
        // A new task is built for each result, so two quick results start two independent
        // coroutines.
        SelectionResultTask task = new SelectionResultTask(permissionCount, context, client, grantedCount, backgroundGranted, lastResultState, grantedBeforeRequest);
        // Launched asynchronously; invoke returns before the task runs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
