/*
 * Draws a sync section: a title, a description in the surface-variant colour, a full-width filled
 * button that runs a LaunchSyncAction, and a full-width outlined button that runs an
 * OpenSettingsAction. The instance holds the scope, client, permission launcher, context and three
 * state cells handed in by its creator, and both invoke methods only read them. Each action object
 * is cached in the composer's remembered slots and rebuilt only when the inputs it is keyed on
 * change, so recompositions reuse the same click handlers.
 */
package app.client;

import androidx.activity.compose.ManagedActivityResultLauncher;

import app.render.Modifiers;
import app.render.Texts;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.health.connect.client.HealthConnectClient;

import com.botontrack.app.R;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SectionCardContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final CoroutineScope scope;
    public final HealthConnectClient healthConnectClient;
    public final ManagedActivityResultLauncher<Set<String>, Set<String>> permissionLauncher;
    public final Context context;
    public final MutableIntState grantedCount;
    public final MutableState<Boolean> backgroundGranted;
    public final MutableIntState grantedBeforeRequest;

    public SectionCardContent(MutableState<Boolean> backgroundGranted, MutableIntState grantedCount, MutableIntState grantedBeforeRequest, Context context, ManagedActivityResultLauncher<Set<String>, Set<String>> permissionLauncher, HealthConnectClient healthConnectClient, CoroutineScope scope) {
        this.scope = scope;
        this.healthConnectClient = healthConnectClient;
        this.permissionLauncher = permissionLauncher;
        this.context = context;
        this.grantedCount = grantedCount;
        this.backgroundGranted = backgroundGranted;
        this.grantedBeforeRequest = grantedBeforeRequest;
    }

    @Override
    public final Unit invoke(ColumnScope receiver, Composer composerArg, Integer changedArg) {
        // The boxed entry point Function3 requires; it unboxes the flags and delegates to the int
        // overload.
        invoke(receiver, composerArg, changedArg.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(ColumnScope sectionScope, Composer composer, int changed) {
        // Runs the body unless the change flags show nothing changed and skipping is allowed.
        // Otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Texts.text(StringResources_androidKt.stringResource(R.string.home_section_sync, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getTitleMedium(), composer, 0, 65534);
            Texts.text(StringResources_androidKt.stringResource(R.string.home_section_sync_description, composer, 0), null, ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.OnSurfaceVariant), 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 65530);
            // The sync action is keyed only on the identity of the scope, client, launcher and
            // context. The three state cells are captured when it is built but do not cause a
            // rebuild.
            boolean scopeOrClientChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.healthConnectClient);
            ManagedActivityResultLauncher<Set<String>, Set<String>> launcher = this.permissionLauncher;
            boolean launcherChanged = scopeOrClientChanged | composer.changedInstance(launcher);
            Context context = this.context;
            boolean syncInputsChanged = launcherChanged | composer.changedInstance(context);
            Object syncAction = composer.rememberedValue();
            // Empty marks a slot that has not been filled yet, as on first composition, so the
            // action is built then too.
            if (syncInputsChanged || syncAction == Composer.Companion.getEmpty()) {
                syncAction = new LaunchSyncAction(this.backgroundGranted, this.grantedCount, this.grantedBeforeRequest, context, launcher, this.healthConnectClient, this.scope);
                composer.updateRememberedValue(syncAction);
            }
            // The two remembered values are read in a fixed order, so the rememberedValue calls
            // here and below must keep this sequence to line up with their slots.
            ButtonKt.Button((Function0) syncAction, Modifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 48), false, composer.consume(ShapesKt.getLocalShapes()).getMedium(), null, null, null, null, null, (Function3) SyncScreensKt.getGrantButtonLabel(), composer, 805306416, 500);
            boolean contextChanged = composer.changedInstance(context);
            Object settingsAction = composer.rememberedValue();
            // The settings action depends only on the context, so it is rebuilt only when the
            // context instance changes.
            if (contextChanged || settingsAction == Composer.Companion.getEmpty()) {
                settingsAction = new OpenSettingsAction(context, 0);
                composer.updateRememberedValue(settingsAction);
            }
            ButtonKt.OutlinedButton((Function0) settingsAction, SizeKt.fillMaxWidth(Modifier.Companion, 1f), false, null, null, null, null, null, null, (Function3) SyncScreensKt.getSettingsButtonLabel(), composer, 805306416, 508);
            return;
        }
        composer.skipToGroupEnd();
    }
}
