package ui;

import app.client.SyncScreensKt;
import app.render.Texts;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.botontrack.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable lambdas of the sync screen: syncScreen's restart (variant 1) and the
 * bodies behind pairingSteps (pairing steps), pasteIntro (paste card intro) and
 * permissionsNote (what the permissions are for); the constructor used fixes the variant.
 */
public final class SyncLambdas implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final int changed;

    /** syncScreen's restart lambda, holding the flags it was called with. */
    public SyncLambdas(int changed) {
        // Only this constructor gives variant 1. The flags are kept for the restart call.
        this.variant = 1;
        this.changed = changed;
    }

    /** A content lambda; marker only tells this constructor from the restart one. */
    public SyncLambdas(int variant, byte marker) {
        // marker is never read. It only separates this overload from the restart constructor.
        this.variant = variant;
        this.changed = 0;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int changed = changedArg.intValue();
        switch (variant) {
            case 1:
                // Setting bit 1 forces syncScreen to recompose. updateChangedFlags adjusts the
                // saved flags before they are passed back.
                SyncScreensKt.syncScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
                break;
            case 2:
                // The pairing steps, numbered.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    SyncScreensKt.showCountRow(1, StringResources_androidKt.stringResource(R.string.pairing_step_open, composer, 0), composer, 0);
                    SyncScreensKt.showCountRow(2, StringResources_androidKt.stringResource(R.string.pairing_step_scan, composer, 0), composer, 0);
                    SyncScreensKt.showCountRow(3, StringResources_androidKt.stringResource(R.string.pairing_step_allow, composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 3:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // 65534 marks every argument default except text and style, so the zeros and
                    // false are not used.
                    Texts.text(StringResources_androidKt.stringResource(R.string.pairing_paste_intro, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            // Every variant other than 1 to 3, such as the permissions note, lands here.
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(R.string.sync_permissions_note, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getBodyMedium(), composer, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
