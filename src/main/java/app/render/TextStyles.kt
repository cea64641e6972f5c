@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

/**
 * TextStyle's constructor and copy for Java callers (both take value classes: synthetic or mangled on the JVM), in the
 * argument order and $default bits (TextStyle's parameter positions) that the calls use; colours and text units packed.
 */
object TextStyles {
    /**
     * Bit numbers are TextStyle's constructor positions: color 0, fontSize 1, fontWeight 2,
     * fontFamily 5, letterSpacing 7, textAlign 15, lineHeight 17, textIndent 18. A clear bit means
     * given. In textStyle a set bit gives Unspecified or null. In copy a set bit keeps style's own
     * value. Longs are raw TextUnit and Color packings, and textAlign is TextAlign's raw int.
     */
    private fun given(default: Int, bit: Int) = default and (1 shl bit) == 0

    /** `TextStyle(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight)`, the others at their defaults. */
    @JvmStatic
    fun textStyle(
        color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long,
        default: Int,
    ): TextStyle = TextStyle(
        color = if (given(default, 0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(default, 1)) TextUnit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(default, 2)) fontWeight else null,
        letterSpacing = if (given(default, 7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (given(default, 15)) TextAlign(textAlign) else TextAlign.Unspecified,
        lineHeight = if (given(default, 17)) TextUnit(lineHeight) else TextUnit.Unspecified,
    )

    /** `style.copy(color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textIndent)`, the others kept. */
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, textIndent: TextIndent?, default: Int,
    ): TextStyle = style.copy(
        color = if (given(default, 0)) Color(color.toULong()) else style.color,
        fontSize = if (given(default, 1)) TextUnit(fontSize) else style.fontSize,
        fontWeight = if (given(default, 2)) fontWeight else style.fontWeight,
        fontFamily = if (given(default, 5)) fontFamily else style.fontFamily,
        letterSpacing = if (given(default, 7)) TextUnit(letterSpacing) else style.letterSpacing,
        lineHeight = if (given(default, 17)) TextUnit(lineHeight) else style.lineHeight,
        textIndent = if (given(default, 18)) textIndent else style.textIndent,
    )
}
