/*
 * Lets plain JVM code holding a Composer draw material3 buttons, cards and surfaces, and build
 * card colours and elevation. Colours arrive as packed longs whose bits are reinterpreted as
 * Color, and sizes arrive as floats turned into dp. Each method wraps the material3 call in a
 * parameterless composable lambda, casts it to (Composer, Int) and runs it with the caller's
 * composer. Content lambdas reach the library through asContent, except in surface, which casts
 * directly.
 */
package app.render

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * material3 @Composables for explicit-composer callers: the real JVM argument order, packed long colours,
 * float dp, and the $default bits of the calls (a set bit means "use the library default").
 */
object Material {
    /** `Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)`. */
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: ComposableLambda,
        composer: Composer, changed: Int, default: Int,
    ) {
        // Bit n of default set means the argument at position n of Button was omitted; onClick is
        // position 0 and is always used. Example: default 510 sets bits 1 to 8, so only onClick
        // and content come from the arguments and everything else comes from ButtonDefaults.
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body = (@Composable {
            // A given but null modifier, shape, colors or contentPadding also falls back to the
            // default. A given null elevation, border or interactionSource is passed through as
            // null.
            Button(
                onClick,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                enabled = if (given(2)) enabled else true,
                shape = if (given(3) && shape != null) shape else ButtonDefaults.shape,
                colors = if (given(4) && colors != null) colors else ButtonDefaults.buttonColors(),
                elevation = if (given(5)) elevation else ButtonDefaults.buttonElevation(),
                border = if (given(6)) border else null,
                contentPadding = if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                interactionSource = if (given(8)) interactionSource else null,
                content = asContent(content),
            )
        }) as (Composer, Int) -> Unit
        // Runs the body immediately with the caller's composer. The changed mask given to the
        // method is not used; the body receives 0.
        body(composer, 0)
    }

    /** `OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)`. */
    @JvmStatic
    fun outlinedButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: ComposableLambda,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body = (@Composable {
            // Computed first because the default border is built from the enabled state, so the
            // omitted border follows whether the button is enabled. Unlike button, an omitted
            // elevation here is null and an omitted shape is ButtonDefaults.outlinedShape.
            val isEnabled = if (given(2)) enabled else true
            OutlinedButton(
                onClick,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                enabled = isEnabled,
                shape = if (given(3) && shape != null) shape else ButtonDefaults.outlinedShape,
                colors = if (given(4) && colors != null) colors else ButtonDefaults.outlinedButtonColors(),
                elevation = if (given(5)) elevation else null,
                border = if (given(6)) border else ButtonDefaults.outlinedButtonBorder(isEnabled),
                contentPadding = if (given(7) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
                interactionSource = if (given(8)) interactionSource else null,
                content = asContent(content),
            )
        }) as (Composer, Int) -> Unit
        body(composer, 0)
    }

    /** `Card(modifier, shape, colors, elevation, border, content)`. */
    @JvmStatic
    fun card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: ComposableLambda, composer: Composer, changed: Int, default: Int,
    ) {
        // Card takes no onClick, so its bits start at 0 with modifier. Default 31 sets bits 0 to
        // 4, leaving every setting at CardDefaults with a null border and using only content. A
        // given null elevation also falls back to CardDefaults.
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body = (@Composable {
            Card(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                shape = if (given(1) && shape != null) shape else CardDefaults.shape,
                colors = if (given(2) && colors != null) colors else CardDefaults.cardColors(),
                elevation = if (given(3) && elevation != null) elevation else CardDefaults.cardElevation(),
                border = if (given(4)) border else null,
                content = asContent(content),
            )
        }) as (Composer, Int) -> Unit
        body(composer, 0)
    }

    /** `CardDefaults.cardColors(containerColor = …)` (the only value the calls give). */
    @JvmStatic
    fun cardColors(containerColor: Long, composer: Composer, changed: Int): CardColors {
        @Suppress("UNCHECKED_CAST")
        val colors = (@Composable {
            // The long's bits are reinterpreted unchanged as the Color value. Every other card
            // colour keeps CardDefaults' default.
            CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
        }) as (Composer, Int) -> CardColors
        return colors(composer, 0)
    }

    /** `CardDefaults.cardElevation(defaultElevation = ….dp)` (the only value the calls give). */
    @JvmStatic
    fun cardElevation(defaultElevation: Float, composer: Composer, changed: Int): CardElevation {
        @Suppress("UNCHECKED_CAST")
        val elevation = (@Composable {
            // The float is taken as dp. The other state elevations stay at CardDefaults' values.
            CardDefaults.cardElevation(defaultElevation = defaultElevation.dp)
        }) as (Composer, Int) -> CardElevation
        return elevation(composer, 0)
    }

    /** `Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)`. */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: ComposableLambda,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val body = (@Composable {
            // Resolved before the Surface call because the default contentColor is derived from it
            // through contentColorFor. With bits 2 and 3 both set, both colours come from the
            // theme, and the content colour is the one matching colorScheme.surface.
            val surfaceColor = if (given(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
            // Omitted elevations are 0.dp, and an omitted or null shape is RectangleShape. Color
            // and contentColor have no null case because they arrive as longs.
            Surface(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                shape = if (given(1) && shape != null) shape else RectangleShape,
                color = surfaceColor,
                contentColor = if (given(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
                tonalElevation = if (given(4)) tonalElevation.dp else 0.dp,
                shadowElevation = if (given(5)) shadowElevation.dp else 0.dp,
                border = if (given(6)) border else null,
                content = content as @Composable () -> Unit,
            )
        }) as (Composer, Int) -> Unit
        body(composer, 0)
    }

    /** A ComposableLambda is every FunctionN at once, and Kotlin's checked cast to a function type takes it for a
     *  Function2, so a card or button body goes through this unchecked cast. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> asContent(content: Any): T = content as T
}
