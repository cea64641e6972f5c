/*
 * Composable two-argument callback that renders captured content inside a wrapper picked by the
 * variant given at construction: wrapInCard for 0, the app theme for any other value. Both paths
 * ignore the incoming changed value and use updateChangedFlags(7).
 */
package app.client;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final ComposableLambda content;

    /**
     * changed is dropped; only the content and variant are kept.
     */
    public ScreenLambda(ComposableLambda content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        int variant = this.variant;
        // Variant 0 wraps the content in wrapInCard and any other value in AppTheme.
        switch (variant) {
            case 0:
                {
                    // Both branches compute the same flags; only the wrapper called afterwards
                    // differs.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
                    SyncScreensKt.wrapInCard(content, composer, updatedChanged);
                    break;
                }
            default:
                {
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
                    AppTheme.Content(content, composer, updatedChanged);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
