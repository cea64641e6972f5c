/*
 * Emits one of three pieces of composable content, chosen by the variant fixed at construction: a
 * padded column around captured content, a message card with one action button, or a styled button
 * label. Each branch casts captured, and where it uses the scope also the scope, to the type that
 * branch expects, so a variant paired with the wrong captured value fails with ClassCastException
 * when invoked. Every branch first checks the changed flags and either emits its content or calls
 * skipToGroupEnd. Variants 2 and 3 share one branch and differ only in their string resources and
 * in the OpenSettingsAction variant they create.
 */
package app.client;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import app.render.Arrangements;
import app.render.Modifiers;
import app.render.Texts;
import app.render.Updaters;

import com.botontrack.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Three-argument composable lambda: variant 0 is a card body, variants 2 and 3 are the Health
 * Connect unavailable and battery-optimisation cards, and any other value is a button label.
 */
public final class ComponentLambda implements Function3<Object, Composer, Integer, Unit> {
    /**
     * Read only in invoke to pick a branch; the Context constructor can only produce 2 or 3.
     */
    public final int variant;
    /**
     * A ComposableLambda for variant 0, a Context for 2 and 3, and the label String for every
     * other value.
     */
    public final Object captured;

    public ComponentLambda(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    /**
     * Card content for a context: kind 0 is the Health Connect unavailable card (variant 2) and
     * kind 1 the battery-optimisation card (variant 3).
     */
    public ComponentLambda(Context context, int kind) {
        // Any kind other than 0 gives 3, so kind 5 also builds the battery-optimisation card.
        this.variant = kind == 0 ? 2 : 3;
        this.captured = context;
    }

    @Override
    public final Unit invoke(Object scope, Composer composer, Integer changedArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object captured = this.captured;
        switch (variant) {
            case 0:
                {
                    // Card body: the content laid out in a padded column
                    ComposableLambda content = (ComposableLambda) captured;
                    ColumnScope columnScope = (ColumnScope) scope;
                    // Auto-unboxing here throws NullPointerException if changedArg is null.
                    int changed = changedArg;
                    Intrinsics.checkNotNullParameter(columnScope, "$this$Card");
                    // The mask 0x11 compared with 16 decides whether recomposition can be skipped;
                    // the skip path must call skipToGroupEnd.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Only this column gets the 18 padding; the content inside inherits no
                        // modifier.
                        Modifier padded = Modifiers.padding(Modifier.Companion, 18);
                        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                        // Children of the column are placed 12 apart and aligned to the start
                        // edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                        // The key hash is read before startReusableNode so it describes this
                        // node's position; it is written to the node only through the
                        // remembered-value check further down.
                        int groupKey = composer.getCompoundKeyHash();
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        // Composed modifiers are resolved against the current composition before
                        // being set on the node.
                        Modifier modifier = ComposedModifierKt.materializeModifier(composer, padded);
                        ComposeUiNode.Companion.getClass();
                        Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                        // The node is created when inserting and reused otherwise, and the
                        // setters below must follow in this order before the node is closed with
                        // endNode.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                        Updaters.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
                        Function2<ComposeUiNode, Integer, Unit> setGroupKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // On first insertion the key is always stored and applied; afterwards it
                        // is reapplied only when it differs from the remembered one, which saves a
                        // node update on each recomposition.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), groupKey)) {
                            composer.updateRememberedValue(groupKey);
                            composer.apply(groupKey, setGroupKey);
                        }
                        Updaters.set(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
                        // The content runs between node setup and endNode, so everything it emits
                        // becomes a child of this column.
                        content.invoke(ColumnScopeInstance.INSTANCE, composer, 6);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
            case 3:
                {
                    // Health Connect unavailable (2) or battery optimisation (3): a short text
                    // and a button that opens the store listing or asks for the exemption
                    Context context = (Context) captured;
                    int changed = changedArg;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The message resource follows the variant: 2 gives
                        // health_connect_not_installed, 3 gives battery_optimization_message.
                        Texts.text(StringResources_androidKt.stringResource(variant == 2 ? R.string.health_connect_not_installed : R.string.battery_optimization_message, composer, 0), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 131070);
                        // The click action is remembered so recompositions reuse one instance; a
                        // new one is built only on first composition (Empty sentinel) or when a
                        // different Context instance arrives.
                        boolean contextChanged = composer.changedInstance(context);
                        Object action = composer.rememberedValue();
                        if (contextChanged || action == Composer.Companion.getEmpty()) {
                            // Variant 2 maps to OpenSettingsAction variant 2, which opens the
                            // store listing, and variant 3 maps to variant 1, which asks for the
                            // battery-optimisation exemption.
                            action = new OpenSettingsAction(context, variant == 2 ? 2 : 1);
                            composer.updateRememberedValue(action);
                        }
                        // The button is always enabled and its label resource follows the same
                        // variant choice as the message above.
                        SyncScreensKt.actionButton(StringResources_androidKt.stringResource(variant == 2 ? R.string.health_connect_install : R.string.battery_optimization_button, composer, 0), true, (Function0) action, composer, 0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // A non-String captured value fails here with ClassCastException.
                    String label = (String) captured;
                    RowScope rowScope = (RowScope) scope;
                    int changed = changedArg;
                    // Throws if the Button row scope is null; the scope is not otherwise used.
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The label is styled with labelLarge taken from the current
                        // LocalTypography, so it follows the theme in effect.
                        Texts.text(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(TypographyKt.getLocalTypography()).getLabelLarge(), composer, 0, 65534);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
