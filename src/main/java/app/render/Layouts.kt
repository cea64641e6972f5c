/*
 * Exposes foundation and ui composables to plain code that passes a Composer explicitly, two of
 * them internal to foundation-layout. Each method builds a parameterless composable lambda around
 * the library call, casts it to (Composer, Int) -> R, runs it immediately with the caller's
 * composer and returns what the call returns. The file-wide suppression of invisible-member errors
 * lets rowMeasurePolicy and columnMeasurePolicy be called from outside their module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.stringResource

/** foundation / ui @Composables for explicit-composer callers (arguments in the real JVM order). */
object Layouts {
    /** foundation-layout's internal `rowMeasurePolicy(horizontalArrangement, verticalAlignment)`. */
    @JvmStatic
    fun rowMeasurePolicy(
        horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical,
        composer: Composer, changed: Int,
    ): MeasurePolicy {
        // The returned MeasurePolicy is whatever the library computes for this arrangement and
        // alignment. The caller's changed mask is not forwarded; the lambda runs with 0.
        @Suppress("UNCHECKED_CAST")
        val policy = (@Composable { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }) as (Composer, Int) -> MeasurePolicy
        return policy(composer, 0)
    }

    /** foundation-layout's internal `columnMeasurePolicy(verticalArrangement, horizontalAlignment)`. */
    @JvmStatic
    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal,
        composer: Composer, changed: Int,
    ): MeasurePolicy {
        @Suppress("UNCHECKED_CAST")
        val policy = (@Composable { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }) as (Composer, Int) -> MeasurePolicy
        return policy(composer, 0)
    }

    /** `Spacer(modifier)`. */
    @JvmStatic
    fun spacer(modifier: Modifier, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val content = (@Composable { Spacer(modifier) }) as (Composer, Int) -> Unit
        content(composer, 0)
    }

    /** `Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)` with its $default bits. */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?,
        composer: Composer, changed: Int, default: Int,
    ) {
        // A bit set in default means the argument at that position of Image was omitted. Positions
        // 0 and 1 (painter and contentDescription) are always taken as given.
        fun given(bit: Int) = default and (1 shl bit) == 0
        @Suppress("UNCHECKED_CAST")
        val content = (@Composable {
            // An omitted or null modifier, alignment or contentScale falls back to Modifier,
            // Alignment.Center or ContentScale.Fit. Alpha and colorFilter follow their bit only,
            // so a given null colorFilter stays null. Example: default 76 sets bits 2, 3 and 6,
            // giving Modifier, Alignment.Center, the passed contentScale and alpha, and no filter.
            Image(
                painter,
                contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                alignment = if (given(3) && alignment != null) alignment else Alignment.Center,
                contentScale = if (given(4) && contentScale != null) contentScale else ContentScale.Fit,
                alpha = if (given(5)) alpha else DefaultAlpha,
                colorFilter = if (given(6)) colorFilter else null,
            )
        }) as (Composer, Int) -> Unit
        content(composer, 0)
    }

    /** `rememberScrollState(initial)` with its $default bit. */
    @JvmStatic
    fun rememberScrollState(initial: Int, composer: Composer, changed: Int, default: Int): ScrollState {
        @Suppress("UNCHECKED_CAST")
        val state = (@Composable {
            // Bit 0 of default marks initial as omitted, and the scroll state then starts at 0.
            // For example, default 1 with initial 40 still starts at 0.
            rememberScrollState(if (default and 1 == 0) initial else 0)
        }) as (Composer, Int) -> ScrollState
        return state(composer, 0)
    }

    /** `stringResource(id)`. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer, changed: Int): String {
        // Reads the resource inside the caller's composition, so it follows the current
        // configuration.
        @Suppress("UNCHECKED_CAST")
        val text = (@Composable { stringResource(id) }) as (Composer, Int) -> String
        return text(composer, 0)
    }
}
