/*
 * Draws the scan card content: the pairing steps text from SyncScreensKt, then one full-width
 * button whose click action is a ClipboardOrScanTask built from the scan launcher and the context.
 * The action is cached in the composer's remembered slot so recompositions reuse it. The button's
 * enabled state is read from loading on each pass rather than captured.
 */
package app.client;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable body of the scan card: the pairing steps and the button that opens the QR code
 * scanner.
 */
public final class SyncModeSection implements Function3<ColumnScope, Composer, Integer, Unit> {
    /**
     * A launcher that takes ScanOptions and yields a ScanIntentResult. It is used only as an input
     * of the scan action.
     */
    public final ManagedActivityResultLauncher<ScanOptions, ScanIntentResult> tokenLauncher;
    public final Context context;
    /**
     * Read at each composition for the enabled flag only. It is not captured by the action, so a
     * change to it never rebuilds the action.
     */
    public final MutableState<Boolean> loading;

    public SyncModeSection(ManagedActivityResultLauncher<ScanOptions, ScanIntentResult> tokenLauncher, Context context, MutableState<Boolean> loading) {
        this.tokenLauncher = tokenLauncher;
        this.context = context;
        this.loading = loading;
    }

    /**
     * Function3 entry point: it unboxes the changed flags, forwards them to the int overload and
     * returns Unit.
     */
    @Override
    public final Unit invoke(ColumnScope columnScope, Composer composer, Integer changedArg) {
        invoke(columnScope, composer, changedArg.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(ColumnScope columnScope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ((Function2) SyncScreensKt.getPairingSteps()).invoke(composer, 0);
            ManagedActivityResultLauncher<ScanOptions, ScanIntentResult> launcher = this.tokenLauncher;
            Context context = this.context;
            // Bitwise | makes both changedInstance calls run on every pass, since each call also
            // records its instance in the slot table.
            boolean scanInputsChanged = composer.changedInstance(launcher) | composer.changedInstance(context);
            Object scanAction = composer.rememberedValue();
            // The scan action is rebuilt only on first composition or when the launcher or the
            // context changed.
            if (scanInputsChanged || scanAction == Composer.Companion.getEmpty()) {
                scanAction = new ClipboardOrScanTask(launcher, context);
                composer.updateRememberedValue(scanAction);
            }
            // Disabled while a pairing or sync runs.
            ButtonKt.Button((Function0) scanAction, SizeKt.fillMaxWidth(Modifier.Companion, 1f), !this.loading.getValue(), null, null, null, null, null, null, (Function3) SyncScreensKt.getScanButtonLabel(), composer, 805306416, 504);
            return;
        }
        // Taken when shouldExecute says the group can be skipped; the previous output stays in
        // place.
        composer.skipToGroupEnd();
    }
}
