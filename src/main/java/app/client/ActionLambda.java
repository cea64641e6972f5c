/*
 * Wraps one button's captured label, enabled flag, click handler and flags in a composable
 * two-argument callback that, when invoked, calls actionButton again with exactly those values and
 * returns Unit.
 */
package app.client;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2<Composer, Integer, Unit> {
    public final String label;
    public final boolean enabled;
    public final Function0<Unit> onClick;
    public final int flags;

    /**
     * changed is unused; flags is passed through so actionButton can apply its defaults.
     */
    public ActionLambda(String label, boolean enabled, Function0<Unit> onClick, int changed, int flags) {
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The changed value passed in is ignored: the flags always come from
        // updateChangedFlags(1), so every call re-enters actionButton with the same flags whatever
        // the caller passed.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        SyncScreensKt.actionButton(label, enabled, onClick, composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
