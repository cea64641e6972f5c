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

/**
 * Callback that takes a Set and ignores its contents, using it only as a trigger for the result
 * task.
 */
public final class SelectionHandler implements Function1 {
    public final CoroutineScope scope;
    public final int uid;
    public final Context context;
    public final HealthConnectClient client;
    public final MutableIntState resultState;
    public final MutableState statusState;
    public final MutableState messageState;
    public final MutableIntState infoState;

    public SelectionHandler(CoroutineScope scope, int uid, Context context, HealthConnectClient client, MutableIntState resultState, MutableState statusState, MutableState messageState, MutableIntState infoState) {
        this.scope = scope;
        this.uid = uid;
        this.context = context;
        this.client = client;
        this.resultState = resultState;
        this.statusState = statusState;
        this.messageState = messageState;
        this.infoState = infoState;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Set) obj, "it");
        SelectionResultTask task = new SelectionResultTask(uid, context, client, resultState, statusState, messageState, infoState);
        // Launched asynchronously; invoke returns before the task runs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}
