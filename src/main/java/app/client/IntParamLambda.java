/*
 * Re-invokes showCountRow with the captured count and suffix each time it is called, always with
 * flags from updateChangedFlags(7).
 */
package app.client;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntParamLambda implements Function2<Composer, Integer, Unit> {
    public final int value;
    public final String valueSuffix;

    /**
     * changed is unused; invocation uses updateChangedFlags(7).
     */
    public IntParamLambda(int value, int changed, String valueSuffix) {
        this.value = value;
        this.valueSuffix = valueSuffix;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The incoming changed value is ignored in favour of a fixed updateChangedFlags(7).
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
        SyncScreensKt.showCountRow(value, valueSuffix, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
