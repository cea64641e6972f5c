package app.client;

import activity.ResultLauncher;

import app.render.Buttons;
import app.render.ColorLocals;
import app.render.ColorSet;
import app.render.ShapeLocals;
import app.render.ShapeSet;
import app.render.Texts;
import app.render.TypographyLocals;
import app.render.TypographySet;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import coroutines.Scope;

import health.HealthClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import resources.StringResources;

import runtime.ComposerSlots;
import runtime.SnapshotStateCell;
import runtime.StateCell;
import runtime.UiComposer;

import scopes.SectionScope;

/**
 * Composable body of the sync section card: title, description, a sync button and a settings
 * button.
 */
public final class SectionCardContent implements Function3 {
    public final Scope scope;
    public final HealthClient healthConnectClient;
    public final ResultLauncher permissionLauncher;
    public final Context context;
    public final SnapshotStateCell titleStyle;
    public final StateCell onClick;
    public final SnapshotStateCell contentStyle;

    public SectionCardContent(StateCell onClick, SnapshotStateCell titleStyle, SnapshotStateCell contentStyle, Context context, ResultLauncher permissionLauncher, HealthClient healthConnectClient, Scope scope) {
        this.scope = scope;
        this.healthConnectClient = healthConnectClient;
        this.permissionLauncher = permissionLauncher;
        this.context = context;
        this.titleStyle = titleStyle;
        this.onClick = onClick;
        this.contentStyle = contentStyle;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        invoke((SectionScope)receiver, (UiComposer)composerArg, ((Integer)changedArg).intValue());
        return Unit.INSTANCE;
    }

    public void invoke(SectionScope sectionScope, UiComposer composer, int changed) {
        // When the composer reports nothing to redo, the whole body is skipped via skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            Texts.text(StringResources.stringResource(R.string.home_section_sync, composer), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).titleStyle, composer, 0, 65534);
            Texts.text(StringResources.stringResource(R.string.home_section_sync_description, composer), null, ((ColorSet) composer.consume(ColorLocals.LOCAL_COLORS)).descriptionColor, 0L, null, 0L, 0L, 0, false, 0, 0, ((TypographySet) composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).bodyStyle, composer, 0, 65530);
            // Non-short-circuit | makes every changedInstance call run on each pass, so the
            // sequence of composer calls stays the same whether or not an earlier input changed.
            boolean scopeOrClientChanged = composer.changedInstance(this.scope) | composer.changedInstance(this.healthConnectClient);
            ResultLauncher launcher = this.permissionLauncher;
            boolean launcherChanged = scopeOrClientChanged | composer.changedInstance(launcher);
            Context context = this.context;
            boolean syncInputsChanged = launcherChanged | composer.changedInstance(context);
            Object syncAction = composer.rememberedValue();
            // The sync action is rebuilt only on first composition, or when scope, client,
            // launcher or context changed. Otherwise the remembered instance is reused.
            if (syncInputsChanged || syncAction == ComposerSlots.EMPTY) {
                syncAction = new LaunchSyncAction(this.onClick, this.titleStyle, this.contentStyle, context, launcher, this.healthConnectClient, this.scope);
                composer.updateRememberedValue(syncAction);
            }
            Buttons.button((Function0) syncAction, androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.a, 48), false, ((ShapeSet) composer.consume(ShapeLocals.LOCAL_SHAPES)).buttonShape, null, null, null, SyncScreensKt.syncButtonContent, composer, 805306416);
            // The settings action depends only on the context, so it is remembered separately and
            // rebuilt only when the context changes.
            boolean contextChanged = composer.changedInstance(context);
            Object settingsAction = composer.rememberedValue();
            if (contextChanged || settingsAction == ComposerSlots.EMPTY) {
                settingsAction = new OpenSettingsAction(context, 0);
                composer.updateRememberedValue(settingsAction);
            }
            Buttons.outlinedButton((Function0) settingsAction, androidx.compose.foundation.layout.b_2.a, false, null, null, null, SyncScreensKt.settingsButtonContent, composer, 805306416, 508);
            return;
        }
        composer.skipToGroupEnd();
    }
}
