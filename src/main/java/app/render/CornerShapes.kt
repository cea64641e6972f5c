package app.render

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(Dp) for Java callers (JVM name `RoundedCornerShape-0680j_4`; the Java-callable int/float overloads are percent/pixels). */
object CornerShapes {
    /**
     * The size is taken as dp, so 8f gives 8.dp corners, not 8 percent or 8 pixels.
     */
    @JvmStatic
    fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}
