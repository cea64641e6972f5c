package app.render

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Updater.set(value, block) for Java callers (JVM name `set-impl`), arguments in the order the calls pass them. */
object Updaters {
    /**
     * Receiver type T comes first, matching Updater's node type. The value is checked against the
     * remembered one before block runs.
     */
    @JvmStatic
    fun <T, V> set(composer: Composer, block: T.(V) -> Unit, value: V) {
        Updater<T>(composer).set(value, block)
    }
}
