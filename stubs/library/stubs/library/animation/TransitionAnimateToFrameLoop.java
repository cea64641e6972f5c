// Compile-only stand-in for the package-private suspend lambda
// androidx.compose.animation.core.Transition$animateTo$1$1$1 (animation-core 1.8.2), the frame
// loop BranchedContinuation kind 15 launches. No job runs through it.
package stubs.library.animation;

import androidx.compose.animation.core.Transition;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class TransitionAnimateToFrameLoop implements Function2<Object, Object, Object> {
    public TransitionAnimateToFrameLoop(Transition transition, Continuation completion) {
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Both constructor arguments are ignored and invoke always throws, whereas the library
        // lambda runs the transition's frame loop.
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
