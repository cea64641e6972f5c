package app.healthsync

import kotlinx.coroutines.CoroutineScope
import r0.A0_2

class SyncLaunchBlock(
    val owner: LaunchOwner,
    val target: LaunchTarget,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launched coroutine stays in this call for as long as it runs, so code placed after it is
     * never reached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // This call never returns normally.
        A0_2.a(owner, target)
    }
}
