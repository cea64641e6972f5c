/*
 * Draws the status card: one line for the last sync time, one for the last background sync time, a
 * permissions note and a sync-now button. Each time is formatted in the device's zone, or replaced
 * by the sync_never string when its state is null. The button's action is a LaunchSyncAction kept
 * in the composer's remembered slot and rebuilt only when one of its seven captured instances
 * changes. lastBgState and healthAvailable are read on each pass but are not captured by the
 * action.
 */
package app.client;

import app.render.Texts;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.botontrack.app.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable body of the status card: the last sync time, the last background sync time and the
 * sync-now button.
 */
public final class SyncStatusSection implements Function3<ColumnScope, Composer, Integer, Unit> {
    /**
     * Gates the sync-now button together with loadingState. It is read on each pass rather than
     * captured, so a different value needs no new action.
     */
    public final boolean healthAvailable;
    public final CoroutineScope scope;
    public final Context context;
    public final SyncPreferences prefs;
    /**
     * A null value shows the sync_never text. The same state is also handed to the sync action.
     */
    public final MutableState<Instant> lastSyncState;
    /**
     * Only displayed here; the sync action does not receive it.
     */
    public final MutableState<Instant> lastBgState;
    public final MutableState<Boolean> loadingState;
    public final MutableState<String> lastResultState;
    public final MutableState<Boolean> configuredState;

    public SyncStatusSection(boolean healthAvailable, CoroutineScope scope, Context context, SyncPreferences prefs, MutableState<Instant> lastSyncState, MutableState<Instant> lastBgState, MutableState<Boolean> loadingState, MutableState<String> lastResultState, MutableState<Boolean> configuredState) {
        this.healthAvailable = healthAvailable;
        this.scope = scope;
        this.context = context;
        this.prefs = prefs;
        this.lastSyncState = lastSyncState;
        this.lastBgState = lastBgState;
        this.loadingState = loadingState;
        this.lastResultState = lastResultState;
        this.configuredState = configuredState;
    }

    @Override
    public final Unit invoke(ColumnScope columnScope, Composer composer, Integer changedArg) {
        invoke(columnScope, composer, changedArg.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(ColumnScope columnScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // The typography comes from the composition local, so both time lines use the current
            // theme's bodyMedium.
            Typography typography = composer.consume(TypographyKt.getLocalTypography());
            // Resolved once per pass and reused by both lines whenever either time is null.
            String never = StringResources_androidKt.stringResource(R.string.sync_never, composer, 0);
            Instant lastSync = this.lastSyncState.getValue();
            // The formatted time, or the never text, fills the single argument of the
            // last_sync_time resource.
            Texts.text(StringResources_androidKt.stringResource(R.string.last_sync_time, new Object[]{lastSync != null ? format(lastSync) : never}, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getBodyMedium(), composer, 0, 65534);
            Instant lastBackground = this.lastBgState.getValue();
            Texts.text(StringResources_androidKt.stringResource(R.string.last_background_sync_time, new Object[]{lastBackground != null ? format(lastBackground) : never}, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getBodyMedium(), composer, 0, 65534);
            ((Function2) SyncScreensKt.getPermissionsNote()).invoke(composer, 0);
            // Seven instances are compared, with bitwise | so that every changedInstance call runs
            // and updates its slot. Any new instance rebuilds the action.
            boolean syncInputsChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.prefs) | composer.changedInstance(this.loadingState) | composer.changedInstance(this.context) | composer.changedInstance(this.lastResultState) | composer.changedInstance(this.configuredState) | composer.changedInstance(this.lastSyncState);
            Object syncAction = composer.rememberedValue();
            if (syncInputsChanged || syncAction == Composer.Companion.getEmpty()) {
                // The states loadSyncStatus updates: loading flag, result text, paired flag and
                // last sync time.
                syncAction = new LaunchSyncAction(this.scope, this.prefs, this.loadingState, this.context, this.lastResultState, this.configuredState, this.lastSyncState);
                composer.updateRememberedValue(syncAction);
            }
            // Enabled only when Health Connect is there and nothing is running.
            ButtonKt.Button((Function0) syncAction, SizeKt.fillMaxWidth(Modifier.Companion, 1f), this.healthAvailable && !this.loadingState.getValue(), null, null, null, null, null, null, (Function3) SyncScreensKt.getSyncNowButtonLabel(), composer, 805306416, 504);
            return;
        }
        // Taken when shouldExecute allows skipping, which keeps the earlier output.
        composer.skipToGroupEnd();
    }

    /** The same day and time form as the sync result message. */
    private static String format(Instant time) {
        // A new formatter is built on each call. The pattern gives a two-digit day and month, then
        // 24-hour time, with no year. The system default zone is used, so the same instant reads
        // differently on devices set to different zones.
        return DateTimeFormatter.ofPattern("dd.MM HH:mm").withZone(ZoneId.systemDefault()).format(time);
    }
}
