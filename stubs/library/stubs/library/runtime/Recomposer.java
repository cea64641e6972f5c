// Compile-only stand-in for the private state of androidx.compose.runtime.Recomposer
// (runtime 1.8.2): the fields stateLock, closeCause and _state, touched by BranchedContinuation
// kind 5. No job runs through it.
package stubs.library.runtime;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class Recomposer {
    public Object stateLock;
    public Throwable closeCause;
    public MutableStateFlow _state;
}
