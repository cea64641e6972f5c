// Compile-only stand-in for the private state of androidx.compose.runtime.BroadcastFrameClock
// (runtime 1.8.2): the fields lock, awaiters and hasAwaitersUnlocked and the private nested class
// FrameAwaiter, touched by BranchedContinuation kind 3. No job runs through it.
package stubs.library.runtime;

import androidx.compose.runtime.internal.AtomicInt;

import java.util.List;

public final class BroadcastFrameClock {
    public Object lock;
    public List awaiters;
    public AtomicInt hasAwaitersUnlocked;

    public static final class FrameAwaiter {
    }
}
