package app.render

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy(Dp) for Java callers (JVM name `spacedBy-0680j_4`). */
object Arrangements {
    /**
     * space is a dp value; JvmStatic gives Java a static call.
     */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
