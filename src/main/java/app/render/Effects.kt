/*
 * Lets plain JVM code that holds a Composer call runtime, activity-compose and lifecycle-compose
 * composables. Each method wraps one library call in a parameterless composable lambda, casts it
 * to a function of (Composer, Int) and invokes it at once with the caller's composer. The call
 * therefore lands at the caller's current position in the composition, so callers must keep the
 * same call order across recompositions, as with any composable.
 */
package app.render

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope

/** runtime, activity-compose and lifecycle-compose @Composables for explicit-composer callers (real JVM order). */
object Effects {
    /** runtime's `rememberComposableLambda(key, tracked, block)`. */
    @JvmStatic
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda {
        // A composable lambda is invoked at runtime with a composer and a changed mask, and this
        // cast exposes that form. The caller's changed flags are not forwarded: the lambda always
        // gets 0.
        @Suppress("UNCHECKED_CAST")
        val lambda = (@Composable { rememberComposableLambda(key, tracked, block) }) as (Composer, Int) -> ComposableLambda
        return lambda(composer, 0)
    }

    /** `LaunchedEffect(key1, block)`. */
    @JvmStatic
    fun launchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val content = (@Composable { LaunchedEffect(key1, block) }) as (Composer, Int) -> Unit
        content(composer, 0)
    }

    /** lifecycle-runtime-compose's `LifecycleEventEffect(event, lifecycleOwner, onEvent)` with its $default bits. */
    @JvmStatic
    fun lifecycleEventEffect(
        event: Lifecycle.Event, lifecycleOwner: LifecycleOwner?, onEvent: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val content = (@Composable {
            // Bit 1 of default (value 2) marks lifecycleOwner as omitted. In that case, or when
            // the owner is null, the owner from LocalLifecycleOwner is read inside the
            // composition. Example: default 2 with a non-null owner still uses the local one.
            LifecycleEventEffect(
                event,
                if (default and 2 == 0 && lifecycleOwner != null) lifecycleOwner else LocalLifecycleOwner.current,
                onEvent,
            )
        }) as (Composer, Int) -> Unit
        content(composer, 0)
    }

    /** activity-compose's `rememberLauncherForActivityResult(contract, onResult)`. */
    @JvmStatic
    fun <I, O> rememberLauncherForActivityResult(
        contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: Composer, changed: Int,
    ): ManagedActivityResultLauncher<I, O> {
        @Suppress("UNCHECKED_CAST")
        val launcher = (@Composable {
            rememberLauncherForActivityResult(contract, onResult)
        }) as (Composer, Int) -> ManagedActivityResultLauncher<I, O>
        return launcher(composer, 0)
    }
}
