// Compile-only stand-in for the private field requests of
// androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue (foundation 1.8.2),
// touched by BranchedContinuation kind 21. No job runs through it.
package stubs.library.foundation;

import androidx.compose.runtime.collection.MutableVector;

public final class BringIntoViewRequestPriorityQueue {
    /**
     * Public and never set here; the library's field is private.
     */
    public MutableVector requests;
}
