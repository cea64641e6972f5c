/*
 * Wraps opening a text input session on the given node as a suspend function taking a scope, so it
 * fits where a coroutine block is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.healthsync

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSession
import androidx.compose.ui.platform.establishTextInputSession
import kotlinx.coroutines.CoroutineScope

internal class SyncLaunchBlock(
    val owner: LegacyAdaptingPlatformTextInputModifierNode,
    val target: suspend PlatformTextInputSession.() -> Nothing,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; target runs inside the established session.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // This call never returns normally.
        owner.establishTextInputSession(target)
    }
}
