/*
 * Composable two-argument callback that calls statusRow again with the captured title, label,
 * visible and active flags and modifier, always passing flags from updateChangedFlags(1) and
 * returning Unit.
 */
package app.client;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final String label;
    public final boolean visible;
    public final boolean active;
    /**
     * Held by reference and passed to statusRow as received, so whatever modifier chain the caller
     * built is applied again on each invocation.
     */
    public final Modifier modifier;

    /**
     * changed is dropped; invocation uses updateChangedFlags(1).
     */
    public ParamsLambda(String title, String label, boolean visible, boolean active, Modifier modifier, int changed) {
        this.title = title;
        this.label = label;
        this.visible = visible;
        this.active = active;
        this.modifier = modifier;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        // Forwards the captured parameters unchanged into statusRow.
        SyncScreensKt.statusRow(title, label, visible, active, modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
