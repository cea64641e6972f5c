/*
 * Click action that resets sync setup. It queues cancellation of WorkManager work with the unique
 * name "health-sync" and then, without waiting, clears every key in the sync preferences. It also
 * resets the UI states to unconfigured with no last sync and shows the reset_done message.
 * Cancellation and the preference write both finish in the background, so the UI shows the reset
 * before either has necessarily completed.
 */
package app.client;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.work.OperationKt;
import androidx.work.Tracer;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import com.botontrack.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResetSyncAction implements Function0 {
    public final Context context;
    public final SyncPreferences preferences;
    public final MutableState configuredState;
    public final MutableState lastSyncState;
    public final MutableState lastResultState;

    public ResetSyncAction(Context context, SyncPreferences preferences, MutableState configuredState, MutableState lastSyncState, MutableState lastResultState) {
        this.context = context;
        this.preferences = preferences;
        this.configuredState = configuredState;
        this.lastSyncState = lastSyncState;
        this.lastResultState = lastResultState;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // getInstance gives the process-wide WorkManager, whose configuration, executor, database
        // and schedulers are all used below.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        Tracer tracer = workManager.getConfiguration().getTracer();
        // The key only labels the traced operation; the name passed to the cancel call decides
        // which work is stopped, and only work enqueued under "health-sync" is affected.
        String key = "CancelWorkByName_".concat("health-sync");
        SerialExecutor executor = workManager.getWorkTaskExecutor().getSerialTaskExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "workManagerImpl.workTask\u2026ecutor.serialTaskExecutor");
        // Cancels the scheduled sync work by its unique name before the stored settings are cleared
        OperationKt.launchOperation(tracer, key, executor, () -> {
            // CancelWorkRunnable.forName's block: cancel the named work, then reschedule what is pending
            CancelWorkRunnable.forNameInline("health-sync", workManager);
            // Runs after the cancellation inside the same block, so the schedulers see the updated
            // work database.
            Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
            return Unit.INSTANCE;
        });
        // clear drops every key in this preferences file, and apply writes the change to disk
        // asynchronously.
        preferences.prefs.edit().clear().apply();
        // The UI state changes happen right after the clear, so screens read from them rather than
        // from the preferences.
        configuredState.setValue(false);
        this.lastSyncState.setValue(null);
        // The message is resolved from the captured context, so it follows that context's locale.
        String message = context.getString(R.string.reset_done);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        lastResultState.setValue(message);
        return Unit.INSTANCE;
    }
}
