package app.render

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush.verticalGradient(colors) for Java callers (mangled name, boxed Color list): colours packed as longs. */
object Brushes {
    /**
     * Colours run top to bottom in array order; each Long holds Color's bits.
     */
    @JvmStatic
    fun verticalGradient(colors: LongArray): Brush = Brush.verticalGradient(colors.map { Color(it.toULong()) })
}
