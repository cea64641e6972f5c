/*
 * Emits an information card's content by driving the composer directly: a padded column holding a
 * header row and a title. The row holds an 8-unit circular dot filled with the captured color, a
 * spacer, and the subtitle in labelMedium with the color scheme's OnSurfaceVariant color. The
 * title follows below in bold titleLarge. The row node is opened inside the column node, so the
 * two endNode calls must close them innermost first. When the changed flags allow skipping,
 * nothing is emitted and the composer skips to the group end.
 */
package app.client;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.render.Arrangements;
import app.render.Modifiers;
import app.render.Texts;
import app.render.Updaters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card content with a ColumnScope receiver; the title, color and subtitle are fixed at
 * construction, so each call draws the same card.
 */
public final class InfoCardLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final String title;
    /**
     * A packed color value passed unchanged to the dot's background.
     */
    public final long color;
    public final String subtitle;

    public InfoCardLambda(String title, long color, String subtitle) {
        this.title = title;
        this.color = color;
        this.subtitle = subtitle;
    }

    @Override
    public final Unit invoke(ColumnScope scope, Composer composer, Integer changedArg) {
        int changed = changedArg;
        Intrinsics.checkNotNullParameter(scope, "$this$Card");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier base = Modifier.Companion;
            Modifier padded = Modifiers.padding(base, 16);
            // One value sets both the column spacing and the spacer width, so the gap after the
            // dot equals the gap between column children: 6 in both places.
            float space = 6;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(space), Alignment.Companion.getStart(), composer, 6);
            // Read before the column node is started; the row's key is read later, inside the
            // column.
            int columnKey = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
            // Each layout node follows the same sequence: startReusableNode, then create or reuse,
            // then the setters, then endNode. The first endNode closes the row and the second
            // closes the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            Updaters.set(composer, setPolicy, columnPolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Updaters.set(composer, setLocals, columnLocals);
            Function2<ComposeUiNode, Integer, Unit> setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key is applied on insertion or when it differs from the remembered value, so an
            // unchanged key costs no node update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                composer.updateRememberedValue(columnKey);
                composer.apply(columnKey, setKey);
            }
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            Updaters.set(composer, setModifier, columnModifier);
            // Header row: a colored dot followed by the subtitle
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            // The row starts at the leading edge and centres children vertically, so the 8-unit
            // dot lines up with the middle of the subtitle text.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int rowKey = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            // The row gets the plain Modifier, so it carries no padding of its own beyond the
            // column's 16.
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, setPolicy, rowPolicy);
            Updaters.set(composer, setLocals, rowLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                composer.updateRememberedValue(rowKey);
                composer.apply(rowKey, setKey);
            }
            Updaters.set(composer, setModifier, rowModifier);
            // The chain is size, then clip to a circle, then background, so the rectangular
            // background below is drawn inside the circular clip and shows as a round dot.
            Modifier dot = ClipKt.clip(Modifiers.size(Modifier.Companion, 8), RoundedCornerShapeKt.getCircleShape());
            Shape shape = RectangleShapeKt.getRectangleShape();
            BoxKt.Box(Modifiers.background(dot, color, shape), composer, 0);
            SpacerKt.Spacer(Modifiers.width(Modifier.Companion, space), composer, 0);
            ProvidableCompositionLocal<Typography> typography = TypographyKt.getLocalTypography();
            TextStyle subtitleStyle = composer.consume(typography).getLabelMedium();
            // The subtitle color is resolved from the current color scheme, so it changes with the
            // theme rather than the captured color.
            long subtitleColor = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.OnSurfaceVariant);
            Texts.text(subtitle, null, subtitleColor, 0L, null, 0L, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 65530);
            // Closes the row; the title that follows is the column's second child and sits below
            // the header, spaced by 6.
            composer.endNode();
            TextStyle titleStyle = composer.consume(typography).getTitleLarge();
            FontWeight weight = FontWeight.Companion.getBold();
            // Bold weight is passed on its own alongside titleLarge, so the title is bold even if
            // the theme's titleLarge is not.
            Texts.text(title, null, 0L, 0L, weight, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 65502);
            composer.endNode();
        } else {
            // Skipping leaves the previously emitted nodes in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
