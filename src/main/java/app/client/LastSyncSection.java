/*
 * Draws the paste card's column content: the intro text, a full-width text field bound to
 * inputState, an outlined paste button and a filled pair button. Each callback is kept in the
 * composer's remembered slots and rebuilt only when one of the instances it captures changes, so
 * recompositions reuse the same objects. Both buttons share one enabled rule taken from
 * loadingState. The field, the paste action and the pair action all work on the same inputState,
 * so whatever that state holds when the pair button is pressed is what the pair action sees.
 */
package app.client;

import app.render.Texts;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.health.connect.client.HealthConnectClient;

import com.botontrack.app.R;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Composable body of the paste card: a field for the pairing text, a paste button that fills it
 * from the clipboard and a pair button that submits it.
 */
public final class LastSyncSection implements Function3<ColumnScope, Composer, Integer, Unit> {
    /** The field's label, a singleton like the file-level label lambdas of SyncScreens. */
    public static final ComposableLambda fieldLabel = ComposableLambdaKt.composableLambdaInstance(-1409611362, false, new FieldLabel());

    /**
     * Text of the pairing field: read for the field's value, written by its onValueChange, and
     * captured by both the paste and the pair actions.
     */
    public final MutableState<String> inputState;
    /**
     * When true, both buttons are disabled. It is also handed to the pair action.
     */
    public final MutableState<Boolean> loadingState;
    /**
     * This field and the fields below, except context, are not read in this composable; they only
     * flow into the pair action and its change check.
     */
    public final MutableState<String> lastResultState;
    public final MutableState<Boolean> configuredState;
    public final MutableState<Boolean> backgroundGranted;
    public final MutableIntState grantedCount;
    public final MutableIntState grantedBeforeRequest;
    /**
     * Shared by the paste and pair actions, so a new context instance rebuilds both of them.
     */
    public final Context context;
    public final ManagedActivityResultLauncher<Set<String>, Set<String>> launcher;
    public final HealthConnectClient healthClient;
    public final SyncPreferences prefs;
    public final CoroutineScope scope;

    public LastSyncSection(MutableState<String> inputState, MutableState<Boolean> loadingState, MutableState<String> lastResultState, MutableState<Boolean> configuredState, MutableState<Boolean> backgroundGranted, MutableIntState grantedCount, MutableIntState grantedBeforeRequest, Context context, ManagedActivityResultLauncher<Set<String>, Set<String>> launcher, HealthConnectClient healthClient, SyncPreferences prefs, CoroutineScope scope) {
        this.inputState = inputState;
        this.loadingState = loadingState;
        this.lastResultState = lastResultState;
        this.configuredState = configuredState;
        this.backgroundGranted = backgroundGranted;
        this.grantedCount = grantedCount;
        this.grantedBeforeRequest = grantedBeforeRequest;
        this.context = context;
        this.launcher = launcher;
        this.healthClient = healthClient;
        this.prefs = prefs;
        this.scope = scope;
    }

    /**
     * Boxed entry point that Function3 requires; it unboxes the changed flags, delegates to the
     * int overload and returns Unit.
     */
    @Override
    public final Unit invoke(ColumnScope columnScope, Composer composer, Integer changedArg) {
        invoke(columnScope, composer, changedArg.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // When shouldExecute returns false, the whole body is skipped through skipToGroupEnd and
        // the output of the previous composition is kept.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            ((Function2) SyncScreensKt.getPasteIntro()).invoke(composer, 0);
            MutableState<String> inputState = this.inputState;
            boolean inputChanged = composer.changedInstance(inputState);
            // rememberedValue reads the next slot of this group, and the slots are read in the
            // same order on every pass (value change, paste, pair). Adding or reordering a
            // remember step would hand each step another step's cached object.
            Object onValueChange = composer.rememberedValue();
            // On the first pass the slot holds the empty marker, which forces creation. After
            // that, the lambda is rebuilt only when inputState is a different instance; with the
            // same state, the old lambda is reused.
            if (inputChanged || onValueChange == Composer.Companion.getEmpty()) {
                // Writes each edit straight into inputState. The field shows the new text on the
                // next recomposition because its value is read from the same state.
                onValueChange = (Function1<String, Unit>) value -> {
                    inputState.setValue(value);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onValueChange);
            }
            // value, onValueChange, modifier and label are given; every other argument keeps its
            // default.
            OutlinedTextFieldKt.OutlinedTextField(inputState.getValue(), (Function1) onValueChange, SizeKt.fillMaxWidth(Modifier.Companion, 1f), false, false, null, (Function2) fieldLabel, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, composer, 1572864, 0, 0, 8388536);
            // Read once, so both buttons use the same value of the loading flag in this pass.
            boolean loading = this.loadingState.getValue();
            Context context = this.context;
            // Bitwise | rather than || makes every changedInstance call run each time. Each call
            // also stores its instance in its own slot, so skipping one would leave that slot out
            // of date.
            boolean pasteInputsChanged = composer.changedInstance(context) | composer.changedInstance(inputState);
            Object pasteAction = composer.rememberedValue();
            if (pasteInputsChanged || pasteAction == Composer.Companion.getEmpty()) {
                pasteAction = new ClipboardOrScanTask(context, inputState);
                composer.updateRememberedValue(pasteAction);
            }
            // The remembered ClipboardOrScanTask is the click action, and the button's label comes
            // from SyncScreensKt.
            ButtonKt.OutlinedButton((Function0) pasteAction, SizeKt.fillMaxWidth(Modifier.Companion, 1f), !loading, null, null, null, null, null, null, (Function3) SyncScreensKt.getPasteButtonLabel(), composer, 805306416, 504);
            // Twelve captured instances are compared. A new instance of any one of them, for
            // example a replaced scope, produces a new LaunchDataAction on this pass.
            boolean submitInputsChanged = composer.changedInstance(inputState) | composer.changedInstance(this.lastResultState) | composer.changedInstance(this.loadingState) | composer.changedInstance(this.configuredState) | composer.changedInstance(this.backgroundGranted) | composer.changedInstance(this.grantedCount) | composer.changedInstance(this.grantedBeforeRequest) | composer.changedInstance(context) | composer.changedInstance(this.launcher) | composer.changedInstance(this.healthClient) | composer.changedInstance(this.prefs) | composer.changedInstance(this.scope);
            Object submitAction = composer.rememberedValue();
            if (submitInputsChanged || submitAction == Composer.Companion.getEmpty()) {
                // The states pairDevice updates: status text, loading flag, paired flag,
                // background-permission flag, granted count and the count before the request.
                submitAction = new LaunchDataAction(inputState, this.lastResultState, this.loadingState, this.configuredState, this.backgroundGranted, this.grantedCount, this.grantedBeforeRequest, context, this.launcher, this.healthClient, this.prefs, this.scope);
                composer.updateRememberedValue(submitAction);
            }
            // Uses the same enabled rule as the paste button, so the two buttons are always
            // enabled or disabled together.
            ButtonKt.Button((Function0) submitAction, SizeKt.fillMaxWidth(Modifier.Companion, 1f), !loading, null, null, null, null, null, null, (Function3) SyncScreensKt.getPairButtonLabel(), composer, 805306416, 504);
            return;
        }
        composer.skipToGroupEnd();
    }

    /** Body of the field's label: the pairing text caption. */
    public static final class FieldLabel implements Function2<Composer, Integer, Unit> {
        @Override
        public final Unit invoke(Composer composer, Integer changedArg) {
            int changed = changedArg.intValue();
            // Skips when shouldExecute returns false, like the outer body. Otherwise it draws the
            // pairing_text_label string resource with Texts.text and default styling.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                Texts.text(StringResources_androidKt.stringResource(R.string.pairing_text_label, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
