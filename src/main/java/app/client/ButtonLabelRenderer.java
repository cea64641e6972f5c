/*
 * Supplies the content of row-based composables, such as a button's label, as a Function3 that
 * Compose calls with the row scope, the composer and the changed flags. The index given at
 * construction picks one of seven string resources. invoke resolves that resource with
 * stringResource and draws it with Texts.text, or skips the work when the flags allow it. Indexes
 * 0 to 5 each have their own resource, and every other value, negatives included, shows
 * ios_login_send_verification_code.
 */
package app.client;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.render.Texts;

import com.botontrack.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Composable text lambdas that show one string resource each, chosen by index; any index above 5
 * shows the grant-permissions label.
 */
public final class ButtonLabelRenderer implements Function3<RowScope, Composer, Integer, Unit> {
    /**
     * Fixed for the life of the instance, so each different label needs its own renderer object.
     */
    public final int index;

    public ButtonLabelRenderer(int index) {
        this.index = index;
    }

    /**
     * The RowScope receiver is not used; obj and obj2 are the composer and changed flags passed by
     * the caller.
     */
    @Override
    public final Unit invoke(RowScope objThis, Composer obj, Integer obj2) {
        // Every case runs the same steps and differs only in the resource id, so changing one
        // label means editing that case alone.
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Mask 17 keeps bits 0 and 4. With changed of 16 the result is 16, equal to 16, so
                // the text may be skipped; with 17 or 0 the result differs from 16, so the text is
                // drawn.
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // stringResource reads the current configuration, so the label follows locale
                    // changes when this lambda recomposes.
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_login_github_button,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    // Leaves the text drawn earlier in place and keeps the composer's slot
                    // position in step.
                    composer.skipToGroupEnd();
                }
                // Function3 must return a value, so Unit.INSTANCE is returned from both branches.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_toast_copied_to_clipboard,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_dashboard_nav_dashboard,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_dashboard_timestamp_prefix,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_screen_settings,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_dashboard_device_prefix,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any index other than 0 to 5.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    Texts.text(StringResources_androidKt.stringResource(
                            R.string.ios_login_send_verification_code,
                            composer, 0),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
